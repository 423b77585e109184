/*
 * Camera preview as parsed by Gson; either field may be absent and arrive as null.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class PreviewDto(
    @SerializedName("camera_number") val cameraNumber: String?,
    @SerializedName("preview_url") val previewUrl: String?
)
