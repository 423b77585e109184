package ru.sybetra.ucamsmodule.Models.CameraMotion

import com.google.gson.annotations.SerializedName

/** PTZ command: start moving in a direction or stop. */
enum class MotionAction {
    @SerializedName("start")
    START,

    @SerializedName("stop")
    STOP,
}
