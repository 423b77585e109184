/*
 * Stores a composable lambda that draws RootBottomNavigation with five freshly built tabs in fixed
 * order: Main, Smarties, OurHouse, Events, Profile.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.component.rootBottomNavigation

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.rootBottomTabs.presentation.ui.RootBottomTabs

internal val rootBottomNavigationSample: @Composable () -> Unit = {
    RootBottomNavigation(
        tabs =
            listOf(
                RootBottomTabs.Main(),
                RootBottomTabs.Smarties(),
                RootBottomTabs.OurHouse(),
                RootBottomTabs.Events(),
                RootBottomTabs.Profile(),
            ),
        onChangeSelectedTab = {},
    )
}
