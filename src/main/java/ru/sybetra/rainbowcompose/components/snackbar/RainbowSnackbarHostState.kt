/*
 * Renders Material3 snackbars from a SnackbarHostState in the Rainbow theme. The host passes each
 * SnackbarData to RainbowSnackbar, which picks the message text and wraps performAction and
 * dismiss as click callbacks. RainbowSnackbarComponent then draws the themed Snackbar with an
 * optional text-button action and an optional close icon.
 */
package ru.sybetra.rainbowcompose.components.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineClose

/**
 * Display snackbar on specific stage of UI.
 *
 * @param snackbarHostState keeps its associated snackbar data
 * @param modifier applied to each shown snackbar
 */
@Composable
public fun RainbowSnackbarHostState(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier.padding(horizontal = RainbowTheme.size.s16)
) {
    // The modifier is passed to each snackbar rather than the host, so the default horizontal
    // padding insets every snackbar.
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { data -> RainbowSnackbar(data, modifier) },
    )
}

@Composable
private fun RainbowSnackbar(
    data: SnackbarData,
    modifier: Modifier = Modifier
) {
    with(data.visuals) {
        // For SnackbarVisualsWithStringRes the text comes from resolving stringResId in
        // composition; any other visuals show message as given.
        val label = if (this is SnackbarVisualsWithStringRes) {
            stringResource(stringResId)
        } else {
            message
        }
        // Keyed on data so each new snackbar gets fresh lambdas that complete its own pending
        // showSnackbar call, not a previous one's.
        val onActionPerformed = remember(data) { { data.performAction() } }
        val onDismiss = remember(data) { { data.dismiss() } }

        RainbowSnackbarComponent(
            message = label,
            onActionLabelClick = onActionPerformed,
            onDismissActionClick = onDismiss,
            actionLabel = actionLabel,
            withDismissAction = withDismissAction,
            modifier = modifier,
        )
    }
}

@Composable
internal fun RainbowSnackbarComponent(
    message: String,
    onActionLabelClick: () -> Unit,
    onDismissActionClick: () -> Unit,
    actionLabel: String? = null,
    withDismissAction: Boolean = false,
    modifier: Modifier = Modifier
) {
    Snackbar(
        modifier = modifier,
        containerColor = RainbowTheme.colors.surfaceInverse,
        dismissActionContentColor = RainbowTheme.colors.whiteInverse,
        action = {
            if (actionLabel != null) {
                // The action button is drawn only when actionLabel is non-null.
                RainbowTextButton(
                    text = actionLabel,
                    onClick = onActionLabelClick
                )
            }
        },
        dismissAction = {
            if (withDismissAction) {
                // The close icon is drawn only when withDismissAction is true, and it has no
                // content description.
                IconButton(
                    onClick = onDismissActionClick
                ) {
                    Icon(imageVector = RainbowIcons.MOutlineClose, null)
                }
            }
        },
    ) {
        Text(
            text = message,
            style = RainbowTheme.typography.bodyMedium,
            color = RainbowTheme.colors.whiteInverse
        )
    }
}

/**
 * Previews a long message with both the action and dismiss slots filled, to check wrapping.
 */
@Preview
@Composable
private fun RainbowSnackbarPreview() {
    RainbowTheme {
        RainbowSnackbarComponent(
            message = LoremIpsum(100).values.joinToString(" "),
            onActionLabelClick = {},
            onDismissActionClick = {},
            actionLabel = "Something",
            withDismissAction = true,
        )
    }
}
