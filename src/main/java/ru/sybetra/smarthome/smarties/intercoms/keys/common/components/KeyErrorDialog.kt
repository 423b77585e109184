/*
 * Shows an alert for a failed key operation, using the caller's title and a fixed try-later
 * description.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.smarthome.R

@Composable
internal fun KeyErrorDialog(title: String, onDismiss: () -> Unit) {
    // Both the close button and a dismiss request call onDismiss, so every way out of the dialog
    // goes through one callback.
    RainbowDialog.RainbowAlertDialog(
        title = title,
        text = stringResource(R.string.key_operations_try_later),
        confirmButtonAction = onDismiss,
        confirmButtonText = stringResource(R.string.button_close),
        onDismissRequest = onDismiss,
    )
}
