/*
 * Gson wrapper whose "result" key holds the outcome of removing a device from a folder.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class RemoveDeviceFromFolderResponse(
    @SerializedName("result") val result: ResultRemoveDeviceFromFolder
)
