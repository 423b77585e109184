/*
 * Gson unwraps the JSON "data" object into one BleSkudKeyDto.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class BleSkudKeyResponseDto(
    @SerializedName("data") val key: BleSkudKeyDto
)
