/*
 * Renders a permissions screen that lists Bluetooth-related requirements, each as a row with a
 * switch showing whether it is satisfied, followed by an optional autostart row. The caller owns
 * all state: it passes the requirement map and flags, and the screen only reports taps through
 * onClickRequirement, onRequestAutoStart and onGoBack without changing anything itself.
 * BleRequirementListItem maps each requirement to a localized label and forwards a tap only while
 * that requirement is unsatisfied. The preview renders every requirement as unsatisfied, with the
 * autostart section shown.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.blePermissions.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowSwitch
import ru.sybetra.smarthome.helpers.UtilsUIKt

@Composable
fun BlePermissionsScreen(
    modifier: Modifier = Modifier,
    requirements: Map<BleRequirement, Boolean>,
    onClickRequirement: (BleRequirement) -> Unit,
    shouldRequestAutoStart: Boolean,
    onRequestAutoStart: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same pinned behavior object goes to both the Scaffold's nestedScroll and the app bar, so
    // the bar receives scroll events from the scrolling column.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.permissions),
                onBackClick = onGoBack,
                scrollBehavior = topAppBarScrollBehavior,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            // Padding is applied before clip, so the rounded corners frame the whole inset group
            // of rows rather than each row or the full-width area.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows follow the map's iteration order, and only the last row has no divider:
                // with five entries, indices 0 to 3 get a divider and index 4 does not. An empty
                // map renders no rows, but the hint text below still appears.
                requirements.entries.forEachIndexed { index, entry ->
                    BleRequirementListItem(
                        requirement = entry.key,
                        isSatisfied = entry.value,
                        showDivider = index != requirements.size - 1,
                        onClick = { onClickRequirement(entry.key) },
                    )
                }
            }

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.ble_permissions_general_hint),
                modifier = Modifier
                    .padding(horizontal = 32.dp),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.bodySmall,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // When false, both the autostart row and its explanatory hint are omitted, leaving
            // only the requirement group and the general hint.
            if (shouldRequestAutoStart) {
                RainbowListItem(
                    title = stringResource(R.string.autostart),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    onClick = {
                        onRequestAutoStart()
                    },
                    trailingContent = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                        )
                    },
                )

                Spacer(modifier = Modifier.height(6.dp))

                // The app name is read from the current Context and passed as the format argument
                // of the autostart hint string.
                val context = LocalContext.current
                val appName = UtilsUIKt.getAppName(context)
                Text(
                    text = stringResource(R.string.add_app_to_autostart_hint, appName),
                    modifier = Modifier
                        .padding(horizontal = 32.dp),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun BleRequirementListItem(
    requirement: BleRequirement,
    isSatisfied: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit,
) {
    // Because this when is used as an expression over the enum, it must cover every BleRequirement
    // value, so adding a value to the enum requires a label here before the code compiles.
    val text = when (requirement) {
        BleRequirement.FineLocationGranted -> {
            stringResource(R.string.fine_location)
        }

        BleRequirement.BackgroundLocationGranted -> {
            stringResource(R.string.background_location)
        }

        BleRequirement.NearbyDevicesGranted -> {
            stringResource(R.string.finding_nearby_devices)
        }

        BleRequirement.NotificationsGranted -> {
            stringResource(R.string.title_notification)
        }

        BleRequirement.BatteryIgnored -> {
            stringResource(R.string.app_background_work)
        }
    }

    RainbowListItem(
        title = text,
        onClick = {
            if (!isSatisfied) {
                // Tapping a row that is already satisfied does nothing, so the caller is asked
                // only for requirements that are still missing.
                onClick()
            }
        },
        trailingContent = {
            RainbowSwitch(
                checked = isSatisfied,
                onCheckedChange = { isChecked ->
                    if (isChecked) {
                        // Only turning the switch on triggers the request; turning it off is
                        // ignored. Since checked is bound to isSatisfied, the switch shows a
                        // granted state only after the caller passes an updated map.
                        onClick()
                    }
                },
            )
        },
        showDivider = showDivider,
    )
}

@Preview
@Composable
private fun BlePermissionsScreenPreview() {
    SmarthomeTheme {
        // associateWith builds a map in enum declaration order with every requirement set to
        // false, so the preview shows all rows unsatisfied and dividers on every row except the
        // last.
        BlePermissionsScreen(
            requirements = BleRequirement.entries.associateWith { false },
            onClickRequirement = {},
            shouldRequestAutoStart = true,
            onRequestAutoStart = {},
            onGoBack = {},
        )
    }
}
