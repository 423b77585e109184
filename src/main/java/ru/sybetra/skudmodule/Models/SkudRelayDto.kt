/*
 * Gson-mapped relay that pairs a display name with its integer number.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class SkudRelayDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("number")
    val number: Int
)
