/*
 * Gson model of a device removal reply, carrying only the removed flag.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class ResultRemoveDeviceFromFolder(
    @SerializedName("removed")
    val removed: Boolean,
)
