/*
 * One address suggestion: the value string to display, plus its structured parts parsed from data.
 */
package ru.sybetra.skudmodule.Network.SearchAddress.models

import com.google.gson.annotations.SerializedName

data class AddressResponseDto(
    @SerializedName("value")
    val displayValue: String,
    @SerializedName("data")
    val addressDetails: AddressDetailsDto
)
