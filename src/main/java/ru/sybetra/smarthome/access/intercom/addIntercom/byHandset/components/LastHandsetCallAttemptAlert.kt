/*
 * Shows an alert dialog built from the one_attempt_left strings, with a call button that can show
 * a loading state and a cancel button. Cancel and the dialog's own dismiss request both call
 * onDismissRequest, so the caller treats them the same way. The dialog keeps no state of its own:
 * the caller supplies isLoading and decides when to stop showing it.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog

@Composable
fun LastHandsetCallAttemptAlert(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onDismissRequest: () -> Unit,
    onClickCall: () -> Unit,
) {
    // Only the confirm button gets isLoading, so cancel stays usable while the call button shows
    // its loading state.
    RainbowAlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        confirmButton = {
            RainbowTextButton(
                text = stringResource(R.string.prof_call),
                onClick = onClickCall,
                isLoading = isLoading,
            )
        },
        dismissButton = {
            RainbowTextButton(
                text = stringResource(R.string.cancel),
                onClick = onDismissRequest,
            )
        },
        title = {
            Text(
                text = stringResource(R.string.one_attempt_left),
                style = RainbowTheme.typography.headlineSmall,
            )
        },
        text = {
            Text(
                text = stringResource(R.string.one_attempt_left_rationale),
                style = RainbowTheme.typography.bodyMedium,
            )
        },
    )
}

/**
 * The preview sets isLoading to true, so it shows the call button in its loading state inside the
 * app theme.
 */
@Composable
private fun LastHandsetCallAttemptAlertPreview() {
    SmarthomeTheme {
        LastHandsetCallAttemptAlert(
            isLoading = true,
            onDismissRequest = {},
            onClickCall = {},
        )
    }
}
