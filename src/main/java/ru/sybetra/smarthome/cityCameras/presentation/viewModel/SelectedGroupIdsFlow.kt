/*
 * Wraps the layout flow so each collect maps every upstream value to group ids, reading
 * model.allGroupModels at that moment.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedGroupIdsFlow(
    private val upstream: Flow<List<String>?>,
    private val model: MapViewModel
) : Flow<List<Int>?> {
    override suspend fun collect(collector: FlowCollector<List<Int>?>) {
        upstream.collect(SelectedGroupIdsCollector(collector, model))
    }
}
