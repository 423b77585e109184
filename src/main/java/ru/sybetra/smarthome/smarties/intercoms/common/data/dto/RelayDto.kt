package ru.sybetra.smarthome.smarties.intercoms.common.data.dto

import com.google.gson.annotations.SerializedName

data class RelayDto(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("number") val number: Int
)
