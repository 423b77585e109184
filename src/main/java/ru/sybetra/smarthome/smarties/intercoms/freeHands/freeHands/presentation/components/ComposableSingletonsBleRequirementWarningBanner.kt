package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomWarningBannerState

// Sample banner with bluetooth and location both turned off
internal val bleRequirementWarningBannerSample: @Composable () -> Unit = {
    BleRequirementWarningBanner(
        bannerState = BleIntercomWarningBannerState(
            isBluetoothOn = false,
            isLocationOn = false,
            bleRequirements = emptyMap(),
        ),
        onClick = {},
    )
}
