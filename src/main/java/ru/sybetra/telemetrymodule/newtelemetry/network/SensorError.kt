/*
 * Holds a response message, possibly null, and a response code as a RequestExceptions subtype.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network

data class SensorError(
    val responseMessage: String?,
    val responseCode: Int
) : RequestExceptions()
