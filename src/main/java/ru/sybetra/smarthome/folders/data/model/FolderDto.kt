/*
 * Folder summary parsed by Gson, with its favourite flag and the number of devices it holds.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class FolderDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("is_favorite") val isFavorite: Boolean,
    @SerializedName("device_count") val deviceCount: Int
)
