/*
 * Top bar of the main tab. Its title follows the app bar state (the app name, or the no-internet
 * or server-unavailable message); the actions open the notifications, with the unread count as a
 * badge, and add smarties. The scroll behavior lets the bar react to the grid's scrolling.
 */
package ru.sybetra.smarthome.main.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.badge.Badge

/**
 * Stateless: every value comes from the parameters, and both taps only call the given callbacks.
 */
@Composable
fun MainAppBar(
    appBarState: MainAppBarState,
    onOpenNotifications: () -> Unit,
    onAddSmarties: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
) {
    // The when is exhaustive over the app bar states, so adding a new state fails to compile until
    // it gets a title here. Default is matched by type and the other two as objects.
    val title = when (appBarState) {
        is MainAppBarState.Default -> stringResource(R.string.app_name)
        MainAppBarState.NoInternet -> stringResource(R.string.no_internet_connection)
        MainAppBarState.ServerUnavailable -> stringResource(R.string.service_unavailable)
    }
    // Only the Default state carries a badge count; the other states fall back to 0, so no badge
    // is drawn while offline or while the server is unavailable.
    val unreadCount = (appBarState as? MainAppBarState.Default)?.notificationsCountOnBadge ?: 0
    // Both actions share one vertically centered row, with notifications first.
    RainbowAppBar(
        modifier = modifier,
        title = title,
        scrollBehavior = scrollBehavior,
        actions = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A tap on the icon or on its badge goes to onOpenNotifications.
                IconButton(onClick = onOpenNotifications) {
                    // A Box, so the badge can sit over the icon's top end.
                    Box {
                        Icon(
                            imageVector = Icons.Outlined.Notifications,
                            contentDescription = stringResource(R.string.notifications),
                            tint = RainbowTheme.colors.textPrimary,
                        )
                        // A count of zero or less draws no badge; for example, 3 unread
                        // notifications show a badge with 3.
                        if (unreadCount > 0) {
                            Badge(count = unreadCount, modifier = Modifier.align(Alignment.TopEnd))
                        }
                    }
                }
                IconButton(onClick = onAddSmarties) {
                    Icon(
                        imageVector = Icons.Outlined.Add,
                        contentDescription = null,
                        tint = RainbowTheme.colors.textPrimary,
                    )
                }
            }
        },
    )
}
