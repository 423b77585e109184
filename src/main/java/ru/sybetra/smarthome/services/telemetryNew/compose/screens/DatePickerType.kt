/*
 * Two values, START and END, that a date picker is tagged with.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

enum class DatePickerType {
    START,
    END
}
