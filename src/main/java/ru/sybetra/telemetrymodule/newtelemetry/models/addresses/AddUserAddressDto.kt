package ru.sybetra.telemetrymodule.newtelemetry.models.addresses

import com.google.gson.annotations.SerializedName

/** A user address to add for meters: its FIAS id and its text. */
data class AddUserAddressDto(
    @SerializedName("address_id")
    val addressId: String?,
    @SerializedName("address")
    val address: String,
    @SerializedName("address_str")
    val addressStr: String,
)
