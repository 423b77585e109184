/*
 * A cold Boolean flow over a MapState flow that subscribes upstream anew on each collect and emits
 * the map-ready flag.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState

class MapReadyFlow(
    private val upstream: Flow<MapState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MapReadyCollector(collector))
    }
}
