/*
 * Relay as parsed by Gson, with both name and number nullable.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

data class RelayDto(
    @SerializedName("name") val name: String?,
    @SerializedName("number") val number: Int?
)
