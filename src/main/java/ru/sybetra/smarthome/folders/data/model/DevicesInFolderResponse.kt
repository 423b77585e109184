/*
 * Gson wrapper that reads one page of folder devices from the JSON "result" key.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class DevicesInFolderResponse(
    @SerializedName("result")
    val result: DevicesInFolderResult,
)
