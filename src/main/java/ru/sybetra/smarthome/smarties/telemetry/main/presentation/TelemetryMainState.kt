/*
 * Immutable presentation state that bundles meters, sensors, device states keyed by integer id,
 * and a loading flag.
 */
package ru.sybetra.smarthome.smarties.telemetry.main.presentation

import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.smarties.telemetry.domain.Meter
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorModel

/**
 * Every field has a default, so TelemetryMainState() is an empty, not-loading start value that
 * copy() can update.
 */
data class TelemetryMainState(
    val meters: List<Meter> = emptyList(),
    val sensors: List<SensorModel> = emptyList(),
    val copyableDevicesState: Map<Int, DeviceState> = emptyMap(),
    val isLoading: Boolean = false,
)
