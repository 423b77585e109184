/*
 * Wraps the user-info row of the balance list as a lazy-list item lambda, handing the captured
 * screen state and account-change callback to UserInfoItem and ignoring the item scope.
 */
package ru.sybetra.smarthome.profile.balance.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.profile.balance.presentation.model.BalanceScreenState

internal class BalanceUserInfoItemContent(
    private val state: BalanceScreenState,
    private val onChangeAccount: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        UserInfoItem(state, onChangeAccount)
    }
}
