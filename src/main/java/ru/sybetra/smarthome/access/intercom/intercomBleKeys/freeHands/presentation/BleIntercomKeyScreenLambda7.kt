package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.runtime.Composable

import kotlin.collections.emptyMap

import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomKeyScreenState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomWarningBannerState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.KeyPersistenceState

// Screen with a saved key, no warnings and no-op callbacks; the modifier is left at its default
@Composable
internal fun BleIntercomKeyScreenLambda7() {
    // The state has nothing to flag: the switch is on for the saved key, there is no location
    // dialog, bluetooth and location are on with no requirements, so the banner is hidden, and
    // there are no distance settings. Every callback discards its input, so interactions have no
    // effect.
    BleIntercomKeyScreen(
        state = BleIntercomKeyScreenState(
            isSwitchOn = true,
            keySavedState = KeyPersistenceState.SAVED,
            isLocationDialogShown = false,
            bannerState = BleIntercomWarningBannerState(
                isBluetoothOn = true,
                isLocationOn = true,
                bleRequirements = emptyMap(),
            ),
            distanceSettingsState = null,
        ),
        onCheckedChange = {},
        onLocationRequestResult = {},
        onWarningBannerAction = {},
        onShowDistanceSettings = {},
        onClickSaveDistanceSettings = {},
        onGoToPermissions = {},
        onGoBack = {},
    )
}
