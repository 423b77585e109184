/*
 * Gson model of a folder that repeats FolderDto's fields and adds is_added, which the domain
 * mapper copies into FolderWithDevicePresence.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class FolderWithDevicePresenceDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("is_favorite") val isFavorite: Boolean,
    @SerializedName("device_count") val deviceCount: Int,
    @SerializedName("is_added") val isAdded: Boolean
)
