package ru.sybetra.ucamsmodule.Models

import com.google.gson.annotations.SerializedName

/**
 * A public camera on the city map.
 */
data class CameraPublic(
    @SerializedName("number")
    val number: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("marker_id")
    val markerId: Int = -1,
)
