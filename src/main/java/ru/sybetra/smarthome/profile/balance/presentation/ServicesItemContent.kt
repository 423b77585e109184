/*
 * Renders one service row of the balance list by index, mapping a ServiceItemUi from the captured
 * list onto ServicesItem. Corner rounding and the divider are decided from the row index against
 * state.preparedServices.lastIndex, not the items list, so correct shaping relies on items and
 * preparedServices having the same length.
 */
package ru.sybetra.smarthome.profile.balance.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.components.utils.clipWithRoundedBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.profile.balance.presentation.component.ServicesItem
import ru.sybetra.smarthome.profile.balance.presentation.model.BalanceScreenState
import ru.sybetra.smarthome.profile.balance.presentation.model.ServiceItemUi

internal class ServicesItemContent(
    private val items: List<ServiceItemUi>,
    private val state: BalanceScreenState
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]

        ServicesItem(
            serviceName = item.name,
            iconRes = item.iconRes,
            highlighted = item.isActive,
            progress = item.progressTimeUntil,
            statusColor = item.statusColor ?: RainbowTheme.colors.textSecondary,
            statusText = item.status.toTextString(),
            modifier = Modifier.clipWithRoundedBasedOnPosition(
                position = i,
                items = state.preparedServices.lastIndex
            ),
            showDivider = i != state.preparedServices.lastIndex
        )
    }
}
