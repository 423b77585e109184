/*
 * One page of devices that can be added, with paging details from page_info and entries from
 * devices.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class AvailableDevicesForFolderResult(
    @SerializedName("page_info")
    val pageInfo: DeviceInFolderPageInfo,
    @SerializedName("devices")
    val devices: List<AvailableFolderDeviceDto>,
)
