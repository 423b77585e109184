/*
 * Exposes the app settings screen state as a StateFlow built from permission status and the chosen
 * language, with both repositories defaulting to their shared objects.
 */
package ru.sybetra.smarthome.profile.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.sybetra.smarthome.permission.PermissionRepository
import ru.sybetra.smarthome.profile.settings.presentation.language.LanguageRepository

class AppSettingViewModel(
    permissionRepository: PermissionRepository = PermissionRepository,
    languageRepository: LanguageRepository = LanguageRepository,
) : ViewModel() {

    /**
     * Each emission of either source builds a new state: an empty stored language falls back to
     * the system one, and the push token button shows only while some permission is missing.
     * Upstream stays active five seconds after the last collector leaves, and collectors see
     * AppSettingsState() until both sources have emitted.
     */
    val state: StateFlow<AppSettingsState> =
        combine(
            permissionRepository.isGrantedAllPermission,
            languageRepository.currentLanguage,
        ) { isGrantedAllPermission, currentLanguage ->
            AppSettingsState(
                currentLanguage = currentLanguage.ifEmpty { languageRepository.systemLanguage },
                hasPermissionBadge = !isGrantedAllPermission,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AppSettingsState(),
        )
}
