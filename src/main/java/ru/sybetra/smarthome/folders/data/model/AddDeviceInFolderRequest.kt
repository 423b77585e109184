/*
 * Gson request body naming the device to add to a folder, under the keys id and type.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class AddDeviceInFolderRequest(
    @SerializedName("id")
    val deviceId: String,
    @SerializedName("type")
    val deviceType: String,
)
