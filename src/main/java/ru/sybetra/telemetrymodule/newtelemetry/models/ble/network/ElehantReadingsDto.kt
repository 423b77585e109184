/*
 * Models a meter reading for Gson: optional device metadata and timestamp, an idempotency key and
 * the measured values.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import com.google.gson.annotations.SerializedName

import java.util.UUID

/**
 * Each instance built without a key gets a new random UUID, while copy() keeps the existing key.
 */
data class ElehantReadingsDto(
    val meta: Meta? = null,
    val date: Long? = null,
    @SerializedName("idempotency_key")
    val idempotencyKey: String = UUID.randomUUID().toString(),
    val values: Values
) {
    // Множители для перевода сырых показаний и температуры счётчика.
    companion object {
        /**
         * For example, a raw count of 12345 times 0.0001 gives 1.2345.
         */
        const val ELEHANT_READINGS_COEFFICIENT = 0.0001
        const val ELEHANT_TEMPERATURE_COEFFICIENT = 0.01
    }

    data class Meta(
        val serial: String,
        @SerializedName("model_name")
        val modelName: String,
        @SerializedName("battery_level")
        val batteryLevel: Int,
        @SerializedName("any_key")
        val anyKey: String? = null
    )

    /**
     * Only the total v and temperature t are required; v1 and v2 default to null.
     */
    data class Values(
        @SerializedName("v1")
        val valueOfFirstTariff: Double? = null,
        @SerializedName("v2")
        val valueOfSecondTariff: Double? = null,
        @SerializedName("v")
        val valueTotal: Double,
        @SerializedName("t")
        val temperature: Double
    )
}
