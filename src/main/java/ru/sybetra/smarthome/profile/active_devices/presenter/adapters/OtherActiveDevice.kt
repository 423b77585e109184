/*
 * UI item wrapping another authorized device plus flags for rounding its row's top or bottom
 * corners.
 */
package ru.sybetra.smarthome.profile.active_devices.presenter.adapters

import ru.sybetra.authmodule.Models.active_devices.AuthorizedDevice

data class OtherActiveDevice(
    val data: AuthorizedDevice,
    val shouldRoundTop: Boolean = false,
    val shouldRoundBottom: Boolean = false
): DeviceControlItemDataUI
