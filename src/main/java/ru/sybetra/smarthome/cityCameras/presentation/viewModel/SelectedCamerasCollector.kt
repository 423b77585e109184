/*
 * For each camera list, passes on only the cameras marked isSelected, keeping their order; an
 * empty list is still emitted.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi

class SelectedCamerasCollector(
    private val collector: FlowCollector<List<CameraPublicUi>>
) : FlowCollector<List<CameraPublicUi>> {
    override suspend fun emit(value: List<CameraPublicUi>) {
        collector.emit(value.filter { camera -> camera.isSelected })
    }
}
