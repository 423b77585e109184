/*
 * Wraps the Material 3 Switch so that, unless the caller passes its own colors, the thumb, track
 * and border take their colors from RainbowTheme, with both borders transparent.
 */
package ru.sybetra.rainbowcompose.components.switch_

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable

import ru.sybetra.rainbowcompose.foundation.RainbowTheme

@Composable
public fun RainbowSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    colors: SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = RainbowTheme.colors.white,
        checkedTrackColor = RainbowTheme.colors.productAccent,
        checkedBorderColor = RainbowTheme.colors.transparent,
        uncheckedThumbColor = RainbowTheme.colors.grey,
        uncheckedTrackColor = RainbowTheme.colors.fillSecondary,
        uncheckedBorderColor = RainbowTheme.colors.transparent
    )
) {
    // The checked state lives with the caller, so the switch only moves if checked is updated from
    // onCheckedChange.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = colors
    )
}
