/*
 * Holds the result of sending readings: a success flag, task strings and a message.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

data class ReadingsSentResponseDto(
    val success: Boolean,
    val tasks: List<String>,
    val message: String
)
