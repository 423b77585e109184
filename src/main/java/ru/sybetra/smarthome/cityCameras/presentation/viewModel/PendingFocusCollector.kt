/*
 * Delivers a pending marker focus as a view-model event, then clears pendingFocus so the same
 * request is not delivered a second time.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent

private class PendingFocusCollector(private val viewModel: MapViewModel) :
    FlowCollector<CityCamerasMapEvent.FocusOnMarker> {
    override suspend fun emit(value: CityCamerasMapEvent.FocusOnMarker) {
        viewModel._event.emit(value)
        viewModel.pendingFocus.value = null
    }
}
