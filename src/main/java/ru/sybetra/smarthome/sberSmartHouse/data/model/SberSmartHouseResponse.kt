package ru.sybetra.smarthome.sberSmartHouse.data.model

import com.google.gson.annotations.SerializedName

/** Answer of api/smart_house/v0/code: the registration code handed to the partner PWA. */
data class SberSmartHouseResponse(
    @SerializedName("code") val code: String,
)
