/*
 * When the upstream Boolean is true, waits for the next non-null pendingFocus and emits only that
 * one before completing, because take(1) ends the inner flow; when it is false, nothing is
 * emitted.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

@Suppress("UNCHECKED_CAST")
private class PendingFocusFlatMap(private val viewModel: MapViewModel) {
    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?): Unit =
        collector.emitAll(
            if (!(value as Boolean)) emptyFlow()
            else viewModel.pendingFocus.filterNotNull().take(1)
        )
}
