/*
 * Immutable input for the settings screen's permission badge and language label.
 */
package ru.sybetra.smarthome.profile.settings.presentation

data class AppSettingsState(
    val currentLanguage: String = "",
    val hasPermissionBadge: Boolean = false
)
