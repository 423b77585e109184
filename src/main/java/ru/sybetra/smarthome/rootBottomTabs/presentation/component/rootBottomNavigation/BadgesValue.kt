/*
 * Maps each bottom navigation tab to an integer badge count.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.component.rootBottomNavigation

import ru.sybetra.smarthome.rootBottomTabs.presentation.ui.RootBottomTabs

data class BadgesValue(
    val badgesMap: Map<RootBottomTabs, Int>,
)
