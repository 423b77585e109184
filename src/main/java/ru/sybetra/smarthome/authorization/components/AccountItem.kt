/*
 * One stored account in the quick log-in list: a tap logs in with it, the menu button or a swipe
 * to the left offers its removal. While its log-in runs, a progress indicator replaces the menu.
 */
package ru.sybetra.smarthome.authorization.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/**
 * Holds no state of its own: whether the row is swiped open comes from swipedAccountLogin, and
 * every action goes out through the callbacks. The trash action and a left swipe both call
 * onDeleteClick, while the menu button calls onEditClick.
 */
@Composable
fun AccountItem(
    accountName: String,
    login: String,
    swipedAccountLogin: String?,
    isLoadingZoneData: Boolean,
    modifier: Modifier = Modifier,
    onFastLoginClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onEditClick: () -> Unit,
) {
    // isRevealed compares swipedAccountLogin with accountName, not with login, so the row opens
    // only when the caller passes this account's name in that parameter.
    SwipeableItemWithActions(
        modifier = modifier,
        isRevealed = swipedAccountLogin == accountName,
        onDeleteAction = onDeleteClick,
        actions = {
            IconButton(onClick = onDeleteClick) {
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_trash),
                    contentDescription = null,
                    tint = RainbowTheme.colors.textSecondary,
                )
            }
        },
    ) {
        // While isLoadingZoneData is true the row's click is null, so no second log-in can start,
        // and the spinner takes the menu button's place.
        RainbowListItem(
            title = accountName,
            subtitle = login,
            onClick = if (isLoadingZoneData) null else onFastLoginClick,
            trailing = {
                if (isLoadingZoneData) {
                    RainbowCircularProgressIndicator(modifier = Modifier.size(24.dp))
                } else {
                    IconButton(onClick = onEditClick) {
                        Icon(
                            painter = painterResource(R.drawable.ic_m_outline_menu_vertical),
                            contentDescription = null,
                            tint = RainbowTheme.colors.textSecondary,
                        )
                    }
                }
            },
        )
    }
}
