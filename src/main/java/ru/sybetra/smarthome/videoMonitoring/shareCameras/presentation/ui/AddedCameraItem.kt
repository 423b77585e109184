/*
 * Renders one camera that has already been added as a list row. The row shows the camera's name,
 * with a subtitle picked from the added_by_wifi or added_by_mac string.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera

@Composable
fun AddedCameraItem(
    addedCamera: AddedCamera,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The subtitle depends only on isWifiConnected. True picks added_by_wifi and false picks
    // added_by_mac, whichever name the variable carries.
    val encryptionType = if(addedCamera.isWifiConnected) R.string.added_by_wifi
    else R.string.added_by_mac

    // The caller supplies enabled and onClick unchanged. The empty trailingContent leaves the
    // right side of the row blank.
    RainbowListItem(
        title = addedCamera.name,
        overline = stringResource(encryptionType),
        onClick = onClick.takeIf { enabled },
        trailing = {},
        modifier = modifier,
    )
}

@Composable
private fun AddedCameraItemPreview() {
    SmarthomeTheme {

    }
}
