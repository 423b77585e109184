package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi

import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement

/**
 * Состояние плашки с предупреждением.
 */
internal data class BleIntercomWarningBannerState(
    /** Включен ли bluetooth на телефоне? */
    val isBluetoothOn: Boolean,

    /** Включена ли геолокация на телефоне? */
    val isLocationOn: Boolean,

    /** Перечень требований к сканеру и их состояния. */
    val bleRequirements: Map<BleRequirement, Boolean>,
) {

    /** Должна ли отображаться плашка. */
    val shouldShow: Boolean
        get() = !isBluetoothOn || !isLocationOn || bleRequirements.values.any { !it }
}
