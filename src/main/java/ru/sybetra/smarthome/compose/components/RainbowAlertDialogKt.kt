@file:JvmName("RainbowAlertDialogKt")

package ru.sybetra.smarthome.compose.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * A modal dialog is a type of dialog that appears in front of app content to provide critical
 * information or ask for a decision.
 *
 * Supports Rainbow theme, see [RainbowAlertDialog].
 *
 * @param onDismissRequest Executes when the user tries to dismiss the dialog.
 * @param modifier The modifier to be applied to the layout.
 * @param dismissButton A button which allows the user to decline the action.
 * @param icon An icon that is displayed above the title. In many cases, the [icon] slot can be
 * left empty.
 * @param title (In many cases, the [icon] slot can be left empty) The title slot can be used for
 * a short headline that appears at the top of the dialog and summarizes its purpose.
 * @param text The text slot can be used for a description, or auxiliary information that gives
 * the user essential details for making a decision.
 */
@Composable
fun RainbowAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
) {
    // When a title is present the body uses the secondary text colour; without a title the body is
    // the top line and uses the primary colour.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        containerColor = RainbowTheme.colors.surface,
        iconContentColor = RainbowTheme.colors.productAccent,
        titleContentColor = RainbowTheme.colors.textPrimary,
        textContentColor = if (title != null) RainbowTheme.colors.textSecondary else RainbowTheme.colors.textPrimary,
    )
}

/**
 * A modal dialog is a type of dialog that appears in front of app content to provide critical
 * information or ask for a decision.
 *
 * Supports Rainbow theme, see [RainbowAlertDialog].
 *
 * @param onDismissRequest Executes when the user tries to dismiss the dialog.
 * @param confirmButtonText The text of the confirm button
 * @param modifier The modifier to be applied to the layout.
 * @param dismissButtonText [String?] The text of the button which allows the user to decline the
 * action. Null to hide the dismiss button.
 * @param onConfirm Triggers when confirm button is clicked, defaults to [onDismissRequest]
 * @param icon An icon that is displayed above the title. In many cases,
 * the [icon] slot can be left empty.
 * @param title (In many cases, the [icon] slot can be left empty) A title string slot that short
 * headline that appears at the top of the dialog and summarizes its purpose.
 * @param text A text string slot that helps to give the user essential details for making a
 * decision.
 */
@Composable
fun RainbowAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButtonText: String,
    modifier: Modifier = Modifier,
    dismissButtonText: String? = null,
    onConfirm: () -> Unit = onDismissRequest,
    icon: @Composable (() -> Unit)? = null,
    title: String? = null,
    text: String? = null,
    description: String? = null,
) {
    // Some callers pass the text as description
    val text = description ?: text
    // A null dismissButtonText gives a null slot, so AlertDialog shows no dismiss button. The
    // dismiss button always calls onDismissRequest, never onConfirm.
    val dismissButton: (@Composable () -> Unit)? =
        dismissButtonText?.let {
            { RainbowTextButton(text = dismissButtonText, onClick = onDismissRequest) }
        }
    // A null title gives a null slot, so AlertDialog leaves out the title area. This also makes
    // the text use the primary colour in the slot overload.
    val titleSlot: (@Composable () -> Unit)? =
        title?.let {
            {
                Text(
                    text = title,
                    style = RainbowTheme.typography.headlineSmall,
                )
            }
        }
    // A null text gives a null slot, so AlertDialog leaves out the body area entirely.
    val textSlot: (@Composable () -> Unit)? =
        text?.let {
            {
                Text(
                    text = text,
                    style = RainbowTheme.typography.bodyMedium,
                )
            }
        }
    // Unless onConfirm is passed, the confirm button calls onDismissRequest, so it only closes the
    // dialog.
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { RainbowTextButton(text = confirmButtonText, onClick = onConfirm) },
        modifier = modifier,
        dismissButton = dismissButton,
        icon = icon,
        title = titleSlot,
        text = textSlot,
    )
}

@Preview(showBackground = false)
@Composable
private fun RainbowAlertDialogPreview() {
    SmarthomeTheme {
        // Shows the full set: both buttons, a title and a body, so the body appears in the
        // secondary colour.
        RainbowAlertDialog(
            onDismissRequest = {},
            confirmButtonText = "Подтвердить",
            dismissButtonText = "Отменить",
            title = "Подтвердить действие?",
            text = "Текст с дополнительной информацией",
        )
    }
}
