/*
 * Gson picks the constant whose SerializedName equals the JSON string, so constants can be renamed
 * freely, but annotation values must match the server's strings exactly.
 */
package ru.sybetra.authmodule.Models.smartieServices

import com.google.gson.annotations.SerializedName

enum class SmartieServiceTypeDto {
    @SerializedName("public_cctv") PublicCamera,
    @SerializedName("cctv") PrivateCamera,
    @SerializedName("intercom") Intercom,
    @SerializedName("barrier") Barrier,
    @SerializedName("telemetry") Telemetry,
    @SerializedName("smart_elevator") Elevator,
    @SerializedName("smart_flat") Flat,
    @SerializedName("smart_home") Hub,
    @SerializedName("smart_house_sber") SberSmartHouse
}
