/*
 * Carries the fields for a meter to add: address, model and resource ids under snake_case keys,
 * its number and raw data list.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import com.google.gson.annotations.SerializedName

import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.RawMeterData

data class MeterToAdd(
    @SerializedName("address_id")
    val addressId: Int,
    @SerializedName("model_id")
    val modelId: Int,
    @SerializedName("resource_id")
    val resourceId: Int,
    val number: String,
    val raws: List<RawMeterData>
)
