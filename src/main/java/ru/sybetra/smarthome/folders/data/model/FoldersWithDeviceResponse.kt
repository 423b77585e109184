/*
 * Gson wrapper holding a list of presence folders under the "result" key.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class FoldersWithDeviceResponse(
    @SerializedName("result") val result: List<FolderWithDevicePresenceDto>
)
