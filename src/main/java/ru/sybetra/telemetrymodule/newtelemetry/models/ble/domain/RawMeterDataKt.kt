/*
 * Holds RawMeterData's default command; JvmName sets the generated Java class name.
 */
@file:JvmName("RawMeterDataKt")

package ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain

const val RAW_CMD_VALUE = "rx"
