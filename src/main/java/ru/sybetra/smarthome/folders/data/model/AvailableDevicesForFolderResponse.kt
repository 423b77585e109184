/*
 * Gson envelope for the devices available to a folder, nested under the result key.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class AvailableDevicesForFolderResponse(
    @SerializedName("result")
    val result: AvailableDevicesForFolderResult,
)
