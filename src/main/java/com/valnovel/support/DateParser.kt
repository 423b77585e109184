package com.valnovel.support

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of the key server's JSON (ISO 8601, with or without fraction and zone). An absent or
 * unreadable date reads as the epoch, so a period with it is never valid now.
 */
object DateParser {

    private val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd",
    )

    @JvmStatic
    fun parseDate(text: String?): Date {
        if (text.isNullOrBlank()) return Date(0)
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC"); isLenient = false }
            try {
                return format.parse(text)
            } catch (_: ParseException) {
            }
        }
        return Date(0)
    }
}
