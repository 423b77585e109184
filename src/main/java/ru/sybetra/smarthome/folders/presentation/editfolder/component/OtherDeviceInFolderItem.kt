/*
 * Draws one row of the folder editing screen for an extra device card: a title chosen from the
 * kind of device the item wraps, plus a trailing switch. The switch shows isSelected and passes
 * each toggle straight to onChangeSelectSwitch. The row keeps no state of its own, so the caller
 * must update the item for the switch to move.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.switch_.RainbowSwitch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.folders.presentation.editfolder.model.OtherFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

@Composable
fun OtherDeviceInFolderItem(
    otherDeviceInFolder: OtherFolderDeviceUi,
    onChangeSelectSwitch: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {


    // This when is used as a value and has no else branch, so each FolderDeviceUi kind must be
    // listed. Only AllCityCameras gets a localized title; every other kind shows the same fixed
    // text.
    val title = when(otherDeviceInFolder.item){
        is FolderDeviceUi.AllCityCameras -> stringResource(id = R.string.cameras_on_map)
        is FolderDeviceUi.Barrier,
        is FolderDeviceUi.Camera,
        is FolderDeviceUi.CityCamera,
        is FolderDeviceUi.Intercom,
        is FolderDeviceUi.TelemetryMeter,
        is FolderDeviceUi.TelemetrySensor
           -> "Доп карточка"
    }



    // Rounded 16 dp clipping is added after the caller's modifier, so the row's content is cut to
    // the rounded shape.
    RainbowListItem(
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
        title = title,
        trailing = {
            RainbowSwitch(
                checked = otherDeviceInFolder.isSelected,
                onCheckedChange = onChangeSelectSwitch
            )
        }


    )
}

@Composable
private fun OtherDeviceInFolderItemPreview() {
    SmarthomeTheme {

    }
}
