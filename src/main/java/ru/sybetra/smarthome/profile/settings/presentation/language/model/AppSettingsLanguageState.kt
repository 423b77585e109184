/*
 * Holds what the language screen shows; by default the system language is taken as in use until a
 * stored value arrives.
 */
package ru.sybetra.smarthome.profile.settings.presentation.language.model

import ru.sybetra.smarthome.profile.profile.model.LanguageModel

data class AppSettingsLanguageState(
    val languages: List<LanguageModel> = listOf(),
    val currentLanguage: String = "",
    val isSystemLanguage: Boolean = true,
)
