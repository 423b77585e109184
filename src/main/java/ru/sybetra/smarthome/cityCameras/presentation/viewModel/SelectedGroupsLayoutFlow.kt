/*
 * A cold flow: every collect starts a new upstream collection and sends each group list through
 * SelectedGroupsLayoutCollector to the caller's collector.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup

class SelectedGroupsLayoutFlow(
    private val upstream: Flow<List<AvailableCamerasGroup>>
) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect(SelectedGroupsLayoutCollector(collector))
    }
}
