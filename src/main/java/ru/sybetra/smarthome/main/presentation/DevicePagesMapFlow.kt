/*
 * Exposes an upstream flow of domain device pages as a flow of UI device pages. Each collection
 * starts the upstream and routes every emission through a DevicePagesMapCollector, which converts
 * it before handing it to the caller's collector.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

class DevicePagesMapFlow(
    private val upstream: @JvmSuppressWildcards Flow<PagingData<FolderDevice>>,
) : Flow<PagingData<FolderDeviceUi>> {
    override suspend fun collect(collector: FlowCollector<PagingData<FolderDeviceUi>>) {
        upstream.collect(DevicePagesMapCollector<Any?>(collector))
    }
}
