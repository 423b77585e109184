/*
 * Derives a selected-cameras flow from a camera-list flow by collecting upstream through
 * SelectedCamerasCollector, so no filtering runs until collected.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi

class SelectedCamerasFlow(
    private val upstream: Flow<List<CameraPublicUi>>
) : Flow<List<CameraPublicUi>> {
    override suspend fun collect(collector: FlowCollector<List<CameraPublicUi>>) {
        upstream.collect(SelectedCamerasCollector(collector))
    }
}
