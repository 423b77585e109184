/*
 * The autocall list's top bar title, back icon and rows: each row names an elevator (its title
 * and address) and says whether its autocall is on; a tap opens that elevator's autocall settings.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R

@Composable
internal fun AutoCallsTopBar() {
    Text(text = stringResource(R.string.autocall), color = RainbowTheme.colors.textPrimary)
}

@Composable
internal fun NavigationBackIcon() {
    Icon(painter = painterResource(R.drawable.ic_arrow), contentDescription = stringResource(R.string.back))
}

@Composable
internal fun AutocallListItem(
    elevator: Elevator,
    autocallEnabledMap: Map<String, Boolean>,
    onElevatorClick: (Elevator) -> Unit,
) {
    RainbowListItem(
        title = elevator.titleStr,
        subtitle = elevator.address.orEmpty(),
        onClick = { onElevatorClick(elevator) },
        trailing = {
            Text(
                text = stringResource(if (autocallEnabledMap[elevator.id] == true) R.string.switch_on else R.string.switch_off),
                color = RainbowTheme.colors.textSecondary,
            )
        },
        divider = true,
    )
}
