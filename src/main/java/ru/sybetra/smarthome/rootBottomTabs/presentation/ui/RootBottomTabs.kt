/*
 * Describes the five bottom navigation tabs as immutable values holding an index, icon, label,
 * selection flag and badge flag. Defaults give each tab its fixed index and resources, with Main
 * selected. State changes go through the two copy helpers, which return a new instance of the same
 * subtype instead of mutating.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.sybetra.smarthome.R

/**
 * Being sealed makes every when over it exhaustive, so a new tab must be handled in each mapping
 * and copy helper.
 */
sealed interface RootBottomTabs {
    /**
     * Position index; the defaults run from 0 for Main to 4 for Profile.
     */
    val id: Int
    @get:DrawableRes val iconResId: Int
    @get:StringRes val labelResId: Int
    val isSelected: Boolean
    val visibleBadge: Boolean

    /**
     * Only this tab defaults isSelected to true, so a freshly built default set has Main as the
     * single selected tab.
     */
    data class Main(
        override val id: Int = 0,
        @get:DrawableRes override val iconResId: Int = R.drawable.ic_m_filled_grid,
        @get:StringRes override val labelResId: Int = R.string.main,
        override val isSelected: Boolean = true,
        override val visibleBadge: Boolean = false
    ) : RootBottomTabs

    data class Smarties(
        override val id: Int = 1,
        @get:DrawableRes override val iconResId: Int = R.drawable.ic_m_filled_bolt,
        @get:StringRes override val labelResId: Int = R.string.smarties,
        override val isSelected: Boolean = false,
        override val visibleBadge: Boolean = false
    ) : RootBottomTabs

    data class OurHouse(
        override val id: Int = 2,
        @get:DrawableRes override val iconResId: Int = R.drawable.ic_m_filled_build,
        @get:StringRes override val labelResId: Int = R.string.our_house,
        override val isSelected: Boolean = false,
        override val visibleBadge: Boolean = false
    ) : RootBottomTabs

    data class Events(
        override val id: Int = 3,
        @get:DrawableRes override val iconResId: Int = R.drawable.ic_m_filled_time,
        @get:StringRes override val labelResId: Int = R.string.nav_events,
        override val isSelected: Boolean = false,
        override val visibleBadge: Boolean = false
    ) : RootBottomTabs

    data class Profile(
        override val id: Int = 4,
        @get:DrawableRes override val iconResId: Int = R.drawable.ic_m_filled_profile,
        @get:StringRes override val labelResId: Int = R.string.nav_profile,
        override val isSelected: Boolean = false,
        override val visibleBadge: Boolean = false
    ) : RootBottomTabs
}

/**
 * Dispatches per subtype because copy exists only on the data classes, not on the interface; the
 * result keeps the concrete type and every other field.
 */
fun RootBottomTabs.copyWithUpdateVisibleBadge(visibleBadge: Boolean) = when(this) {
    is RootBottomTabs.Events -> this.copy(visibleBadge = visibleBadge)
    is RootBottomTabs.Main -> this.copy(visibleBadge = visibleBadge)
    is RootBottomTabs.OurHouse -> this.copy(visibleBadge = visibleBadge)
    is RootBottomTabs.Profile -> this.copy(visibleBadge = visibleBadge)
    is RootBottomTabs.Smarties -> this.copy(visibleBadge = visibleBadge)
}

/**
 * Changing one tab here leaves the others untouched, so moving the selection means updating both
 * the old and the new tab.
 */
fun RootBottomTabs.copyWithUpdateSelected(isSelected: Boolean) = when(this) {
    is RootBottomTabs.Events -> this.copy(isSelected = isSelected)
    is RootBottomTabs.Main -> this.copy(isSelected = isSelected)
    is RootBottomTabs.OurHouse -> this.copy(isSelected = isSelected)
    is RootBottomTabs.Profile -> this.copy(isSelected = isSelected)
    is RootBottomTabs.Smarties -> this.copy(isSelected = isSelected)
}
