/*
 * Reduces each MapState to its isMapReady flag, emitting one Boolean per upstream state, repeats
 * included.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState

class MapReadyCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<MapState> {
    override suspend fun emit(value: MapState) {
        collector.emit(value.isMapReady)
    }
}
