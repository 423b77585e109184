/*
 * Wraps one service's "service_type" value; Gson turns an unknown type string into null.
 */
package ru.sybetra.authmodule.Models.smartieServices

import com.google.gson.annotations.SerializedName

data class SmartieServiceDto(
    @SerializedName("service_type")
    val type: SmartieServiceTypeDto?
)
