/*
 * Maps each bottom tab to its navigation destination id and back; the two functions are inverses
 * over the five tabs, and any other destination has no tab.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.mapper

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.rootBottomTabs.presentation.ui.RootBottomTabs

fun getDestinationId(tab: RootBottomTabs): Int = when (tab) {
    is RootBottomTabs.Main -> R.id.mainFragment
    is RootBottomTabs.Smarties -> R.id.smartiesFragment
    is RootBottomTabs.OurHouse -> R.id.ourHouseFragment
    is RootBottomTabs.Events -> R.id.deviceEventsFragment
    is RootBottomTabs.Profile -> R.id.profileFragment
}

/**
 * Returns fresh default instances, so the result has each tab's default isSelected and
 * visibleBadge values, not any current state.
 */
fun getTabByDestination(destinationId: Int): RootBottomTabs? = when (destinationId) {
    R.id.mainFragment -> RootBottomTabs.Main()
    R.id.smartiesFragment -> RootBottomTabs.Smarties()
    R.id.ourHouseFragment -> RootBottomTabs.OurHouse()
    R.id.deviceEventsFragment -> RootBottomTabs.Events()
    R.id.profileFragment -> RootBottomTabs.Profile()
    else -> null
}
