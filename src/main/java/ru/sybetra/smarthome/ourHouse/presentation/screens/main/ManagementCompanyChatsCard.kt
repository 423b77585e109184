/*
 * Draws the house-chats card as content for an AnimatedVisibility block and forwards taps to
 * onChatsClick.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.smarthome.R

private class ManagementCompanyChatsCard(
    private val chatsCount: Int,
    private val onChatsClick: () -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        CardItem(
            title = stringResource(R.string.house_chats),
            iconRes = R.drawable.ic_m_outline_bubbles,
            onClick = onChatsClick,
            nestedText = chatsCount.takeIf { it >= 1 }?.toString().orEmpty(),
        )
    }
}
