/*
 * Request body for moving a camera. The motion direction is sent under the JSON key "code" and may
 * be null.
 */
package ru.sybetra.ucamsmodule.Models.CameraMotion

import com.google.gson.annotations.SerializedName

data class CameraMotionRequestDTO(
    @SerializedName("camera_number")
    val cameraNumber: String,

    @SerializedName("action")
    val action: MotionAction,

    @SerializedName("code")
    val direction: MotionDirection?,
)
