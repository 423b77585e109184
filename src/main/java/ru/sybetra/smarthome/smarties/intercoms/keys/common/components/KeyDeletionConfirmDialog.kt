/*
 * Shows a confirmation before deleting an intercom key. The delete button runs onConfirm, and a
 * dismiss request runs onDismiss.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog

@Composable
internal fun KeyDeletionConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val deleteTitle = stringResource(id = R.string.delete_intercom_key)
    val hint = stringResource(id = R.string.delete_intercom_key_hint)
    // The caller decides what confirming and dismissing do, including hiding the dialog, because
    // this composable keeps no visibility state of its own.
    RainbowAlertDialog(
        onDismissRequest = onDismiss,
        confirmButtonText = stringResource(id = R.string.delete),
        dismissButtonText = stringResource(id = R.string.cancel),
        onConfirm = onConfirm,
        title = deleteTitle,
        text = hint,
    )
}
