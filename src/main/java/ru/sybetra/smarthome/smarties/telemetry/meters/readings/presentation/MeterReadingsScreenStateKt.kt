/*
 * Maps each PeriodType to a Joda date pattern and formats a DateTime with it, so labels show day,
 * month or year precision.
 */
@file:JvmName("MeterReadingsScreenStateKt")

package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

import org.joda.time.DateTime

import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel.Companion.PeriodType

const val PATTERN_DAY = "dd MMM yyyy"

const val PATTERN_MONTH = "MMM yyyy"

const val PATTERN_YEAR = "yyyy"

/**
 * The when is exhaustive, so a new PeriodType fails to compile until it gets a pattern.
 */
fun DateTime.formatForPeriodType(periodType: PeriodType): String = when (periodType) {
    PeriodType.DAY -> PATTERN_DAY
    PeriodType.MONTH -> PATTERN_MONTH
    PeriodType.YEAR -> PATTERN_YEAR
}.let { toString(it) }
