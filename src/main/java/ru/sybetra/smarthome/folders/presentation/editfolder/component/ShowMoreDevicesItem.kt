/*
 * Draws a tappable row that offers to show more devices, with both the title and the icon in the
 * product accent color. A tap only calls onClick; the caller decides what gets revealed.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun ShowMoreDevices(
    countCameras: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    RainbowListItem(
        modifier = modifier,
        title = stringResource(id = R.string.show_more, countCameras),
        onClick = onClick,
        leading = {},
        colors = RainbowListItemDefaults.colors(
            leadingColor = RainbowTheme.colors.productAccent,
            headlineColor = RainbowTheme.colors.productAccent
        )
    )
}

@Composable
private fun ShowMoreDevicesPreview() {
    SmarthomeTheme {

    }
}
