/*
 * Keeps the chosen app language under one SharedPreferences key and exposes it as a flow whose
 * default is an empty string, meaning follow the system. saveLanguage writes a code and
 * resetToSystemLanguage deletes the key, and readers see either change through currentLanguage.
 */
package ru.sybetra.smarthome.profile.settings.presentation.language

import androidx.core.content.edit
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.helpers.LocaleUtils
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.stringFlow
import ru.sybetra.smarthome.profile.settings.presentation.language.model.AppLanguage

data object LanguageRepository {

    private const val LOCALE_KEY = "local_language"

    val currentLanguage: Flow<String> =
        BaseApp.sharedPreferences.stringFlow(LOCALE_KEY, "")

    fun saveLanguage(value: String) {
        BaseApp.sharedPreferences.edit {
            putString(LOCALE_KEY, value)
        }
    }

    fun resetToSystemLanguage() {
        BaseApp.sharedPreferences.edit {
            remove(LOCALE_KEY)
        }
    }

    // The system language if the app supports it, English otherwise
    val systemLanguage: String
        get() {
            val systemLocale = LocaleUtils.getSystemLocale()
            val availableLanguages = UtilsKt.languages.map { it.local }

            // Only the language part of the system locale is compared, so any region is ignored. A
            // null locale never matches, so e.g. device "de" with no German entry gives "en".
            return availableLanguages
                .firstOrNull { it == systemLocale?.language }
                ?: AppLanguage.ENGLISH.languageCode
        }
}
