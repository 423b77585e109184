/*
 * Draws a bottom navigation bar with one item per entry of the given tab list, in list order. Each
 * item's selected state, badge, icon and label come from that tab's own properties. A tap only
 * passes the tab to the callback, so the caller must supply a new list with the updated selection
 * for the highlight to move.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.component.rootBottomNavigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.badge.Badge
import ru.sybetra.smarthome.rootBottomTabs.presentation.ui.RootBottomTabs

@Composable
fun RootBottomNavigation(
    tabs: List<RootBottomTabs>,
    onChangeSelectedTab: (RootBottomTabs) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The standard navigation-bar insets get 8 dp more on the left and right, so items sit that
    // far further in from each side than the system padding alone.
    NavigationBar(
        modifier = modifier,
        containerColor = RainbowTheme.colors.surfaceHigh,
        windowInsets = NavigationBarDefaults.windowInsets.add(
            WindowInsets(
                left = 8.dp,
                right = 8.dp
            )
        )
    ) {
        // An empty list gives an empty bar. Selected items use productAccent for icon and text on
        // a productAccent indicator at 10% alpha, and unselected items use textSecondary.
        tabs.forEach { tab ->
            NavigationBarItem(
                selected = tab.isSelected,
                onClick = { onChangeSelectedTab(tab) },
                icon = {
                    BadgedBox(
                        badge = {
                            if (tab.visibleBadge) {
                                // The badge slot is filled only while visibleBadge is true;
                                // otherwise BadgedBox shows just the icon.
                                Badge(0)
                            }
                        }
                    ) {
                        // With a null contentDescription the icon is treated as decorative,
                        // leaving the label text to name the item.
                        Icon(
                            painter = painterResource(tab.iconResId),
                            contentDescription = null
                        )
                    }
                },
                label = {
                    Text(
                        text = stringResource(tab.labelResId),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RainbowTheme.typography.labelMedium
                    )
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = RainbowTheme.colors.productAccent,
                    selectedTextColor = RainbowTheme.colors.productAccent,
                    indicatorColor = RainbowTheme.colors.productAccent.copy(alpha = 0.1f),
                    unselectedIconColor = RainbowTheme.colors.textSecondary,
                    unselectedTextColor = RainbowTheme.colors.textSecondary
                )
            )
        }
    }
}

@Preview
@Composable
private fun RootBottomNavigationPreview() {
    SmarthomeTheme {
        // The callback does nothing here, so taps in the preview never change which tab is
        // highlighted.
        RootBottomNavigation(
            tabs = listOf(
                RootBottomTabs.Main(),
                RootBottomTabs.Smarties(),
                RootBottomTabs.OurHouse(),
                RootBottomTabs.Events(),
                RootBottomTabs.Profile()
            ),
            onChangeSelectedTab = {}
        )
    }
}
