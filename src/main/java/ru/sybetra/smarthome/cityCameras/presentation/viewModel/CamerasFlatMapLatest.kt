/*
 * Maps each upstream value, which must be a Boolean, to the flow the collector should receive: the
 * view model's cameras when true, an empty flow when false.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

@Suppress("UNCHECKED_CAST")
private class CamerasFlatMapLatest(private val viewModel: MapViewModel) {
    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?): Unit =
        collector.emitAll(
            if (!(value as Boolean)) emptyFlow()
            else viewModel.cameras
        )
}
