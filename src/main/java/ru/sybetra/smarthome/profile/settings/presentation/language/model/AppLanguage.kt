/*
 * Lists the supported languages, each with a language code and a string resource for its display
 * name. fromLocale maps a code back to an entry and falls back to ENGLISH for an unknown or empty
 * code.
 */
package ru.sybetra.smarthome.profile.settings.presentation.language.model

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import ru.sybetra.smarthome.R
import java.util.Locale

enum class AppLanguage(
    val languageCode: String,
    @StringRes val titleRes: Int,
) {
    RUSSIAN("ru", R.string.lang_ru),
    ENGLISH("en", R.string.lang_en),
    ARMENIAN("hy", R.string.lang_hy),
    KAZAKH("kk", R.string.lang_kk),
    TURKISH("tr", R.string.lang_tr),
    KYRGYZ("ky", R.string.lang_ky),
    BASHKIR("ba", R.string.lang_ba);

    companion object {
        fun fromLocale(locale: String): AppLanguage =
            entries.firstOrNull { it.languageCode == locale } ?: ENGLISH

        fun AppLanguage.getEnglishTitle(context: Context): String {
            // The configuration is copied before its locale is changed, so the caller's context is
            // left untouched while the new context reads titleRes from English resources.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(Locale.ENGLISH)
            val englishContext = context.createConfigurationContext(configuration)
            return englishContext.resources.getString(titleRes)
        }
    }
}
