/*
 * Gson item of the device list sent when editing a folder: the device id and its type string.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class EditFolderDto(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
)
