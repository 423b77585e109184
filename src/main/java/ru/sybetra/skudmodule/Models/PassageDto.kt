/*
 * One passage record: key id, key name and time_passage read as a Long.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class PassageDto(
    @SerializedName("key") val keyId: Int,
    @SerializedName("key_name") val keyName: String,
    @SerializedName("time_passage") val timestamp: Long
)
