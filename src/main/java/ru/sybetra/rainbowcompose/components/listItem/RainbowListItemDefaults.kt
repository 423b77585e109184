package ru.sybetra.rainbowcompose.components.listItem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Defaults read RainbowTheme.colors, so colors() must run inside composition under that theme.
 * Leading, overline, supporting and trailing share textSecondary with its alpha replaced by 0.6,
 * not multiplied: a textSecondary at 0.8 alpha still yields 0.6. Each argument overrides only its
 * own slot.
 */
object RainbowListItemDefaults {

    /**
     * Returns [RainbowListItemColors] using the default color.
     *
     * @param containerColor color for item container of list item
     * @param headlineColor color for headline text of list item
     * @param leadingColor color for leading icon of list item
     * @param overlineColor color for overline text of list item
     * @param supportingColor color for supporting text of list item
     * @param trailingColor color for trailing icon of list item
     * @param dividerColor color for item divider of list item
     */
    @Composable
    fun colors(
        containerColor: Color = RainbowTheme.colors.surface,
        headlineColor: Color = RainbowTheme.colors.textPrimary,
        leadingColor: Color = RainbowTheme.colors.textSecondary.copy(alpha = 0.6f),
        overlineColor: Color = RainbowTheme.colors.textSecondary.copy(alpha = 0.6f),
        supportingColor: Color = RainbowTheme.colors.textSecondary.copy(alpha = 0.6f),
        trailingColor: Color = RainbowTheme.colors.textSecondary.copy(alpha = 0.6f),
        dividerColor: Color = RainbowTheme.colors.separatorSecondary,
        titleColor: Color = headlineColor,
        titleTextColor: Color = titleColor,
        textColor: Color = titleTextColor,
    ): RainbowListItemColors =
        RainbowListItemColors(
            containerColor = containerColor,
            headlineColor = textColor,
            leadingColor = leadingColor,
            overlineColor = overlineColor,
            supportingColor = supportingColor,
            trailingColor = trailingColor,
            dividerColor = dividerColor,
        )
}
