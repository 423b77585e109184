/*
 * Holds a sensor's state as Gson maps it from JSON, including its title, type, location, numeric
 * state and its list of events.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models

import com.google.gson.annotations.SerializedName

data class SensorState(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("action") val action: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("location") val location: String,
    @SerializedName("state") val state: Int,
    @SerializedName("events") val events: List<SensorEventModel>,
)
