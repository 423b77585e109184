/*
 * Turns a UTC ISO-8601 timestamp with milliseconds into a medium-style date in the device's first
 * locale, and returns an empty string when the input cannot be parsed.
 */
package ru.sybetra.smarthome.helpers

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun formatIsoDateForLocale(context: Context, isoString: String): String {
    return try {
        val currentLocale = context.resources.configuration.locales[0]
        val locale = if (currentLocale.language == "ba") {
            Locale("ru") // Для башкирского языка используется русский формат
        } else {
            currentLocale
        }
        // The pattern needs exactly three fractional digits and a literal Z, so other offsets or
        // precisions fail into the empty result.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date: Date = inputFormat.parse(isoString)!!
        val outputFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, locale)
        outputFormat.format(date)
    } catch (e: Exception) {
        ""
    }
}
