/*
 * One page of devices in a folder: the paging data under "page_info" and the device DTOs under
 * "devices".
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class DevicesInFolderResult(
    @SerializedName("page_info")
    val pageInfo: DeviceInFolderPageInfo,
    @SerializedName("devices")
    val devices: List<FolderDeviceDto>,
)
