/*
 * Builds the top bar of the folder edit screen with a back button, the given title and one filled
 * action button. The button's label depends on whether a folder is being created or edited. The
 * caller owns all state. It passes isProcessing to switch the button into its loading look and
 * supplies the scroll behavior that controls collapsing. Back and action taps go back to the
 * caller as callbacks. A preview renders the bar with a long title.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditFolderAppBar(
    isCreate: Boolean,
    title: String,
    isProcessing: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
    onBackBtnClick: () -> Unit,
    onActionBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label is chosen again on each recomposition. isCreate true gives the create string and
    // false gives the done string. Both labels use the same onActionBtnClick handler.
    val actionButtonText = if (isCreate) {
        stringResource(R.string.create_button)
    } else {
        stringResource(R.string.done)
    }

    // The action button gets 12 dp of end padding so it does not sit flush against the bar's edge.
    // isProcessing only sets the button's isLoading flag, and onActionBtnClick is passed on
    // unchanged.
    RainbowAppBar(
        modifier = modifier,
        title = title,
        onBackClick = onBackBtnClick,
        scrollBehavior = scrollBehavior,
        actions = {
            RainbowFilledButton(
                text = actionButtonText,
                onClick = onActionBtnClick,
                modifier = Modifier.padding(end = 12.dp),
                isLoading = isProcessing,
            )
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
private fun EditFolderAppBarPreview() {
    SmarthomeTheme {
        Surface(
            modifier = Modifier.background(RainbowTheme.colors.bgPrimary),
        ) {
            // The preview passes a title long enough to wrap onto two lines. It also supplies an
            // exitUntilCollapsed scroll behavior, because the bar requires a scroll behavior.
            EditFolderAppBar(
                isCreate = false,
                title = "Текст заголовка на две строки Текст заголовка на две строки",
                isProcessing = false,
                scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
                onBackBtnClick = {},
                onActionBtnClick = {},
            )
        }
    }
}
