/*
 * Groups the colors a menu item uses for its main text, supporting text, icons and bottom divider.
 */
package ru.sybetra.rainbowcompose.components.menu

import androidx.compose.ui.graphics.Color

public class RainbowMenuItemColors(
    public val textColor: Color,
    public val supportingTextColor: Color,
    public val leadingColor: Color,
    public val trailingColor: Color,
    public val dividerColor: Color,
)
