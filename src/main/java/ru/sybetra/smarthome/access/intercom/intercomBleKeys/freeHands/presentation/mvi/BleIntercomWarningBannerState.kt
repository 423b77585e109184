/*
 * Carries Bluetooth, location and per-requirement flags for a warning banner and derives whether
 * it shows.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi

import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement

data class BleIntercomWarningBannerState(
    val isBluetoothOn: Boolean,
    val isLocationOn: Boolean,
    val bleRequirements: Map<BleRequirement, Boolean>,
) {
    /**
     * Shows whenever Bluetooth or location is off; with both on, shows only if an entry is false,
     * so an empty map hides it.
     */
    val shouldShow: Boolean
        get() = if (isBluetoothOn && isLocationOn) bleRequirements.any { (_, satisfied) -> !satisfied }
        else true
}
