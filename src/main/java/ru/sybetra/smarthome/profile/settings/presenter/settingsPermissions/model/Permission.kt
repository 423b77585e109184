/*
 * Immutable value holding one permission's display texts and whether it is allowed.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.model

data class Permission(
    val id: Int,
    val label: String,
    val description: String,
    val isAllowed: Boolean
)
