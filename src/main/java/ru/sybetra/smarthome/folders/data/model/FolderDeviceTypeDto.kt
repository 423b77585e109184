/*
 * Device types as exchanged with the server: Gson reads and writes the SerializedName strings, and
 * value repeats each string for code that works without Gson.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

enum class FolderDeviceTypeDto(val value: String) {
    @SerializedName("intercom") INTERCOM("intercom"),
    @SerializedName("camera") CAMERA("camera"),
    @SerializedName("barrier") BARRIER("barrier"),
    @SerializedName("telemetry") TELEMETRY("telemetry"),
    @SerializedName("city_camera") CITY_CAMERA("city_camera")
}
