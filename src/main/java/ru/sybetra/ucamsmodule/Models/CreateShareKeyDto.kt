/*
 * Gson-serialized object that carries one reference key under the JSON name reference_key.
 */
package ru.sybetra.ucamsmodule.Models

import com.google.gson.annotations.SerializedName

data class CreateShareKeyDto(
    @SerializedName("reference_key")
    val referenceKey: String
)
