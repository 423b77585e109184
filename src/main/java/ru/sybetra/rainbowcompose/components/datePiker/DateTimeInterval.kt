/*
 * Holds a date-time range whose start and end may each be null.
 */
package ru.sybetra.rainbowcompose.components.datePiker

public data class DateTimeInterval(public val from: Long?, public val to: Long?)
