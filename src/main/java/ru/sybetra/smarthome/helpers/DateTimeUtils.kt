package ru.sybetra.smarthome.helpers

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import org.joda.time.DateTime

import ru.sybetra.smarthome.R

/**
 *                                   DateTime utils
 *
 */

private val backendTimezones: List<TimeZone>
    get() = TimeZone
        .getAvailableIDs()
        // Map all available ids to TimeZone instances
        .map { id -> TimeZone.getTimeZone(id) }
        // Leave only GMT, UTC and region based timezones
        .filter { it.id == "GMT" || it.id == "UTC" || it.id.contains("/") && !it.id.contains("Etc") }

/**
 * [Map] with key -> [TimeZone.getID], value -> formatted timezone description like "<display name> (GMT+02:00)"
 *
 * @see calculateOffsetGMT
 */
fun getUniqueTimezones() = backendTimezones
    // Remove timezones with the same display name more than one time
    .distinctBy { it.displayName }
    // Sort by two indices: offset from gmt, displayed name
    .sortedWith(
        compareBy(
            { it.rawOffset },
            { it.displayName }
        )
    )
    .associate {
        // Display names that already contain "GMT" are used as they are, so no second offset is
        // appended.
        val offset = if (it.displayName.contains("GMT")) it.displayName
        else "${it.displayName} ${it.calculateOffsetGMT()}"

        it.id to offset
    }

/**
 * [Map] with key -> [TimeZone.getID], value -> formatted timezone description like "<display name> (GMT+02:00)"
 *
 * @see calculateOffsetGMT
 */
fun getAllTimezones() =
    backendTimezones.associate {
        val offset = if (it.displayName.contains("GMT")) it.displayName
        else "${it.displayName} ${it.calculateOffsetGMT()}"

        it.id to offset
    }

/**
 * First unique timezone whose raw offset equals the offset of the device default timezone
 */
fun getDefaultTimeZone() =
    getUniqueTimezones()
        .filter {
            // Matches on raw offset only, so daylight saving is ignored. first() throws
            // NoSuchElementException if no unique timezone has the device's raw offset. The list
            // is sorted by offset and then by name, so the alphabetically first match wins.
            val timezone = TimeZone.getTimeZone(it.key)
            timezone.rawOffset == TimeZone.getDefault().rawOffset
        }.entries.first()


/**
 * Formats rawOffset, so daylight saving is ignored. For example, 19800000 ms gives 5 h and 330 -
 * 300 = 30 min, so "(GMT+05:30)". For -12600000 ms, toHours truncates to -3 and abs(-210 + 180) =
 * 30, so "(GMT-03:30)".
 */
fun TimeZone.calculateOffsetGMT(): String {
    val offset = rawOffset
    if (offset == 0) return "(GMT+00:00)"

    val hours = TimeUnit.MILLISECONDS.toHours(offset.toLong())
    val minutes = abs(TimeUnit.MILLISECONDS.toMinutes(offset.toLong()) -
            TimeUnit.HOURS.toMinutes(hours))

    return "(GMT%+03d:%02d)".format(hours, abs(minutes))
}


private const val DATE_HEADER_PATTERN = "dd MMMM"

/**
 * Whenever [DateTime] is equal to current day, this function returns string value "Today",
 * whenever it is equal to previous day returns string value "Yesterday"
 */
fun DateTime?.toDateHeader(context: Context, pattern: String = DATE_HEADER_PATTERN): String {
    // A null date yields an empty header rather than throwing.
    if (this == null) return ""

    // Only calendar dates are compared. The time of day does not affect "today" or "yesterday".
    val today = DateTime.now().toLocalDate()
    if (toLocalDate() == today) return context.getString(R.string.today)

    val yesterday = today.minusDays(1)
    if (toLocalDate() == yesterday) return context.getString(R.string.yesterday)

    // Joda formats with the default Locale, so month names follow whatever LocaleUtils.setLocale
    // last applied.
    return toString(pattern)
}

/**
 * Returns a copy of this [DateTime] with the month and year set the received params
 * and day field set to the first day of the month
 */
fun DateTime.withStartOfMonth(year: Int, month: Int) =
    withYear(year)
        .withMonthOfYear(month)
        .dayOfMonth()
        .withMinimumValue()

/**
 * Returns a copy of this [DateTime] with the day field set to the first day of the month
 */
fun DateTime.withStartOfCurrentMonth() =
    dayOfMonth().withMinimumValue()

/**
 * Returns a copy of this [DateTime] with the month and year set the received params
 * and day field set to the end day of the month
 */
fun DateTime.withEndOfMonth(year: Int, month: Int) =
    withYear(year)
        .withMonthOfYear(month)
        .dayOfMonth()
        .withMaximumValue()

/**
 * Returns a copy of this [DateTime] with the day field set to the last day of the month
 */
fun DateTime.withEndOfCurrentMonth() =
    dayOfMonth()
        .withMaximumValue()

/**
 * Returns a copy of this [DateTime] with the month and year set the received params
 * and day and month fields set to the first day and month of the year
 */
fun DateTime.withStartOfYear(year: Int) =
    withYear(year)
        .monthOfYear()
        .withMinimumValue()
        .dayOfMonth()
        .withMinimumValue()

/**
 * Returns a copy of this [DateTime] with the day and month fields set
 * to the first day and month of the current year
 */
fun DateTime.withStartOfCurrentYear() =
    withYear(year)
        .monthOfYear()
        .withMinimumValue()
        .dayOfMonth()
        .withMinimumValue()

/**
 * Returns a copy of this [DateTime] with the month and year set the received params
 * and day and month fields set to the last day and month of the year
 */
fun DateTime.withEndOfYear(year: Int) =
    withYear(year)
        .monthOfYear()
        .withMaximumValue()
        .dayOfMonth()
        .withMaximumValue()

/**
 * Returns a copy of this [DateTime] with the day and month fields set
 * to the last day and month of the current year
 */
fun DateTime.withEndOfCurrentYear() =
    withYear(year)
        .monthOfYear()
        .withMaximumValue()
        .dayOfMonth()
        .withMaximumValue()


/**
 * [Int] extension that returns true whenever value is leap year
 */
fun Int.isLeap() = this % 4 == 0 && (this % 100 != 0 || this % 400 == 0)


/**
 * Get current [Locale] month names
 */
fun getLocalizedMonthNames(locale: Locale): List<String> {
    // "LLLL" is the stand-alone month form. It differs from the in-date form in languages such as
    // Russian.
    val formatter = SimpleDateFormat("LLLL", locale)
    val calendar = Calendar.getInstance()
    calendar[Calendar.DAY_OF_MONTH] = 1

    return (0..11).map {
        // Calendar.MONTH is zero-based, so 0..11 maps to January through December.
        calendar[Calendar.MONTH] = it
        formatter.format(calendar.time)
    }
}
