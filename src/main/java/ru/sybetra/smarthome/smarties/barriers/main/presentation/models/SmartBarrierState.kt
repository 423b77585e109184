package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

import ru.sybetra.smarthome.compose.components.device.DeviceState

/**
 * Состояние экрана шлагбаумов ворот и автоматик.
 */
data class SmartBarrierState(
    val isLoading: Boolean,
    val isError: Boolean,
    val barrierStates: Map<Int, DeviceState>,
    val dialogState: BarrierDialogState,
    val selectBarrierDialogState: BarrierDialogState,
)
