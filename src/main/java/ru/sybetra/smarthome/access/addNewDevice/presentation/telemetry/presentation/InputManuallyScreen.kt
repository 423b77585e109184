/*
 * Shows a screen where the user picks a meter from the found devices by typing part of its serial
 * number. InputManuallyScreen builds a Scaffold with an app bar and passes the state's device list
 * and scanning flag to BleDevicesList. BleDevicesList keeps the filter text in its own remembered
 * state, not in InputManuallyScreenState, and narrows the list on each recomposition. Tapping a
 * row sends that device to onDeviceClick, and the back arrow calls onGoBack. A preview renders the
 * screen with five sample devices while scanning.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.components.utils.clipWithRoundedBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.InputManuallyScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette

/**
 * Holds no state of its own: devices and the scanning flag come from state, and taps go out
 * through the two callbacks.
 */
@Composable
fun InputManuallyScreen(
    state: InputManuallyScreenState,
    onDeviceClick: (ElehantDevice) -> Unit,
    onGoBack: () -> Unit,
) {
    // The behavior's nestedScrollConnection is attached to the Scaffold below, so scrolling in the
    // list reaches the app bar, which keeps it in sync with the content.
    val appBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // bgSecondary is used for both the bar and the container, so the two share one background
    // colour.
    Scaffold(
        modifier = Modifier.nestedScroll(appBarScrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                RainbowAppBar(
                    title = stringResource(R.string.bt_meter_enter_manually),
                    onBackClick = onGoBack,
                    scrollBehavior = appBarScrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary,
                    ),
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { paddingValues ->
            BleDevicesList(
                modifier = Modifier.padding(paddingValues),
                list = state.devices,
                isScanning = state.isScanning,
                onDeviceClick = onDeviceClick,
            )
        },
    )
}

@Composable
private fun BleDevicesList(
    modifier: Modifier = Modifier,
    list: List<ElehantDevice>,
    isScanning: Boolean,
    onDeviceClick: (ElehantDevice) -> Unit,
) {
    // The filter uses remember rather than rememberSaveable, so a configuration change or leaving
    // composition clears it. It starts empty, and every serial contains "", so at first all
    // devices are shown.
    val filteredValue = remember { mutableStateOf("") }
    // Case-insensitive substring match on serialNumber, recomputed on each recomposition. For
    // example, the filter "123" keeps "1234567890" and drops "987654321".
    val currentList = list
        .filter { it.serialNumber.contains(filteredValue.value, ignoreCase = true) }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 50.dp)
    ) {
        // Shared horizontal inset for every list item
        val reusedModifier = Modifier.padding(start = 16.dp, end = 16.dp)
        item {
            Spacer(Modifier.height(16.dp))
            // onValueChange keeps only digit characters, so typing "12a3" stores "123" and the
            // filter never holds anything but digits.
            RainbowTextField.Filled(
                modifier = reusedModifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                value = filteredValue.value,
                onValueChange = { filteredValue.value = it.filter { char -> char.isDigit() } },
                label = stringResource(R.string.bt_meter_meter_number),
                singleLine = true,
                isClearable = false,
                onTrailingIconClick = {},
            )
            // reusedModifier plus another horizontal 16.dp indents this hint by 32.dp on each
            // side, against 16.dp for the field above.
            Text(
                modifier = reusedModifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.bt_meter_code_on_cover_example),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.bodySmall,
            )
        }
        item {
            Row(
                modifier = reusedModifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // reusedModifier here adds a further 16.dp start and end inset inside the Row,
                // which is already inset by the same modifier.
                Text(
                    modifier = reusedModifier,
                    text = stringResource(R.string.bt_meter_found_devices),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.labelLarge,
                )
                // The spinner shows only while isScanning is true. The header row itself is always
                // shown.
                if (isScanning) {
                    RainbowCircularProgressIndicator(Modifier.size(16.dp))
                }
            }
        }
        // Rows are addressed by index into the filtered list. lastIndex lets
        // clipWithRoundedBasedOnPosition round the group's ends and drops the divider on the last
        // row. With three matches, rows 0 and 1 get dividers and row 2 does not.
        items(currentList.size) { index ->
            BleDeviceItem(
                modifier = reusedModifier
                    .clipWithRoundedBasedOnPosition(index, currentList.lastIndex)
                    .animateItem(),
                device = currentList[index],
                hasDivider = index != currentList.lastIndex,
                onDeviceClick = { onDeviceClick(currentList[index]) },
            )
        }
        // The "no devices" row needs a non-blank filter. With an empty filter and no devices yet,
        // only the header (and spinner) is shown.
        if (currentList.isEmpty() && filteredValue.value.isNotBlank()) {
            item {
                NoDevicesFoundItem(modifier = reusedModifier)
            }
        }
    }
}

/**
 * Renders one device row: the title comes from device.toString() and the subtitle is the serial
 * number. A click passes the same device to onDeviceClick. The arrow icon is decorative, so it has
 * no content description.
 */
@Composable
fun BleDeviceItem(
    modifier: Modifier = Modifier,
    hasDivider: Boolean = false,
    device: ElehantDevice,
    onDeviceClick: (ElehantDevice) -> Unit,
) {
    RainbowListItem(
        modifier = modifier,
        text = device.toString(),
        secondaryText = device.serialNumber,
        onClick = { onDeviceClick(device) },
        trailingContent = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = RainbowTheme.colors.textSecondary,
            )
        },
        hasDivider = hasDivider,
    )
}

/**
 * The 16.dp rounded clip is chained after the caller's modifier, so it applies inside any padding
 * passed in.
 */
@Composable
fun NoDevicesFoundItem(modifier: Modifier = Modifier) {
    RainbowListItem(
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
        text = stringResource(R.string.bt_meter_no_devices_found),
    )
}

/**
 * Uses the dark palette with bgSecondary set to black. Four of the five sample devices are built
 * from identical arguments, so the list shows repeated rows. isScanning is true, so the spinner
 * appears.
 */
@Preview
@Composable
fun InputManuallyScreenPreview() {
    SmarthomeTheme(
        colorPalette = getDefaultSmarthomeDarkColorPalette(
            bgSecondary = RainbowPalette.black,
        ),
    ) {
        InputManuallyScreen(
            state = InputManuallyScreenState(
                devices = listOf(
                    ElehantDevice.create(0x02u, 0x03u, 1234567890, 0, 100u, 20, 1u, ""),
                    ElehantDevice.create(0x01u, 0x02u, 987654321, 0, 100u, 20, 1u, ""),
                    ElehantDevice.create(0x01u, 0x02u, 987654321, 0, 100u, 20, 1u, ""),
                    ElehantDevice.create(0x01u, 0x02u, 987654321, 0, 100u, 20, 1u, ""),
                    ElehantDevice.create(0x01u, 0x02u, 987654321, 0, 100u, 20, 1u, ""),
                ),
                isScanning = true,
            ),
            onDeviceClick = {},
            onGoBack = {},
        )
    }
}
