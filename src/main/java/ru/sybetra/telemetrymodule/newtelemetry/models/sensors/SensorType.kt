package ru.sybetra.telemetrymodule.newtelemetry.models.sensors

/** Device types ([SensorModel.type], the sensor's device_link) of the sensors. */
object SensorType {
    /** Water leak sensor with a shut-off valve. */
    const val WLK_S_SP = 1
}
