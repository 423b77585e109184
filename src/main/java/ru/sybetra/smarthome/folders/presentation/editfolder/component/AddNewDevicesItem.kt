/*
 * Renders a tappable list row titled with the add-devices string, where a tap anywhere on the row
 * calls the caller's onClick. The title and the round plus icon's background use the product
 * accent colour, which sets this row apart as an action. A preview shows the row inside the app
 * theme.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.components.icon.RainbowIcon
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun AddNewDevicesItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon's content description is null, so accessibility services read only the title. The
    // subtitle colour is set, but no subtitle is passed here.
    RainbowListItem(
        title = stringResource(R.string.add_devices),
        modifier = modifier,
        onClick = onClick,
        trailing = {
            RainbowIcon(
                painter = painterResource(id = R.drawable.ic_add_rounded),
                contentDescription = null,
                tint = RainbowTheme.colors.productAccent,
            )
        },
        colors = RainbowListItemDefaults.colors(
            headlineColor = RainbowTheme.colors.productAccent,
            supportingColor = RainbowTheme.colors.productAccent,
        ),
    )
}

@Composable
@Preview
private fun AddNewDevicesItemPreview() {
    // The composable reads RainbowTheme colours, so the preview wraps it in the app theme to
    // render it as it appears in the app.
    SmarthomeTheme {
        AddNewDevicesItem(onClick = {})
    }
}
