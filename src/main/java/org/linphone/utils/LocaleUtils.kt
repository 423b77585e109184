/*
 * Builds a Context whose configuration uses the app's chosen language, which it reads from private
 * shared preferences. Without a stored language it falls back to the system's first locale, then
 * to English.
 */
package org.linphone.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import java.util.Locale

private const val PREFS_NAME = "ru.sybetra.smarthome"
private const val KEY_LOCAL_LANGUAGE: String = "local_language"
const val DEFAULT_LANGUAGE = "en"


private fun getSystemLocale(): Locale? {
    return Resources.getSystem().configuration.locales.get(0)
}

private fun Context.resolveAppLocale(): Locale {
    val language = this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .getString(KEY_LOCAL_LANGUAGE, null)
    // A stored code always wins. For example, "ru" gives Locale("ru") whatever the system uses.
    return if (language != null) {
        Locale(language)
    } else getSystemLocale() ?: Locale(DEFAULT_LANGUAGE)
}

@SuppressLint("NewApi")
fun Context.withAppLocale(): Context {
    val locale = resolveAppLocale()
    // Copies the current configuration, so only the locale differs in the returned context.
    val config = Configuration(resources.configuration).apply {
        setLocale(locale)
    }
    return createConfigurationContext(config)
}
