/*
 * Gson shape of a temporary key, holding skudId, an end-time string and a link read from
 * snake_case JSON keys.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models

import com.google.gson.annotations.SerializedName

data class TemporaryKeyDto(
    @field:SerializedName("skud_id") val skudId: Int,
    @field:SerializedName("time_end") val timeEnd: String,
    @field:SerializedName("link") val link: String,
)
