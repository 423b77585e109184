package ru.sybetra.telemetrymodule.newtelemetry.models.addresses

import com.google.gson.annotations.SerializedName

/** The user's addresses for meters. */
data class UserAddressResponseDto(
    @SerializedName("addresses")
    val addresses: List<UserAddressDto>,
)
