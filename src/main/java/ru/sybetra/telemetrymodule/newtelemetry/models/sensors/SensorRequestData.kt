/*
 * Payload of a sensor switch request, carrying the sensor id, an action code and an optional date.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.sensors

import com.google.gson.annotations.SerializedName

data class SensorRequestData (
    @SerializedName("id")
    val id: Int,
    @SerializedName("action")
    val action: Int,
    @SerializedName("date")
    val date: Long?
)
