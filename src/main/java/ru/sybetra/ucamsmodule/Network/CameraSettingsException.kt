/*
 * A RequestExceptions subtype whose message can be read from the "error" key of a JSON body.
 */
package ru.sybetra.ucamsmodule.Network

import com.google.gson.annotations.SerializedName

data class CameraSettingsException(
    @SerializedName("error")
    val error: String?
): RequestExceptions()
