/*
 * Groups the title, styled subtitle, button label, click action and call availability that one
 * screen variant shows.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation

import androidx.compose.ui.text.AnnotatedString

private data class ScreenContent(
    val title: String,
    val subtitle: AnnotatedString,
    val buttonText: String,
    val onButtonClick: () -> Unit,
    val isCallAvailable: Boolean
)
