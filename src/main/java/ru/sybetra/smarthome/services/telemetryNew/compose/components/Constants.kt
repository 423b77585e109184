/*
 * Year span from 1900 to the current year, computed once at initialization.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.components

import java.util.Calendar

val YEAR_RANGE_DEFAULT = 1900..Calendar.getInstance().get(Calendar.YEAR)
