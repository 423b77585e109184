/*
 * Adapts paged domain devices into paged UI devices: each PagingData received is mapped item by
 * item with toUi and passed on to the wrapped downstream collector.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.toUi

class DevicePagesMapCollector<T>(
    private val downstream: FlowCollector<PagingData<FolderDeviceUi>>,
) : FlowCollector<PagingData<FolderDevice>> {
    override suspend fun emit(value: PagingData<FolderDevice>) {
        // The downstream gets a new PagingData whose items are converted by toUi, and its load
        // states pass through unchanged.
        downstream.emit(value.map { it.toUi() })
    }
}
