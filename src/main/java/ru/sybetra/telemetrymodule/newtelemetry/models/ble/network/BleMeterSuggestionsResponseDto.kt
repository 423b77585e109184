/*
 * Response wrapper holding the meter models returned as suggestions.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

data class BleMeterSuggestionsResponseDto (
    val models: List<MeterData>,
)
