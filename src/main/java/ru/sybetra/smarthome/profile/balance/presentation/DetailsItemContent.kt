/*
 * Renders one balance detail row by index, passing the BalanceDetail's type, title and sum to
 * BalanceDetailItem. Shaping and the divider are measured against state.balanceDetail.lastIndex,
 * so the captured items list is expected to mirror state.balanceDetail in length.
 */
package ru.sybetra.smarthome.profile.balance.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.components.utils.clipWithRoundedBasedOnPosition
import ru.sybetra.smarthome.profile.balance.domain.model.BalanceDetail
import ru.sybetra.smarthome.profile.balance.presentation.component.BalanceDetailItem
import ru.sybetra.smarthome.profile.balance.presentation.model.BalanceScreenState

internal class DetailsItemContent(
    private val items: List<BalanceDetail>,
    private val state: BalanceScreenState
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]

        BalanceDetailItem(
            type = item.type,
            title = item.typeTitle,
            sum = item.sum,
            modifier = Modifier.clipWithRoundedBasedOnPosition(
                position = i,
                items = state.balanceDetail.lastIndex
            ),
            showDivider = i != state.balanceDetail.lastIndex
        )
    }
}
