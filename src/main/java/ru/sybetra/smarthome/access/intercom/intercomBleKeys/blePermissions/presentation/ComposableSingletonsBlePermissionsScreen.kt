/*
 * Holds two composable lambdas as top-level values. The first draws a 24 dp chevron-right icon
 * tinted with the theme's secondary text colour. The second renders BlePermissionsScreen with a
 * fixed sample state and empty callbacks.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.blePermissions.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * With a null content description, accessibility services treat the icon as decorative.
 */
internal val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_m_outline_chevron_right),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = RainbowTheme.colors.textSecondary
    )
}

/**
 * Both requirements map to false and BLE is not disabled, so the screen shows nothing granted, and
 * taps on its actions do nothing.
 */
internal val lambda2: @Composable () -> Unit = {
    BlePermissionsScreen(
        modifier =
            Modifier
                .fillMaxSize(),
        isBlePermissionsGranted =
            mapOf(
                BleRequirement.BatteryIgnored to false,
                BleRequirement.FineLocationGranted to false
            ),
        isBleDisabled = false,
        onEnableBleDevice = {  },
        onRequestBackgroundFineLocation = {  },
        onRequestFineLocation = {  }
    )
}
