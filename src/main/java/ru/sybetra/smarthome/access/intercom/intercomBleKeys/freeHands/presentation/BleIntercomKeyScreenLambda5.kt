/*
 * Shows the deny string in the theme's product accent color. Because it extends RowScope, it can
 * only be called within a Row-scoped content lambda.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
internal fun RowScope.BleIntercomKeyScreenLambda5() {
    Text(
        text = stringResource(id = R.string.deny),
        color = RainbowTheme.colors.productAccent,
    )
}
