/*
 * Gson wrapper that reads the list of folder device types from the JSON "result" key.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class DeviceTypesResponse(
    @SerializedName("result")
    val result: List<FolderDeviceTypeDto>,
)
