/*
 * Renders one device row in the folder-editing list by picking a list-item component from the
 * concrete FolderDeviceUi subtype and passing it that device's display fields. Every row gets the
 * same overflow menu from MenuItems, whose only entry removes the device through the caller's
 * onDeleteClick. The menu's open state lives inside MenuItems, so each row tracks its own menu and
 * the caller hears only about removal.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.sybetra.rainbowcompose.components.menu.RainbowMenuItem
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuItemDefault
import ru.sybetra.rainbowcompose.components.menu.RainbowMenuMedium
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.barrier.BarrierListItem
import ru.sybetra.smarthome.compose.components.device.camera.CameraListItem
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomListItem
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterListItem
import ru.sybetra.smarthome.compose.components.device.telemetry.sensor.TelemetrySensorListItem
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi

/**
 * Each branch passes the same modifier and the same menu lambda, so layout and removal behave
 * alike across device kinds.
 */
@Composable
internal fun FolderDeviceItem(
    device: FolderDeviceUi,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val onGoToDevice: () -> Unit = { }

    // Camera, intercom and barrier rows show an image from previewUrl, while the telemetry rows
    // take a type value instead. A city camera is labelled with title rather than name, and the
    // AllCityCameras case draws nothing.
    when (device) {
        is FolderDeviceUi.Camera ->
            CameraListItem(
                previewUrl = device.previewUrl,
                title = device.name,
                subtitle = device.address,
                onClick = onGoToDevice,
                modifier = modifier,
                trailingContent = { MenuItems(onDeleteClick) },
            )

        is FolderDeviceUi.CityCamera ->
            CameraListItem(
                previewUrl = device.previewUrl,
                title = device.title,
                subtitle = device.address,
                onClick = onGoToDevice,
                modifier = modifier,
                trailingContent = { MenuItems(onDeleteClick) },
            )

        is FolderDeviceUi.Intercom ->
            IntercomListItem(
                name = device.previewUrl,
                title = device.name,
                subtitle = device.address,
                onClick = onGoToDevice,
                modifier = modifier,
                trailerContent = { MenuItems(onDeleteClick) },
            )

        is FolderDeviceUi.Barrier ->
            BarrierListItem(
                previewUrl = device.previewUrl,
                title = device.name,
                subtitle = device.address,
                onClick = onGoToDevice,
                modifier = modifier,
                content = { MenuItems(onDeleteClick) },
            )

        is FolderDeviceUi.TelemetryMeter ->
            TelemetryMeterListItem(
                type = device.type,
                title = device.name,
                subtitle = device.address,
                onClick = onGoToDevice,
                modifier = modifier,
                trailing = { MenuItems(onDeleteClick) },
            )

        is FolderDeviceUi.TelemetrySensor ->
            TelemetrySensorListItem(
                type = device.type,
                title = device.name,
                subtitle = device.address,
                onClick = onGoToDevice,
                modifier = modifier,
                content = { MenuItems(onDeleteClick) },
            )

        is FolderDeviceUi.AllCityCameras -> Unit
    }
}

/**
 * Fills a list item's menuContent slot with a three-dot button and the dropdown that button
 * controls.
 */
@Composable
private fun MenuItems(onDeleteClick: () -> Unit) {
    // The flag is remembered per MenuItems call, so each device row keeps its own flag. It starts
    // closed and resets whenever the row leaves composition.
    var isShownMenu: Boolean by remember {
        mutableStateOf(false)
    }

    // Flipping the flag means a second tap on the button closes a menu that is already open.
    IconButton(
        onClick = {
            isShownMenu = !isShownMenu
        },
    ) {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "More",
            tint = RainbowTheme.colors.textPrimary,
        )
    }

    // The second argument is the dismiss callback, and it flips the same flag so a tap outside
    // closes the menu. Choosing the item calls only onDeleteClick and leaves the flag unchanged.
    RainbowMenuMedium(isShownMenu, { isShownMenu = !isShownMenu }) {
        // Both label color slots are set to the theme red, so the removal label is red in either
        // state.
        RainbowMenuItem(
            text = stringResource(R.string.remove_from_folder),
            onClick = onDeleteClick,
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null,
                )
            },
            colors =
                RainbowMenuItemDefault.colors(
                    textColor = RainbowTheme.colors.red,
                    leadingColor = RainbowTheme.colors.red,
                ),
        )
    }
}

@Preview
@Composable
fun FolderDeviceItemPreview() {
    SmarthomeTheme { }
}
