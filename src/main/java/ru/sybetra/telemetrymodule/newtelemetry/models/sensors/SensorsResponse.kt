/*
 * Maps the sensors key of a JSON body to a list of sensor models.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.sensors

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SensorsResponse(
    @SerializedName("sensors") val sensors: ArrayList<SensorModel>
)
