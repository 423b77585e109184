/*
 * Models a camera Wi-Fi check as a sealed type: either still processing, or a finished response.
 */
package ru.dalmevia.camagentmodule.models

import com.google.gson.annotations.SerializedName

sealed class CameraWifiCheckStatus {

    object StillProcessing : CameraWifiCheckStatus()


    /**
     * Default values mean absent JSON keys read as failure with no comment.
     */
    data class CameraWifiCheckResponse(
        @SerializedName("success")
        var isSuccess: Boolean = false,
        @SerializedName("comment")
        var message: String? = null
    ) : CameraWifiCheckStatus()
}
