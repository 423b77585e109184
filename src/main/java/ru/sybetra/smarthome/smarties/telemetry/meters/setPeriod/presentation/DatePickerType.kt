/*
 * Two constants, START and END, that tell apart the two date boundaries of a period.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.setPeriod.presentation

internal enum class DatePickerType {
    START,
    END,
}
