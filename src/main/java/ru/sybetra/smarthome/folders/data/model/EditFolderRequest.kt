/*
 * Gson request body for editing a folder: a nullable name and the folder's device list.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

class EditFolderRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("devices") val devices: List<EditFolderDto>
)
