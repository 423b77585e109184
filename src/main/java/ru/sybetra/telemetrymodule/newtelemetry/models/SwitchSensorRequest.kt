/*
 * Wraps sensor request data in a body whose method field defaults to set_state unless the caller
 * passes another value.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models

import com.google.gson.annotations.SerializedName
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorRequestData

data class SwitchSensorRequest(
    @SerializedName("method") val method: String = "set_state",
    @SerializedName("data") val data: SensorRequestData
)
