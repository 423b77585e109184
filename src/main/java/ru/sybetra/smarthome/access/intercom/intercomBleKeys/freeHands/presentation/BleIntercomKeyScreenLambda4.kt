/*
 * Shows the allow string in the theme's product accent color. As a RowScope extension, it can only
 * be called from inside a Row-scoped content lambda.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
internal fun RowScope.BleIntercomKeyScreenLambda4() {
    Text(
        text = stringResource(id = R.string.allow),
        color = RainbowTheme.colors.productAccent,
    )
}
