/*
 * Shows a warning card for the first unmet Bluetooth-scanning requirement in a
 * BleIntercomWarningBannerState and reports the user's tap as a BleRequirementWarningBannerAction.
 * A fixed-priority when picks the title, body text and action. It reads them from the state's
 * requirement map and from its location and Bluetooth switches. It returns early, so no card is
 * composed once every check passes. Otherwise the card shows the title, the body and a
 * right-aligned button whose label depends on the chosen action, and the caller decides what that
 * action does.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.BleIntercomWarningBannerState
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
internal fun BleRequirementWarningBanner(
    modifier: Modifier = Modifier,
    bannerState: BleIntercomWarningBannerState,
    onAction: (BleRequirementWarningBannerAction) -> Unit
) {
    // These are declared without values, so every when branch must assign all three before the
    // card reads them; the else branch returns instead.
    val bannerTitle: String
    val bannerText: String
    val action: BleRequirementWarningBannerAction

    // Only the first unmet requirement is shown; nothing is drawn when all are met.
    when {
        // Comparing with false treats a requirement that is absent from the map (null) as met and
        // skips it. Background location is checked before fine location, so when both are denied
        // the banner asks for fine and background location together.
        bannerState.bleRequirements[BleRequirement.BackgroundLocationGranted] == false -> {
            bannerTitle = stringResource(R.string.allow_fine_and_background_location)
            bannerText = stringResource(R.string.free_hands_permission_rationale_1)
            action = BleRequirementWarningBannerAction.GrantLocation
        }

        bannerState.bleRequirements[BleRequirement.FineLocationGranted] == false -> {
            bannerTitle = stringResource(R.string.allow_fine_location)
            bannerText = stringResource(R.string.free_hands_permission_rationale_1)
            action = BleRequirementWarningBannerAction.GrantLocation
        }

        // The location-services switch is checked only after both location permissions and before
        // the nearby-devices permission, so the branch order sets which prompt the user sees
        // first.
        !bannerState.isLocationOn -> {
            bannerTitle = stringResource(R.string.turn_on_location)
            bannerText = stringResource(R.string.free_hands_permission_rationale_1)
            action = BleRequirementWarningBannerAction.EnableLocation
        }

        bannerState.bleRequirements[BleRequirement.NearbyDevicesGranted] == false -> {
            bannerTitle = stringResource(R.string.allow_app_to_find_nearby_devices)
            bannerText = stringResource(R.string.free_hands_permission_rationale_1)
            action = BleRequirementWarningBannerAction.GrantBluetooth
        }

        !bannerState.isBluetoothOn -> {
            bannerTitle = stringResource(R.string.turn_on_bluetooth)
            bannerText = stringResource(R.string.free_hands_permission_rationale_1)
            action = BleRequirementWarningBannerAction.EnableBluetooth
        }

        bannerState.bleRequirements[BleRequirement.NotificationsGranted] == false -> {
            bannerTitle = stringResource(R.string.allow_app_to_post_notifications)
            bannerText = stringResource(R.string.free_hands_permission_rationale_1)
            action = BleRequirementWarningBannerAction.GrantNotifications
        }

        // Battery optimization is the last check and the only one that uses the second rationale
        // text.
        bannerState.bleRequirements[BleRequirement.BatteryIgnored] == false -> {
            bannerTitle = stringResource(R.string.allow_app_to_work_in_background)
            bannerText = stringResource(R.string.free_hands_permission_rationale_2)
            action = BleRequirementWarningBannerAction.IgnoreBatteryOptimizations
        }

        else -> return
    }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = RainbowTheme.colors.surface
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = bannerTitle,
                style = RainbowTheme.typography.titleMedium,
                color = RainbowTheme.colors.textPrimary
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = bannerText,
                style = RainbowTheme.typography.bodyMedium,
                color = RainbowTheme.colors.textPrimary
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Actions that turn on a system switch get the Enable label, and every permission or
            // exemption action gets Allow. For example, EnableBluetooth shows Enable and
            // GrantNotifications shows Allow.
            val buttonText = when (action) {
                BleRequirementWarningBannerAction.EnableLocation,
                BleRequirementWarningBannerAction.EnableBluetooth -> stringResource(R.string.enable)

                else -> stringResource(R.string.allow)
            }

            // The lambda captures the action chosen above, so a tap reports the same requirement
            // the banner describes.
            RainbowFilledButton(
                text = buttonText,
                onClick = { onAction(action) },
                modifier = Modifier.align(Alignment.End)
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun BleRequirementBannerPreview() {
    SmarthomeTheme {

    }
}
