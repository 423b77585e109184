/*
 * Describes one barrier device as parsed by Gson.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps snake_case JSON keys onto these camelCase properties; moduleIds defaults to
 * empty only for Kotlin callers.
 */
data class BarrierDeviceModel(
    val id: Int,
    @SerializedName("camera_count")
    val cameraCount: Int,
    @SerializedName("camera_numbers")
    val cameraNumbers: List<String>,
    @SerializedName("emergency_vehicle_access")
    val emergencyVehicleAccess: Boolean,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("module_ids")
    val moduleIds: List<Int> = emptyList(),
    val title: String
)
