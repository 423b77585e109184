/*
 * Gives a Boolean flow that re-emits only its source's true values, wrapping each new collector in
 * a fresh filtering collector.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FindLocationFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FindLocationFilterCollector(collector))
    }
}
