/*
 * Renders a Material3 dropdown menu item with one line of main text, an optional second line,
 * optional icons and an optional bottom divider, styled from RainbowTheme and a
 * RainbowMenuItemColors set. The item's height comes from a composition local, so a surrounding
 * menu can set it once for every item. Text colors go straight to the Text composables, while icon
 * colors pass through MenuDefaults.itemColors. Two previews render the same item at normal scale
 * and at 1.5x font scale.
 */
package ru.sybetra.rainbowcompose.components.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

@Composable
public fun RainbowMenuItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = false,
    supportingText: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    colors: RainbowMenuItemColors = RainbowMenuItemDefault.colors(),
) {
    // Every item gets this fixed height, and each text row is limited to one ellipsized line, so
    // larger fonts cannot make the item taller.
    val itemHeight = LocalRainbowMenuItemHeight.current
    // Draws a thin divider along the bottom edge when the flag is set
    val drawWithDivider = remember(showDivider, colors) {
        // The drawer is rebuilt only when showDivider or the colors instance changes.
        // RainbowMenuItemColors is not a data class, so a new instance holding equal colors still
        // counts as a change.
        fun ContentDrawScope.() {
            // The content is drawn first so the divider sits on top of it.
            drawContent()
            if (showDivider) {
                val stroke = 0.33f.dp
                val strokePx = stroke.toPx()
                // The line is centered half a stroke above the bottom edge so the whole stroke
                // stays inside the bounds. At density 3 the stroke is 0.99 px, and y is height
                // minus 0.495.
                val y = size.height - strokePx / 2f
                drawLine(
                    color = colors.dividerColor,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokePx,
                )
            }
        }
    }

    // The divider drawing is chained after the height modifier, so it measures against the fixed
    // item size.
    DropdownMenuItem(
        text = {
            Column {
                Text(
                    text = text,
                    style = RainbowTheme.typography.bodyLarge,
                    color = colors.textColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                // Without supporting text, the column holds only the main line.
                if (supportingText != null) {
                    Text(
                        text = supportingText,
                        style = RainbowTheme.typography.bodyMedium,
                        color = colors.supportingTextColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        },
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .height(itemHeight)
            .drawWithContent(drawWithDivider),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        colors = MenuDefaults.itemColors(
            leadingIconColor = colors.leadingColor,
            trailingIconColor = colors.trailingColor,
        ),
    )
}

@Preview
@Composable
private fun RainbowMenuItemPreview() {
    RainbowTheme {
        RainbowMenuItem(
            text = "Menu item",
            onClick = {},
            supportingText = "Supporting text",
        )
    }
}

/**
 * Shows the same item under the ru locale at 1.5x font scale, to check how enlarged text fits the
 * fixed height.
 */
@Preview(locale = "ru", fontScale = 1.5f)
@Composable
private fun RainbowMenuItemLargePreview() {
    RainbowTheme {
        RainbowMenuItem(
            text = "Menu item",
            onClick = {},
            supportingText = "Supporting text",
        )
    }
}
