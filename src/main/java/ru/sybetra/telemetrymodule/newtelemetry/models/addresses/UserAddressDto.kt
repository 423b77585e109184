package ru.sybetra.telemetrymodule.newtelemetry.models.addresses

import com.google.gson.annotations.SerializedName

/** One of the user's addresses for meters. */
data class UserAddressDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: String,
    @SerializedName("fias_id")
    val fiasId: String?,
)
