/*
 * Draws the hands-free intercom key screen as a stateless composable built entirely from a
 * BleIntercomKeyScreenState. Every user action leaves through a callback, and the only state held
 * locally is scroll and sheet state. The main composable reads fields of the state to decide what
 * to show: the location dialog, the distance-settings bottom sheet, the intercom card or its
 * shimmer, the warning banner and the switch rows. DistanceSettingsBottomSheet turns the saving
 * status into a footer for BleDistanceSettingsContent. SwitchShimmer stands in for the switch row
 * while key persistence is UNKNOWN. The dialog and the sheet close only when the caller clears the
 * state that shows them, after onLocationRequestResult or onShowDistanceSettings(false).
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.components.RainbowSwitch
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomCard
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleDistanceSettingsContent
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleDistanceSettingsFooter
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleRequirementWarningBanner
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleRequirementWarningBannerAction
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.BleIntercomDistanceSettingsState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.BleIntercomKeyScreenState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.DistanceSettingsSavingStatus
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.KeyPersistenceState

/**
 * Renders the screen from state and reports user actions through the callbacks. It never changes
 * what it shows by itself, so the switch, dialog and sheet change only after the caller publishes
 * a new state. onCheckedChange is passed the switch's requested value, and onShowDistanceSettings
 * receives true to open the sheet or false to close it.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun BleIntercomKeyScreen(
    modifier: Modifier = Modifier,
    state: BleIntercomKeyScreenState,
    onCheckedChange: (Boolean) -> Unit,
    onLocationRequestResult: (Boolean) -> Unit,
    onWarningBannerAction: (BleRequirementWarningBannerAction) -> Unit,
    onShowDistanceSettings: (Boolean) -> Unit,
    onClickSaveDistanceSettings: () -> Unit,
    onGoToPermissions: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The pinned behavior keeps the app bar from collapsing. The nestedScroll connection on the
    // Scaffold passes it scroll events from the scrolling column below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.free_hands),
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
                onBackClick = onGoBack
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        if (state.isLocationDialogShown) LocationRequestAlertDialog(
            onDisagree = { onLocationRequestResult(false) },
            onAgree = { onLocationRequestResult(true) }
        )

        // The sheet is composed whenever distanceSettingsState is non-null. Dismissing it only
        // calls onShowDistanceSettings(false), so it stays on screen until the caller sets that
        // field back to null.
        if (state.distanceSettingsState != null) {
            DistanceSettingsBottomSheet(
                distanceSettingsState = state.distanceSettingsState,
                onClickSave = onClickSaveDistanceSettings,
                onDismissRequest = { onShowDistanceSettings.invoke(false) }
            )
        }

        // verticalScroll comes before padding(innerPadding), so the Scaffold padding lies inside
        // the scrolled content and moves with it instead of staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            // Until display data arrives, a shimmer of the same 180dp size holds the space so
            // nothing below jumps. A null title falls back to the formatted intercom_number string
            // with doorNumber. Taps on the card do nothing.
            if (state.intercomDisplayData != null) IntercomCard(
                address = state.intercomDisplayData.address,
                title = state.intercomDisplayData.title ?: stringResource(
                    R.string.intercom_number,
                    state.intercomDisplayData.doorNumber
                ),
                imageUrl = state.intercomDisplayData.imageUrl,
                onClick = {},
                modifier = Modifier
                    .size(180.dp)
                    .aspectRatio(1f)
            ) else Shimmer(
                modifier = Modifier
                    .size(180.dp)
                    .aspectRatio(1f),
                shape = RoundedCornerShape(32.dp)
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The banner is visible only when bannerState exists and its shouldShow is true. The
            // inner null check also covers the exit animation: if bannerState turns null, the
            // content is empty while it animates out, so only a shouldShow change fades out a
            // visible banner.
            AnimatedVisibility(visible = (state.bannerState?.shouldShow == true)) {
                if (state.bannerState != null) BleRequirementWarningBanner(
                    bannerState = state.bannerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 32.dp),
                    onAction = onWarningBannerAction
                )
            }

            // Shows a placeholder while it is not yet known whether the key is saved
            Crossfade(state.keySavedState == KeyPersistenceState.UNKNOWN, label = "Shimmer") {
                // it is the Crossfade target, true while key persistence is UNKNOWN. Both branches
                // fill the width, so the crossfade swaps them in place.
                if (it) {
                    SwitchShimmer(Modifier.fillMaxWidth())
                } else {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The row is enabled only when the key state is SAVED. checked comes
                        // straight from state.isSwitchOn, so a toggle shows only after the caller
                        // updates that field.
                        RainbowListItem(
                            headline = stringResource(R.string.free_hands),
                            enabled = state.keySavedState == KeyPersistenceState.SAVED,
                            trailingContent = {
                                RainbowSwitch(
                                    checked = state.isSwitchOn,
                                    onCheckedChange = onCheckedChange
                                )
                            }
                        )

                        // The opening-distance row appears only once the key is SAVED. Tapping it
                        // asks the caller, with true, to open the settings sheet.
                        AnimatedVisibility(visible = state.keySavedState == KeyPersistenceState.SAVED) {
                            RainbowListItem(
                                headline = stringResource(R.string.ble_opening_distance),
                                onClick = { onShowDistanceSettings.invoke(true) },
                                trailingContent = { RainbowChevronIcon() }
                            )
                        }
                    }
                }
            }

            // This block uses the same SAVED condition as the distance row but sits outside the
            // Crossfade, so its hint, info row and permissions link appear and disappear together
            // with that row.
            AnimatedVisibility(visible = state.keySavedState == KeyPersistenceState.SAVED) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                            .padding(top = 6.dp),
                        text = stringResource(R.string.set_distance_to_intercom),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodySmall
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    // This switch is fixed as checked and disabled, with a no-op handler. It only
                    // tells the user about this way of opening and offers no setting.
                    RainbowListItem(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        headline = stringResource(R.string.open_by_placing_phone_closely),
                        trailingContent = {
                            RainbowSwitch(
                                checked = true,
                                enabled = false,
                                onCheckedChange = {}
                            )
                        }
                    )

                    Text(
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                            .padding(top = 6.dp),
                        text = stringResource(R.string.open_by_placing_phone_closely_description),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodySmall
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    RainbowListItem(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        headline = stringResource(R.string.permissions),
                        onClick = onGoToPermissions,
                        trailingContent = {
                            RainbowChevronIcon()
                        }
                    )
                }
            }
            // The bottom spacer leaves room below the last item when the content is scrolled to
            // its end.
            Spacer(modifier = Modifier.height(52.dp))
        }
    }
}

/**
 * Shows the distance settings in a modal sheet. It passes the saved and current RSSI values
 * through unchanged and turns savingStatus into the footer. The save action and dismissal go
 * straight to the given callbacks.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun DistanceSettingsBottomSheet(
    distanceSettingsState: BleIntercomDistanceSettingsState,
    onClickSave: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet fully expanded, with no half-height stop. Its
    // state is remembered only while the sheet stays composed, so each time it is shown again it
    // starts fresh.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = RainbowTheme.colors.bgSecondary
    ) {
        val savedValue = distanceSettingsState.savedRssi
        val currentValue = distanceSettingsState.currentRssi
        // This is an exhaustive when over the enum, so a new DistanceSettingsSavingStatus value
        // needs a branch here. ERROR_UPDATING_KEY always shows the same generic error text, since
        // the state carries no message.
        val footer: BleDistanceSettingsFooter = when (distanceSettingsState.savingStatus) {
            DistanceSettingsSavingStatus.CAN_SAVE -> BleDistanceSettingsFooter.SaveButton
            DistanceSettingsSavingStatus.SAVING_NEW_RSSI -> BleDistanceSettingsFooter.Loading
            DistanceSettingsSavingStatus.SUCCESS -> BleDistanceSettingsFooter.Success
            DistanceSettingsSavingStatus.ERROR_UPDATING_KEY -> BleDistanceSettingsFooter.Error(
                stringResource(R.string.unexpected_error_occured)
            )
        }

        BleDistanceSettingsContent(
            savedRssi = savedValue,
            currentRssi = currentValue,
            footer = footer,
            onClickSave = onClickSave
        )
    }
}

/**
 * Asks the user to agree to location access. Tapping outside or pressing back counts as
 * disagreeing, so the caller always gets either true or false.
 */
