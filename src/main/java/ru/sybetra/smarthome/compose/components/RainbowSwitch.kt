/*
 * Wraps the Material 3 Switch in a fixed 52 by 32 dp size with Rainbow theme colours, and builds a
 * read-only variant that shows a lock drawable in the thumb. A titled row pairs either variant
 * with a label and keeps its own checked state. The preview renders four such rows inside
 * SmarthomeTheme.
 */
package ru.sybetra.smarthome.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

private const val SWITCH_HEIGHT_DP = 32
private const val SWITCH_WIDTH_DP = 52

/**
 * The caller owns checked: a tap is only reported through onCheckedChange, and the switch moves
 * once the caller passes the new value back. Borders are transparent in both states, so only the
 * track and thumb colours tell the states apart.
 */
@Composable
fun RainbowSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
) {
    val size = Modifier
        .width(SWITCH_WIDTH_DP.dp)
        .height(SWITCH_HEIGHT_DP.dp)

    // Enabled defaults to true; the disabled colour set is Material's own.
    Switch(
        modifier = size,
        checked = checked,
        onCheckedChange = onCheckedChange,
        thumbContent = thumbContent,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = RainbowTheme.colors.white,
            checkedTrackColor = RainbowTheme.colors.productAccent,
            checkedBorderColor = RainbowTheme.colors.transparent,
            checkedIconColor = RainbowPalette.greyOpacity95,
            uncheckedThumbColor = RainbowTheme.colors.grey,
            uncheckedTrackColor = RainbowTheme.colors.fillSecondary,
            uncheckedBorderColor = RainbowTheme.colors.transparent,
            uncheckedIconColor = RainbowTheme.colors.white,
        ),
    )
}

/**
 * With onCheckedChange null, the Material Switch takes no input, so the value changes only when
 * the caller recomposes with a new checked. Tint Unspecified keeps the drawable's own colours
 * instead of RainbowSwitch's icon colours.
 */
@Composable
fun RainbowSwitchLocked(
    checked: Boolean,
) {
    RainbowSwitch(
        checked = checked,
        onCheckedChange = null,
        thumbContent = {
            Icon(
                tint = Color.Unspecified,
                painter = painterResource(R.drawable.ic_lock_switch),
                contentDescription = "Switch Icon",
            )
        },
    )
}

/**
 * Rows three and four differ only in checked, showing the lock on both the unchecked and checked
 * tracks.
 */
@Preview
@Composable
private fun RainbowSwitchesPreview() {
    SmarthomeTheme {
        Column(Modifier.padding(15.dp)) {
            RainbowSwitchWithTitle("Выключатель", checked = false)
            RainbowSwitchWithTitle("Выключатель со значением", checked = true)
            RainbowSwitchWithTitle("Заблокированный переключатель", checked = false, locked = true)
            RainbowSwitchWithTitle("Заблокированный переключатель", checked = true, locked = true)
        }
    }
}

@Composable
internal fun RainbowSwitchWithTitle(
    title: String,
    checked: Boolean,
    locked: Boolean? = null,
) {
    // remember has no key, so checked only seeds the state on first composition; a different
    // checked passed later is ignored.
    var checkState by remember { mutableStateOf(checked) }

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the switch leaves, which pushes the switch to
        // the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = Color.White,
            style = RainbowTheme.typography.titleLarge,
        )

        // Any non-null locked, false included, selects the locked switch; only null gives the
        // tappable switch that writes back to checkState.
        when (locked) {
            null -> RainbowSwitch(
                checked = checkState,
                onCheckedChange = {
                    // Пример обработки нажатия на switch
                    checkState = it
                },
            )
            else -> RainbowSwitchLocked(checkState)
        }
    }
}
