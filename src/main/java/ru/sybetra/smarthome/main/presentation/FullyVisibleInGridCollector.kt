/*
 * Copies each Boolean a flow emits into a Compose produce-state scope, so the state always holds
 * the latest emission.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow values into [ProduceStateScope].
 */
private class FullyVisibleInGridCollector(
    private val scope: ProduceStateScope<Boolean>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Nothing is buffered; each emission simply replaces the previous value.
        scope.value = value
    }
}
