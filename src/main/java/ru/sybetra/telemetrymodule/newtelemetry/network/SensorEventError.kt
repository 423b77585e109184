/*
 * Data class pairing an optional server response message with its numeric response code.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network

data class SensorEventError(
    val responseMessage: String?, val responseCode: Int
) : RequestExceptions()
