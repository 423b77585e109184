/*
 * The form of RainbowDialog.RainbowAlertDialog that NeedLoginDialogFragment calls: actions and
 * button texts named after their place (top = confirm, bottom = cancel). It draws the design
 * system's alert dialog.
 */
package ru.sybetra.smarthome.root.presentation.ui

import androidx.compose.runtime.Composable
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog

@Composable
internal fun RainbowDialog.RainbowAlertDialog(
    title: String? = null,
    text: String? = null,
    actionConfirmFunc: () -> Unit,
    actionCancelFunc: (() -> Unit)? = null,
    textTopButton: String? = null,
    textBottomButton: String? = null,
    dismissFunc: () -> Unit,
) = RainbowAlertDialog(
    title = title,
    text = text,
    confirmButtonAction = actionConfirmFunc,
    dismissButtonAction = actionCancelFunc,
    confirmButtonText = textTopButton,
    dismissButtonText = textBottomButton,
    onDismissRequest = dismissFunc,
)
