/*
 * Request body with two required integer fields, from and to.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class MoveDeviceRequest(
    @SerializedName("from") val from: Int,
    @SerializedName("to") val to: Int
)
