/*
 * Holds a package-level compile-time integer constant for telemetry code.
 */
package ru.sybetra.smarthome.smarties.telemetry.common

const val METER_READINGS_DIGITS_AFTER_POINT = 3
