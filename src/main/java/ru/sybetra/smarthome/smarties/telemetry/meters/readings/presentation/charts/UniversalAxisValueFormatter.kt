/*
 * Turns chart x-axis floats into labels according to the period passed in at construction:
 * day-of-year numbers become dd.MM dates, month numbers become MM, and years print as integers.
 * Day and month values are placed in the current year in the default time zone, and any exception
 * falls back to the truncated integer.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.charts

import com.github.mikephil.charting.formatter.ValueFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import ru.sybetra.smarthome.helpers.isLeap
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel

/**
 * Универсальный форматтер значений оси, который адаптируется под разные типы периодов
 */
class UniversalAxisValueFormatter(
    private val periodType: MeterReadingsViewModel.Companion.PeriodType,
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return when (periodType) {
            MeterReadingsViewModel.Companion.PeriodType.DAY -> formatDayValue(value)
            MeterReadingsViewModel.Companion.PeriodType.MONTH -> formatMonthValue(value)
            MeterReadingsViewModel.Companion.PeriodType.YEAR -> formatYearValue(value)
        }
    }

    private fun formatDayValue(value: Float): String {
        val dayOfYear = value.toInt()
        return try {
            val now = DateTime.now(DateTimeZone.getDefault())
            val daysInYear = if (now.year.isLeap()) 366 else 365
            // Wraps modulo the current year's length, mapping multiples to the last day instead of
            // zero; e.g. in a 365-day year, 365 stays 365 and 366 becomes 1.
            val adjustedDayOfYear = if (dayOfYear % daysInYear == 0) daysInYear else dayOfYear % daysInYear
            now.withDayOfYear(adjustedDayOfYear).toString(DateTimeFormat.forPattern("dd.MM"))
        } catch (e: Exception) {
            dayOfYear.toString()
        }
    }

    private fun formatMonthValue(value: Float): String {
        val monthOfYear = value.toInt()
        return try {
            val now = DateTime.now(DateTimeZone.getDefault())
            // Values above 12 wrap, e.g. 13 becomes 1; any month Joda rejects makes the catch
            // return the raw number instead.
            val validMonthOfYear = monthOfYear % 12
            now.withMonthOfYear(validMonthOfYear).toString(DateTimeFormat.forPattern("MM"))
        } catch (e: Exception) {
            monthOfYear.toString()
        }
    }

    private fun formatYearValue(value: Float): String {
        val year = value.toInt()
        return year.toString()
    }
}
