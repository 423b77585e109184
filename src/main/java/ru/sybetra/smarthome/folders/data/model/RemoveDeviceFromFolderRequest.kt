/*
 * Gson request body naming the device to remove from a folder, under the keys id and type.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class RemoveDeviceFromFolderRequest(
    @SerializedName("id")
    val deviceId: String,
    @SerializedName("type")
    val deviceType: String,
)
