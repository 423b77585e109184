/*
 * Gson fills this from a key's JSON "key" and "ble_code" fields.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

data class BleSkudKeyDto(
    @SerializedName("key") val keyId: Int,
    @SerializedName("ble_code") val code: String,
)
