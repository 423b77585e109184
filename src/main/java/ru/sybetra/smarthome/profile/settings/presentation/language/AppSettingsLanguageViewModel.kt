/*
 * Holds the language settings screen's state as a StateFlow. The language list is set once at
 * construction, and the current language and system flag are refreshed from every value the
 * repository's stored-language flow emits. setLanguage and resetToSystem only write to the
 * repository, so their effect reaches the state through that same flow rather than directly.
 */
package ru.sybetra.smarthome.profile.settings.presentation.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.profile.settings.presentation.language.model.AppSettingsLanguageState

class AppSettingsLanguageViewModel(
    private val languageRepository: LanguageRepository = LanguageRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(
        AppSettingsLanguageState(languages = UtilsKt.languages)
    )
    val state: StateFlow<AppSettingsLanguageState> = _state.asStateFlow()

    init {
        // Starting collection in init keeps the state in step with stored changes for the
        // ViewModel's whole life; viewModelScope cancels it on clear.
        observerCurrentLanguage()
    }

    fun setLanguage(languageCode: String) {
        languageRepository.saveLanguage(languageCode)
    }

    fun resetToSystem() {
        languageRepository.resetToSystemLanguage()
    }

    // An empty stored value means the system language is in use
    private fun observerCurrentLanguage() {
        languageRepository.currentLanguage
            .onEach { language ->
                _state.update {
                    // Example: a stored "tr" gives currentLanguage "tr" and isSystemLanguage
                    // false, while an empty value gives the resolved system language and true.
                    it.copy(
                        currentLanguage = language.ifEmpty { languageRepository.systemLanguage },
                        isSystemLanguage = language.isEmpty(),
                    )
                }
            }
            .launchIn(viewModelScope)
    }
}
