/*
 * Remaining countdown split into hours, minutes and seconds for display.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation

data class TimerDisplayValue(
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
)
