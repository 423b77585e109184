/*
 * Gson shape of a temporary access entry, with SerializedName mapping the snake_case JSON keys
 * onto these fields.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only previewUrl is declared nullable, but Gson ignores Kotlin nullability, so a missing key
 * still leaves null in the other fields.
 */
data class TemporaryAccessDto(
    @field:SerializedName("skud_id") val skudId: Int,
    @field:SerializedName("time_end") val timeEnd: String,
    @field:SerializedName("link") val link: String,
    @field:SerializedName("preview_url") val previewUrl: String?,
    @field:SerializedName("address") val address: String,
    @field:SerializedName("name") val name: String,
)
