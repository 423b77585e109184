/*
 * Supplies the balance card as a lazy-list item lambda that draws BalanceCardInfo with the
 * captured state and pay callback, preceded by fixed vertical spacing.
 */
package ru.sybetra.smarthome.profile.balance.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.profile.balance.presentation.model.BalanceScreenState

internal class BalanceCardItemContent(
    private val state: BalanceScreenState,
    private val onPayClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The 32 dp gap lives inside the same item, so it scrolls with the card rather than being
        // a separate list entry.
        Spacer(Modifier.height(32.dp))
        BalanceCardInfo(state, onPayClick)
    }
}
