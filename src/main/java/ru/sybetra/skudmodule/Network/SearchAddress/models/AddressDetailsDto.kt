/*
 * Address parts that Gson maps from the data object of each suggestion. Every field is nullable,
 * so a missing key leaves it null instead of failing.
 */
package ru.sybetra.skudmodule.Network.SearchAddress.models

import com.google.gson.annotations.SerializedName

data class AddressDetailsDto(
    @SerializedName("house")
    val houseNumber: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("settlement")
    val settlement: String?,
    @SerializedName("street_type_full")
    val fullStreetType: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("fias_id")
    val fiasId: String?,
)
