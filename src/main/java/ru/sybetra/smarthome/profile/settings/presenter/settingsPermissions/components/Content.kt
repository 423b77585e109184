/*
 * Holds what a confirm-or-dismiss prompt shows: a drawable resource id, a title, styled body text
 * and two button labels.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString

internal data class Content(
    @DrawableRes val icon: Int,
    val title: String,
    val text: AnnotatedString,
    val confirmButtonText: String,
    val dismissButtonText: String,
)
