/*
 * Wraps a suspend function as a FlowCollector, so each emitted value goes straight to that
 * function and collectors built from equal functions compare equal.
 */
package ru.sybetra.smarthome.root.presentation.ui

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectorAdapter(
    private val function: suspend (p1: Any?) -> Unit,
) : FlowCollector<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override suspend fun emit(value: Any?) = function(value)

    /**
     * Equality needs the other object to be both a FlowCollector and a FunctionAdapter with an
     * equal delegate, and hashCode follows the same delegate.
     */
    override fun equals(other: Any?) =
        other is FlowCollector<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
