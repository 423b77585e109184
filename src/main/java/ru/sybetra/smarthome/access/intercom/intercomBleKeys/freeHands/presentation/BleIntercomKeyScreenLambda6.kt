/*
 * Shows a location prompt in the primary text color and bodyLarge style, with the app's name
 * filled into the prompt string.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUIKt

@Composable
internal fun BleIntercomKeyScreenLambda6() {
    // The name is looked up from the current composition's Context and passed as the string
    // resource's format argument.
    val context = LocalContext.current
    Text(
        text = stringResource(id = R.string.app_name_enable_location_prompt, UtilsUIKt.getAppName(context)),
        color = RainbowTheme.colors.textPrimary,
        style = RainbowTheme.typography.bodyLarge,
    )
}
