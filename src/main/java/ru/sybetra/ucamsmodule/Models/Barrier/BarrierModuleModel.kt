/*
 * Holds one barrier module's integer settings, parsed by Gson from snake_case keys. Loop0 and
 * loop1 follow the same pattern: each has an integer mode and a camera number that may be null.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

import com.google.gson.annotations.SerializedName

data class BarrierModuleModel(
    val id: Int,
    @SerializedName("module_number")
    val moduleNumber: Int,
    val mode: Int,
    val open: Int,
    val adjust: Int,
    @SerializedName("loop0_mode")
    val loop0Mode: Int,
    @SerializedName("loop0_camera_number")
    val loop0CameraNumber: String?,
    @SerializedName("loop1_mode")
    val loop1Mode: Int,
    @SerializedName("loop1_camera_number")
    val loop1CameraNumber: String?,
)
