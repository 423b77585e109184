/*
 * Feeds a Boolean flow into produce-state by assigning every emitted value directly to the scope's
 * state.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow values into [ProduceStateScope].
 */
private class FullyVisibleInRowCollector(
    private val scope: ProduceStateScope<Boolean>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The scope holds the only copy of the value, and this collector keeps no state of its
        // own.
        scope.value = value
    }
}
