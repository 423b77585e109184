/*
 * Writes every value a Boolean flow emits into a produce-state scope, so Compose reads the most
 * recent one.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow values into [ProduceStateScope].
 */
private class ItemVisibilityInRowCollector(
    private val scope: ProduceStateScope<Boolean>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Assigning straight to the scope's value keeps only the newest emission.
        scope.value = value
    }
}
