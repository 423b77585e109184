/*
 * Wraps SensorRequestData in a request envelope whose method defaults to set_state, so callers
 * usually pass only the data.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.sensors

import com.google.gson.annotations.SerializedName

data class SwitchSensorRequest(@SerializedName("method") val method: String = "set_state",
                               @SerializedName("data") val data: SensorRequestData)
