/*
 * Shows a scrollable screen that lists Bluetooth-scan requirements, each with a switch reflecting
 * whether it is met, plus an optional autostart entry. The screen holds no state of its own. The
 * caller passes a map from each requirement to its met flag and gets callbacks for taps, autostart
 * and back navigation. BlePermissionsScreen lays out the bar, the grouped list and the hint texts.
 * BleRequirementListItem turns each map entry into a labelled row with a switch.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.permissions.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.icon.RainbowIcon
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowSwitch
import ru.sybetra.smarthome.helpers.UtilsUIKt
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement

/**
 * Stateless entry point. Rows appear in the map's iteration order, so the caller controls their
 * ordering. Changing a switch only reports back through onClickRequirement; the row redraws only
 * when the caller supplies an updated map.
 */
@Composable
internal fun BlePermissionsScreen(
    modifier: Modifier = Modifier,
    requirements: Map<BleRequirement, Boolean>,
    onClickRequirement: (BleRequirement) -> Unit,
    shouldRequestAutoStart: Boolean,
    onRequestAutoStart: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same scroll behavior goes to both the Scaffold's nestedScroll and the app bar, so the
    // bar sees scrolling of the column below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.permissions),
                onBackButtonClick = onGoBack,
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { padding ->
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding)) {
                // Spacers and the 16.dp side padding with clipping make the rows look like one
                // rounded card, with the grey hint text set further in at 32.dp.
                Spacer(modifier = Modifier.height(32.dp))
                Column(modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(16.dp))) {
                    // The divider is left off only for the last row, found by comparing the index
                    // with size - 1. With five entries, indices 0–3 draw dividers and index 4 does
                    // not. An empty map draws an empty card and shows only the general hint.
                    requirements.entries.forEachIndexed { index, (device, granted) ->
                        BleRequirementListItem(
                            requirement = device,
                            isSatisfied = granted,
                            showDivider = index != requirements.size - 1,
                            onClick = { onClickRequirement(device) }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = stringResource(R.string.ble_permissions_general_hint),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodySmall,
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The autostart row and its hint are composed only when the caller sets this flag.
                // When it is false, the screen ends after the general hint and spacer.
                if (shouldRequestAutoStart) {
                    RainbowListItem(
                        text = stringResource(R.string.autostart),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        onClick = onRequestAutoStart,
                        actions = { RainbowIcon(id = R.drawable.ic_text_field_trailing) },
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // The context is read here only to fetch the app name, which is put into the
                    // autostart hint string.
                    val context = LocalContext.current
                    Text(
                        modifier = Modifier.padding(horizontal = 32.dp),
                        text = stringResource(
                            R.string.add_app_to_autostart_hint,
                            UtilsUIKt.getAppName(context)
                        ),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodySmall,
                    )
                }
            }
        }
    )
}

/**
 * A single requirement row: its label comes from the requirement, and its switch shows
 * isSatisfied.
 */
@Composable
private fun BleRequirementListItem(
    requirement: BleRequirement,
    isSatisfied: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit,
) {
    // The when is used as a value, so it must cover every BleRequirement case for the code to
    // compile. A new requirement needs a label added here.
    val text = when (requirement) {
        BleRequirement.FineLocationGranted -> stringResource(R.string.fine_location)
        BleRequirement.BackgroundLocationGranted -> stringResource(R.string.background_location)
        BleRequirement.NearbyDevicesGranted -> stringResource(R.string.finding_nearby_devices)
        BleRequirement.NotificationsGranted -> stringResource(R.string.title_notification)
        BleRequirement.BatteryIgnored -> stringResource(R.string.app_background_work)
    }
    // A tap on the row fires onClick only while the requirement is unmet. The switch fires it only
    // when turned on, so turning off a met requirement does nothing here.
    RainbowListItem(
        text = text,
        onClick = { if (!isSatisfied) onClick() },
        actions = {
            RainbowSwitch(checked = isSatisfied, onCheckedChange = { if (it) onClick() })
        },
        showDivider = showDivider,
    )
}

/**
 * The preview marks one requirement as unmet and turns on autostart, so both switch states and the
 * autostart section are visible in light and dark themes.
 */
@Composable
@PreviewLightDark
private fun BlePermissionsScreenPreview() =
    SmarthomeTheme {
        BlePermissionsScreen(
            onClickRequirement = {},
            onGoBack = {},
            onRequestAutoStart={},
            requirements = mapOf(
                BleRequirement.FineLocationGranted to true,
                BleRequirement.BackgroundLocationGranted to true,
                BleRequirement.NearbyDevicesGranted to false,
                BleRequirement.NotificationsGranted to true,
                BleRequirement.BatteryIgnored to true,
            ),
            shouldRequestAutoStart = true,
        )
    }
