/*
 * Separates meter and sensor load failures, each carrying a message.
 */
package ru.sybetra.smarthome.smarties.telemetry.main.presentation.errors

/**
 * Sealed, so an exhaustive when needs no else branch.
 */
sealed class TelemetryError {

    data class MetersLoadingError(
        val message: String
    ) : TelemetryError()

    data class SensorsLoadingError(
        val message: String
    ) : TelemetryError()
}
