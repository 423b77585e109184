/*
 * Request body carrying the list of meters to add together.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

data class AddMeterDto(
    val meters: List<MeterToAdd>
)
