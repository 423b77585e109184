/*
 * Shows the about and chats cards one under the other, and each fades and slides in from the top,
 * or out toward it, as its condition changes. The two blocks are independent, so either card can
 * appear alone. Both read values captured at construction, so a changed flag or count takes effect
 * only through a new instance.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import ru.sybetra.smarthome.R

private class ManagementCompanyVisibility(
    private val isShowAbout: Boolean,
    private val chatsCount: Int,

    private val onAboutClick: () -> Unit,
    private val title: String,

    private val onChatsClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Expanding from the top and shrinking toward it keeps the card's top edge fixed while its
        // height animates.
        AnimatedVisibility(
            visible = isShowAbout,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) {
            CardItem(
                title = stringResource(R.string.about_management_company),
                resId = R.drawable.ic_m_outline_circle_info,
                onClick = onAboutClick,
                label = title,
            )
        }

        AnimatedVisibility(
            visible = chatsCount > 0,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) {
            CardItem(
                title = stringResource(R.string.house_chats),
                resId = R.drawable.ic_m_outline_bubbles,
                onClick = onChatsClick,
                label = chatsCount.takeIf { it >= 1 }?.toString().orEmpty(),
            )
        }
    }
}

/**
 * The about and chats cards of the company page (OurHouseScreen, AboutScreen call it by this name).
 */
@Composable
internal fun ManagementCompanyContent(
    isShowAbout: Boolean,
    title: String,
    chatsCount: Int,
    onAboutClick: () -> Unit,
    onChatsClick: () -> Unit,
) {
    ManagementCompanyVisibility(isShowAbout, chatsCount, onAboutClick, title, onChatsClick).invoke()
}
