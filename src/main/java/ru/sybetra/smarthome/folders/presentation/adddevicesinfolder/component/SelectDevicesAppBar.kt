/*
 * Draws the top bar of the screen where devices are picked for a folder. It shows a one-line
 * title, a line with the count of selected devices, a back arrow and a "done" button. The caller
 * owns all state: it passes in the count and the save flag and receives the two clicks as
 * callbacks. The private preview renders the bar inside the app theme.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Stateless, so it redraws only from its parameters. The done button is disabled while
 * isSaveChanges is true and enabled when it is false. The opt-in is required because TopAppBar and
 * TopAppBarScrollBehavior are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectDevicesAppBar(
    isSaveChanges: Boolean,
    countSelectedDevice: Int,
    backBtnClick: () -> Unit,
    onDoneBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    behavior: TopAppBarScrollBehavior? = null,
) {
    val theme = RainbowTheme
    // scrolledContainerColor takes effect only when a non-null behavior reports scrolled content;
    // with behavior null the bar stays bgSecondary. The transparent title and action colors change
    // only the default content color, since both Texts set their own color.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = theme.colors.bgSecondary,
        scrolledContainerColor = theme.colors.surfaceHigh,
        navigationIconContentColor = theme.colors.textPrimary,
        titleContentColor = theme.colors.transparent,
        actionIconContentColor = theme.colors.transparent,
    )

    TopAppBar(
        title = {
            Column(
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(R.string.bt_meter_add_button),
                    style = RainbowTheme.typography.titleLarge,
                    color = RainbowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The count is passed as a format argument to the string resource, so
                // countSelectedDevice = 2 fills the resource's placeholder with 2.
                Text(
                    text = stringResource(R.string.selected_value, countSelectedDevice),
                    style = RainbowTheme.typography.bodyMedium,
                    color = RainbowTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = backBtnClick) {
                // A null contentDescription gives the back arrow no spoken label for accessibility
                // services.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_left),
                    contentDescription = null,
                )
            }
        },
        actions = {
            RainbowFilledButton(
                text = stringResource(R.string.done),
                onClick = onDoneBtnClick,
                modifier = Modifier.padding(end = 12.dp),
                enabled = !isSaveChanges
            )
        },
        colors = colors,
        scrollBehavior = behavior,
    )
}

@Composable
private fun SelectDevicesAppBarPreview() {
    SmarthomeTheme {
        // It leaves modifier and behavior at their defaults, so it shows the unscrolled bar with
        // an enabled done button and a count of 2.
        SelectDevicesAppBar(
            isSaveChanges = false,
            backBtnClick = {},
            onDoneBtnClick = {},
            countSelectedDevice = 2,
        )
    }
}
