/*
 * Dates of news and pleas as the screens show them; written from its callers (NewsItem,
 * OurHouseTenantPleasScreen, TenantPleaInfoScreen).
 */
package ru.sybetra.smarthome.ourHouse.utils

import android.content.Context
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Formats a server date (ISO 8601, with or without offset, or a plain date) by the pattern in the
 * app's locale. A date-only value (isDateOnly) keeps its own calendar day; otherwise the moment is
 * shown in the device's time zone. A value that does not parse is returned as it is.
 */
fun String.toReadableDate(context: Context, pattern: String, isDateOnly: Boolean = false): String {
    if (isBlank()) return this
    val locale = context.resources.configuration.locales[0]
    val formatter = DateTimeFormatter.ofPattern(pattern, locale)
    val dateTime = runCatching {
        val parsed = OffsetDateTime.parse(this)
        if (isDateOnly) parsed.toLocalDateTime() else parsed.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }.recoverCatching { LocalDateTime.parse(this) }
        .recoverCatching { LocalDate.parse(this).atStartOfDay() }
        .getOrNull() ?: return this
    return dateTime.format(formatter)
}
