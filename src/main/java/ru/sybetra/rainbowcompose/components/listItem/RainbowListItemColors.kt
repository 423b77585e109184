package ru.sybetra.rainbowcompose.components.listItem

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Class containing RainbowListItem component colors
 *
 * @param containerColor color for item container of list item
 * @param headlineColor color for headline text of list item
 * @param leadingColor color for leading icon of list item
 * @param overlineColor color for overline text of list item
 * @param supportingColor color for supporting text of list item
 * @param trailingColor color for trailing icon of list item
 * @param dividerColor color for item divider of list item
 */
@Immutable
class RainbowListItemColors(
    val containerColor: Color,
    val headlineColor: Color,
    val leadingColor: Color,
    val overlineColor: Color,
    val supportingColor: Color,
    val trailingColor: Color,
    val dividerColor: Color,
)
