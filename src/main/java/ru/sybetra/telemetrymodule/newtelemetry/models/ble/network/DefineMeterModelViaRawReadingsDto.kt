/*
 * Request body wrapping raw meter data for model detection.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.RawMeterData

data class DefineMeterModelViaRawReadingsDto(
    val raw: RawMeterData
) {

    /**
     * Wraps a plain string into RawMeterData.
     */
    constructor(data: String) : this(RawMeterData(data = data))

}
