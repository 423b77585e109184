/*
 * Gson request body naming a folder and its camera groups; both fields may be null.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class CityCamerasRequest(
    @SerializedName("folder_id")
    val folderId: Int?,
    @SerializedName("camera_group_ids")
    val cameraGroupIds: List<Int>?,
)
