/*
 * Renders a column of three elevator setting rows: the floor called by card, the user's own floor,
 * and the autocall status. The rows edit nothing themselves. The first two only set caller-owned
 * MutableState flags so the caller can open a sheet or dialog, and they show floors read from the
 * other two states. The autocall row hands off to caller callbacks.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R

@Composable
internal fun ElevatorSettingsColumnContent(
    saveIfNeeded: () -> Unit,
    onAutocallSettingsClick: () -> Unit,
    showTargetFloorSheet: MutableState<Boolean>,
    selectedTargetFloor: MutableState<Elevator.Floor?>,
    showUserFloorDialog: MutableState<Boolean>,
    selectedUserFloor: MutableState<Elevator.Floor?>,
    isAutocallEnabled: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The state holder itself is passed, not its value, so TargetFloorContent reads the
        // current floor and the caller keeps ownership of both flag and selection.
        RainbowListItem(
            title = stringResource(R.string.call_by_card),
            onClick = { showTargetFloorSheet.value = true },
            content = { TargetFloorContent(selectedTargetFloor) },
            divider = true
        )

        RainbowListItem(
            title = stringResource(R.string.my_floor),
            onClick = { showUserFloorDialog.value = true },
            content = { UserFloorContent(selectedUserFloor) },
            divider = true
        )

        // The order of the two callbacks matters: saveIfNeeded runs to completion before
        // onAutocallSettingsClick, so anything it saves is done before the handoff.
        RainbowListItem(
            title = stringResource(R.string.autocall),
            onClick = {
                saveIfNeeded()
                onAutocallSettingsClick()
            },
            content = {
                Row(
                    modifier = Modifier.widthIn(max = 180.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Inside the 180dp cap, the 8dp spacer and 20dp icon are measured first,
                    // leaving the text at most 152dp. With fill = false a short label shrinks to
                    // its own width, while a long one wraps right-aligned against the chevron.
                    Text(
                        text = if (isAutocallEnabled) {
                            stringResource(R.string.switch_on)
                        } else {
                            stringResource(R.string.switch_off)
                        },
                        modifier = Modifier.weight(1f, fill = false),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodyLarge,
                        textAlign = TextAlign.End
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The chevron shares the label's secondary color and has a fixed,
                    // non-localized content description.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
                        contentDescription = "Открыть",
                        modifier = Modifier.size(20.dp),
                        tint = RainbowTheme.colors.textSecondary
                    )
                }
            }
        )
    }
}
