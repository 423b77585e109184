/*
 * Request body sending QR payload text to determine a meter model.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

data class DefineMeterModelViaQrDataDto(
    val data: String
)
