/*
 * Shows an elevator's title on a single line and, when either BLE flag is set, adds an 8 dp gap
 * and a BleStatusIndicator after it. The elements go straight into the caller's layout, so the
 * horizontal gap only separates them when they are laid out side by side.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator

@Composable
internal fun ElevatorTitle(
    elevator: Elevator,
    isBleInSight: Boolean,
    isBleOpened: Boolean
) {
    Text(
        text = elevator.titleStr,
        style = RainbowTheme.typography.titleLarge,
        color = RainbowTheme.colors.textPrimary,
        maxLines = 1
    )
    // Either flag shows the indicator. For example, in sight but not opened passes false, and
    // neither flag leaves only the text with no gap.
    if (isBleInSight || isBleOpened) {
        Spacer(modifier = Modifier.width(8.dp))
        BleStatusIndicator(
            isBleOpened
        )
    }
}
