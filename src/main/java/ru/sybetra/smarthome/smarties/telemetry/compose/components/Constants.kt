/*
 * Sets the default picker range, 1900 through the current year, read once when the file first
 * loads.
 */
package ru.sybetra.smarthome.smarties.telemetry.compose.components

import java.util.Calendar

internal val YEAR_RANGE_DEFAULT = 1900..Calendar.getInstance()[Calendar.YEAR]
