package ru.sybetra.ucamsmodule.Models.CameraMotion

import com.google.gson.annotations.SerializedName

/** PTZ direction ("code" of the request); HOME turns the camera back to its centre. */
enum class MotionDirection {
    @SerializedName("up")
    UP,

    @SerializedName("down")
    DOWN,

    @SerializedName("left")
    LEFT,

    @SerializedName("right")
    RIGHT,

    @SerializedName("home")
    HOME,
}
