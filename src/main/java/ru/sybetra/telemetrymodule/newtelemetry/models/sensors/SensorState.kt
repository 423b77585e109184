/*
 * Holds one sensor's current state, mapped by Gson from JSON keys. It pairs plain codes and text
 * with the sensor's history as a list of SensorEventModel entries, and unlike those entries it is
 * not Parcelable.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.sensors

import com.google.gson.annotations.SerializedName

data class SensorState(@SerializedName("id") val id: Int,
                       @SerializedName("title") val title: String,
                       @SerializedName("action") val action: Int,
                       @SerializedName("type") val type: Int,
                       @SerializedName("location") val location: String,
                       @SerializedName("state") val state: Int,
                       @SerializedName("events") val events: List<SensorEventModel>)
