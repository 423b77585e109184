/*
 * Builds the options list for an added camera: change tariff, change Wi-Fi network when supported,
 * change time zone, and, after a gap, remove. Each row only forwards its click to the matching
 * callback, so the caller handles every action. The camera model is read only to decide whether
 * the Wi-Fi row appears.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera

@Composable
fun AddedCameraOptionContent(
    addedCamera: AddedCamera,
    onChangeTariffClick: () -> Unit,
    onChangeWifiNetworkClick: () -> Unit,
    onChangeTimeZoneClick: () -> Unit,
    onRemoveClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RainbowListItem(
            title = stringResource(R.string.change_tariff),
            onClick = onChangeTariffClick,
            trailing = {},
        )

        // The Wi-Fi row appears only when the camera supports both QR code and Wi-Fi. If either
        // flag is false, the row is left out and onChangeWifiNetworkClick cannot be triggered from
        // this list.
        if (addedCamera.isQrCodeSupport && addedCamera.isWifiSupport) {
            RainbowListItem(
                title = stringResource(R.string.change_wifi_network),
                onClick = onChangeWifiNetworkClick,
                trailing = {},
            )
        }

        // Unlike the two rows above, this row does not pass enabled, so the list item's default
        // value applies.
        RainbowListItem(
            title = stringResource(R.string.change_timezone),
            onClick = onChangeTimeZoneClick,
            trailing = {}
        )

        // The 32 dp gap sets the remove action apart from the settings rows above it.
        Spacer(modifier = Modifier.height(32.dp))

        // The red headline colour overrides the default colours for this row only. No
        // trailingContent is passed here, so the component's default is used.
        RainbowListItem(
            title = stringResource(R.string.remove_camera),
            colors = RainbowListItemDefaults.colors(headlineColor = RainbowTheme.colors.red),
            onClick = onRemoveClick
        )
    }
}

@Composable
private fun AddedCameraOptionContentPreview() {
    SmarthomeTheme {

    }
}
