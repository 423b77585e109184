/*
 * Edit request with nullable fields; addressId is sent as location_id and name as description.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import com.google.gson.annotations.SerializedName

data class EditMeterRequestDto(
    @SerializedName("location_id")
    val addressId: Int?,
    @SerializedName("resource_id")
    val resourceId: Int?,
    @SerializedName("description")
    val name: String?
)
