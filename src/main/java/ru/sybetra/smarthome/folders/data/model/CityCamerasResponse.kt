/*
 * Gson wrapper that reads the city camera payload from the JSON "result" key.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class CityCamerasResponse(
    @SerializedName("result")
    val result: ResultCityCameras,
)
