/*
 * Holds one meter reading with identity, battery, optional timestamp and values.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain

data class ElehantReadings(
    val serialNumber: String,
    val modelName: String,
    val batteryLevel: Int,
    val date: Long? = null,
    val values: Values,
) {
    /**
     * Total and temperature are required; tariff values may be null.
     */
    data class Values(
        val valueOfFirstTariff: Double? = null,
        val valueOfSecondTariff: Double? = null,
        val valueTotal: Double,
        val temperature: Double,
    )
}