@Composable
private fun LocationRequestAlertDialog(
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
) {
    RainbowAlertDialog(
        modifier = Modifier.width(312.dp),
        text = { Text(text = stringResource(R.string.structured_key_onboarding_location_rationale_message)) },
        confirmButton = { TextButton(onClick = onAgree) { Text(text = stringResource(R.string.agree)) } },
        dismissButton = { TextButton(onClick = onDisagree) { Text(text = stringResource(R.string.disagree)) } },
        onDismissRequest = onDisagree
    )
}

/**
 * Mimics the free-hands list row: the same 16dp side margin, 16dp rounded corners, surface
 * background and 16dp by 12dp inner padding. This keeps the Crossfade to the real row from
 * shifting the layout.
 */
@Composable
internal fun SwitchShimmer(modifier: Modifier) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(RainbowTheme.colors.surface)
            .padding(16.dp, 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the headline bar take all remaining width, which pushes the switch pill
        // to the end of the row. The inner 144dp bar stands in for the headline text.
        Box(Modifier.padding(end = 16.dp).weight(1f)) {
            Box(
                Modifier
                    .width(144.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = RainbowTheme.colors.grey4
                    )
            )
        }

        // A 100dp corner radius on a 32dp-high box is more than half its height, so the corners
        // become a full pill the size of a 52 by 32 switch.
        Box(
            Modifier
                .clip(RoundedCornerShape(100.dp))
                .width(52.dp)
                .height(32.dp)
                .background(
                    color = RainbowTheme.colors.grey4
                )
        )
    }
}

/**
 * The preview only applies SmarthomeTheme and has no content, so it renders an empty themed
 * surface.
 */
@Preview
@Composable
private fun BleIntercomKeyScreenPreview() {
    SmarthomeTheme {

    }
}
