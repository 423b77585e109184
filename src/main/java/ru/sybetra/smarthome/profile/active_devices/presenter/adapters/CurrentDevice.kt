/*
 * UI item for the signed-in device's card, titled, with other-sessions flag.
 */
package ru.sybetra.smarthome.profile.active_devices.presenter.adapters

data class CurrentDevice(
    val deviceTitle: String?,
    val hasOtherSessions: Boolean = false
): DeviceControlItemDataUI
