/*
 * Pairs a data string with a command name defaulting to RAW_CMD_VALUE.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain

data class RawMeterData(
    val cmd: String = RAW_CMD_VALUE,
    val data: String
)
