/*
 * Pushes each Boolean from a collected flow into the given produce-state scope, overwriting
 * whatever value it held before.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow values into [ProduceStateScope].
 */
private class ItemVisibilityInGridCollector(
    private val scope: ProduceStateScope<Boolean>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Later emissions always win, because each call assigns over the earlier value.
        scope.value = value
    }
}
