/*
 * Private holder for an icon id, title, styled text, and confirm and dismiss button labels.
 */
package ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions

import androidx.compose.ui.text.AnnotatedString

private data class Content(
    val icon: Int,
    val title: String,
    val text: AnnotatedString,
    val confirmButtonText: String,
    val dismissButtonText: String
)
