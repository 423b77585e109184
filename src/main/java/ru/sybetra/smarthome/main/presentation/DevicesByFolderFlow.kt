/*
 * Extension on MainViewModel that forwards every device value of one folder into a caller's
 * collector, suspending until that flow ends.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Пробрасывает в [collector] все значения потока устройств папки [folderId].
 */
internal suspend inline fun <T> MainViewModel.emitDevicesByFolder(
    collector: FlowCollector<T>,
    folderId: Int,
) {
    // The cast is unchecked, so T must match the element type getDevicesByFolder produces.
    @Suppress("UNCHECKED_CAST")
    collector.emitAll(
        getDevicesByFolder(folderId, true) as Flow<T>,
    )
}
