/*
 * Gson-mapped reply describing one added meter, with snake_case JSON keys mapped onto camelCase
 * properties.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import com.google.gson.annotations.SerializedName

/**
 * Both dates arrive as Long values read straight from JSON.
 */
data class AddMeterResponseDto(
    val id: Int,
    @SerializedName("address_id")
    val addressId: Int,
    @SerializedName("model_id")
    val modelId: Int,
    @SerializedName("resource_id")
    val resourceId: Int,
    val number: String,
    @SerializedName("date_installation")
    val installationDate: Long,
    @SerializedName("date_next_colibration")
    val nextCalibrationDate: Long
)
