/*
 * Draws a horizontally scrolling row of device-type labels, fills the background of the one whose
 * type equals the selected type, and passes taps to a callback. Both the list and the selected
 * type come from the DevicesTypesSelector state object, and the composable keeps no selection of
 * its own. A tap only calls onItemClick, so the highlight moves only when the caller passes in a
 * new selectedFolderDeviceType. A preview renders a sample list with ALL selected.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.FolderDeviceTypeUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state.DevicesTypesSelector

/**
 * Селектор типов устройств
 *
 * @param devicesTypesSelector содержит данные необходимые для отображения селектора
 * @param onItemClick действие по клику на тип
 * @param modifier модификатор для текущего компонента
 * @param contentPadding отступы содержимого списка
 * */
@Composable
fun DevicesTypesSelector(
    devicesTypesSelector: DevicesTypesSelector,
    onItemClick: (FolderDeviceTypeUi) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // LazyRow composes only the labels currently in view, and contentPadding is applied inside the
    // scrolling area rather than around it.
    LazyRow(modifier = modifier, contentPadding = contentPadding) {
        // Each item is keyed by its type, so Compose keeps an item's identity when the list
        // changes order; two entries with the same type would give duplicate keys, which lazy
        // lists reject at runtime.
        devicesTypesSelector.folderDeviceTypes.let { folderDeviceTypes ->
            items(
                count = folderDeviceTypes.size,
                key = { folderDeviceTypes[it].type },
            ) { index ->
                val folderDeviceTypeUi = folderDeviceTypes[index]
                // The modifier order matters: clip comes before background so the fill gets the
                // 16dp rounded corners, clickable sits after clip so its ripple stays rounded, and
                // padding comes last so it falls inside both the fill and the tap area. If the
                // selected type is not in the list, no label is filled.
                Text(
                    text = stringResource(folderDeviceTypeUi.typeStringResId),
                    color = RainbowTheme.colors.textSecondary,
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = if (folderDeviceTypeUi.type == devicesTypesSelector.selectedFolderDeviceType) RainbowTheme.colors.fillPrimary else RainbowTheme.colors.transparent)
                        .clickable { onItemClick(folderDeviceTypeUi) }
                        .padding(horizontal = 14.dp, vertical = RainbowTheme.size.s8),
                    style = RainbowTheme.typography.labelLarge,
                )
            }
        }
    }
}

@Preview
@Composable
private fun DevicesTypesSelectorPreview() {
    SmarthomeTheme {
        // ALL is selected, so the first label draws with the fillPrimary background, while the
        // empty onItemClick leaves the selection unchanged when a label is tapped.
        DevicesTypesSelector(
            devicesTypesSelector = DevicesTypesSelector(
                folderDeviceTypes = listOf(
                    FolderDeviceTypeUi(FolderDeviceType.INTERCOM, R.string.intercom),
                    FolderDeviceTypeUi(FolderDeviceType.CAMERA, R.string.camera),
                    FolderDeviceTypeUi(FolderDeviceType.BARRIER, R.string.title_barrier),
                    FolderDeviceTypeUi(FolderDeviceType.TELEMETRY, R.string.telemetry),
                    FolderDeviceTypeUi(FolderDeviceType.CITY_CAMERA, R.string.cameras_on_map),
                ),
                selectedFolderDeviceType = FolderDeviceType.INTERCOM,
            ),
            onItemClick = {},
        )
    }
}
