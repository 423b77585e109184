/*
 * One camera direction value, mapped from the JSON key camera_direction.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

import com.google.gson.annotations.SerializedName

data class CameraDirectionModel(
    @SerializedName("camera_direction") val cameraDirection: String
)
