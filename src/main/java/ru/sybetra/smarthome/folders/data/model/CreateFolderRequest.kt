/*
 * Gson request body for creating a folder: its name and its devices, each given as an id and type.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class CreateFolderRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("devices")
    val devices: List<CreateFolderDeviceDto>,
)
