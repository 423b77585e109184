/*
 * Function object that emits a single Unit into the given collector, serving as a one-shot trigger
 * value.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class DevicesUnitEmitter : suspend (
    @JvmSuppressWildcards FlowCollector<Unit>,
) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
