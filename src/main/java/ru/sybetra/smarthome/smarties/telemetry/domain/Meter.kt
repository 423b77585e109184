/*
 * Holds a telemetry meter in the form the app uses, as produced by toMeter. It combines
 * identifying fields with parsed readings and a uiValue ready for display.
 */
package ru.sybetra.smarthome.smarties.telemetry.domain

import ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterValue
import ru.sybetra.smarthome.smarties.telemetry.readings.MeterReadings

data class Meter(
    val id: Int,
    val type: Type,
    val adjustment: Boolean?,
    val model: Model,
    val address: String?,
    val number: String?,
    val dateInstallation: String?,
    val dateNextCalibration: String?,
    val customName: String?,
    val isEditable: Boolean?,
    val readings: List<MeterReadings> = emptyList(),
    val uiValue: TelemetryMeterValue
) {
    data class Type(
        val id: Int?,
        val fullName: String,
        val shortName: String?
    )

    data class Model(
        val id: Int?,
        val name: String?,
        val type: String?
    )
}
