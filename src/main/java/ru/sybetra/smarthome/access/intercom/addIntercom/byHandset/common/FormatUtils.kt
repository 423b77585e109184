package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.common

import android.content.Context
import java.text.DecimalFormat
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import ru.sybetra.smarthome.R

private const val DOUBLE_DIGIT_FORMAT = "00"
private const val SHORT_TIME_FORMAT_STYLE = "-S"

/**
 * Returns the readable representation of [seconds].
 *
 * @param seconds count of seconds that are translated to string.
 */
fun getReadableHandsetCallAwaitDuration(
    context: Context,
    seconds: Int,
): String {
    // A negative duration yields an empty string.
    if (seconds < 0) return ""

    val numberFormat = DecimalFormat(DOUBLE_DIGIT_FORMAT)

    val hours = seconds / (60 * 60)
    val hoursToDisplay = if (hours > 0) hours else null

    val minuteOfHour = seconds % (60 * 60) / 60
    // Zero minutes are left out, so 3600 shows only the hour part, while 0 still shows 00 seconds.
    val minuteOfHourToDisplay = if (minuteOfHour > 0) minuteOfHour else null
    val minuteText = minuteOfHourToDisplay?.let {
        "${numberFormat.format(it)} ${context.getString(R.string.minutes_duration_brief)}"
    }

    // Seconds appear only when there are no hours, e.g. 3725 gives hours 1 and minutes 02 with no
    // seconds, and 65 gives minutes 01 and seconds 05.
    val secondOfMinute = if (hoursToDisplay == null) {
        seconds % 60
    } else null
    val secondOfMinuteToDisplay = secondOfMinute
    val secondText = secondOfMinuteToDisplay
        ?.let { "${numberFormat.format(it)} ${context.getString(R.string.sec)}" }

    val hourText = hoursToDisplay?.let { "$it ${context.getString(R.string.hour_briefly)}" }

    val parts = listOfNotNull(hourText, minuteText, secondText)

    return parts.joinToString(" ")
}

/**
 * Returns the readable representation of [secondsLeft], example: 105 -> "01:45".
 *
 * @param secondsLeft count of seconds that are translated to string.
 * @param locale the texts locale.
 */
fun getReadableLocalCallCooldown(secondsLeft: Int, locale: Locale = Locale.getDefault()) =
    String.format(
        locale,
        "%02d:%02d",
        secondsLeft / 60,
        secondsLeft % 60
    )

/**
 * Returns the readable representation of [hourOfDay] in the short time style of [locale].
 *
 * @param hourOfDay the hours of the day that are translated to string.
 * @param locale the texts locale.
 */
fun getTimeOfDayLocalizedText(hourOfDay: Int, locale: Locale = Locale.getDefault()): String {
    val time = LocalTime.fromMillisOfDay(hourOfDay.toDuration(DurationUnit.HOURS).inWholeMilliseconds)
    // The "-S" style has no date part and a short time part, so only the locale's short time
    // pattern is used.
    val formatter = DateTimeFormat.patternForStyle(SHORT_TIME_FORMAT_STYLE, locale)
    return time.toString(formatter)
}
