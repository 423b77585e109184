/*
 * Gson wrapper holding the list of FolderDeviceDto items under "result".
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class OtherDevicesResponse(
    @SerializedName("result") val result: List<FolderDeviceDto>
)
