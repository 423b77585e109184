/*
 * Immutable value describing one permission: id, texts, and whether it is allowed.
 */
package ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions.model

data class Permission(
    val id: Int,
    val label: String,
    val description: String,
    val isAllowed: Boolean
)
