/*
 * Builds a RainbowMenuItemColors where every slot defaults to a RainbowTheme color, so callers
 * override only the slots they need. It must be called from composition because its defaults read
 * the theme.
 */
package ru.sybetra.rainbowcompose.components.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

public object RainbowMenuItemDefault {
    @Composable
    public fun colors(
        textColor: Color = RainbowTheme.colors.textPrimary,
        supportingTextColor: Color = RainbowTheme.colors.textSecondary,
        leadingColor: Color = RainbowTheme.colors.textSecondary,
        trailingColor: Color = RainbowTheme.colors.textSecondary,
        dividerColor: Color = RainbowTheme.colors.separatorSecondary,
    ): RainbowMenuItemColors {
        // Each call returns a new instance, and nothing is cached between calls.
        return RainbowMenuItemColors(
            textColor = textColor,
            supportingTextColor = supportingTextColor,
            leadingColor = leadingColor,
            trailingColor = trailingColor,
            dividerColor = dividerColor,
        )
    }
}
