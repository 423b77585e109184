/*
 * Gson-mapped reply listing authorized devices, plus a flag telling whether the device count is
 * limited.
 */
package ru.sybetra.authmodule.Models.active_devices

import com.google.gson.annotations.SerializedName

data class AuthorizedDevicesResponse(
    @SerializedName("device_list") val devices: List<AuthorizedDevice>,
    @SerializedName("devices_num_permission") val isQuantityLimited: Boolean,
)
