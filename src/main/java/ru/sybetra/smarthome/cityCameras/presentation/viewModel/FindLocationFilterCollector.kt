/*
 * Wraps a downstream collector so that it receives a filtered Boolean stream, and
 * FindLocationFilterFlow installs this wrapper for each collection.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the true values.
internal class FindLocationFilterCollector<T>(val collector: FlowCollector<T>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value as T)
    }
}
