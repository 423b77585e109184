/*
 * Draws a themed Material 3 list row. Many alias parameters are folded into one title, subtitle,
 * overline, slot set, colour set and divider flag. The result is laid out as a ListItem inside a
 * Box, and the Box owns the row's background and click handling. The ListItem's own container is
 * transparent, so the Box background shows through it. The divider is stacked at the Box's bottom
 * start over the row. Two previews render a titled row and rows built from RainbowListItemData.
 */
package ru.sybetra.rainbowcompose.components.listItem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

@Composable
public fun RainbowListItem(
    title: String = "",
    modifier: Modifier = Modifier,
    overline: String = "",
    subtitle: String = "",
    titleMaxLines: Int = Int.MAX_VALUE,
    onClick: (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    divider: Boolean = false,
    colors: RainbowListItemColors = RainbowListItemDefaults.colors(),
    text: String? = null,
    headline: String? = null,
    headlineContent: String? = null,
    headlineText: String? = null,
    label: String? = null,
    secondaryText: String? = null,
    supportingText: String? = null,
    description: String? = null,
    subtitleMaxLines: Int = Int.MAX_VALUE,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
    showDivider: Boolean = false,
    withDivider: Boolean = false,
    isFirstItem: Boolean = false,
    enabled: Boolean = true,
    selected: Boolean = false,
    textColors: RainbowListItemColors? = null,
    actions: @Composable (() -> Unit)? = null,
    hasDivider: Boolean = false,
    showBottomDivider: Boolean = false,
    header: String? = null,
    supportingContent: @Composable (() -> Unit)? = null,
) {
    // Callers name the same slots in other ways: the headline (text, headline, label...), the
    // supporting line (secondaryText, supportingText, description), the slots (...Content, content
    // at the end) and the divider. A first item of a group draws the divider that parts it from
    // the next one; a selected row takes the fill colour.
    val title = text ?: headline ?: headlineContent ?: headlineText ?: label ?: title
    // The first non-null alias wins, even an empty one. For example, supportingText = "" with
    // description = "x" gives "", and the row then shows no supporting line.
    val subtitle = secondaryText ?: supportingText ?: description ?: subtitle
    val leading = leading ?: leadingContent
    // Only the first non-null of the four trailing slots is shown; the others are dropped, not
    // combined.
    val trailing = trailing ?: trailingContent ?: content ?: actions
    // Any one of the six flags turns the divider on, and a false value in another flag cannot turn
    // it back off.
    val divider = divider || showDivider || withDivider || isFirstItem || hasDivider || showBottomDivider
    // A non-null header replaces overline even when it is empty, and an empty result removes the
    // overline slot.
    val overline = header ?: overline
    // textColors replaces the whole colour set, not single colours within it.
    val colors = textColors ?: colors
    // With a null onClick or enabled = false, clickable is disabled, so the row gives no click
    // indication. A selected row uses the theme fill and ignores colors.containerColor.
    Box(
        modifier = modifier
            .background(if (selected) RainbowTheme.colors.fillSecondary else colors.containerColor)
            .clickable(enabled = enabled && onClick != null){ onClick?.invoke() },
        contentAlignment = Alignment.BottomStart
    ) {
        // The transparent containerColor below keeps ListItem from covering the Box background.
        ListItem(
            headlineContent = {
                Text(
                    text = title,
                    color = colors.headlineColor,
                    maxLines = titleMaxLines,
                    style = RainbowTheme.typography.bodyLarge
                )
            },
            overlineContent = overline.takeIf { it.isNotEmpty() }?.let {
                {
                    // Built only when the overline is non-empty; otherwise the slot is null and
                    // ListItem lays out without an overline.
                    Text(
                        text = it,
                        color = colors.overlineColor,
                        style = RainbowTheme.typography.labelMedium
                    )
                }
            },
            // A supporting slot given as content stands in place of the subtitle text.
            supportingContent = supportingContent ?: subtitle.takeIf { it.isNotEmpty() }?.let {
                {
                    // subtitleMaxLines limits only this text form; a supportingContent slot is not
                    // bounded by it.
                    Text(
                        text = it,
                        color = colors.supportingColor,
                        maxLines = subtitleMaxLines,
                        style = RainbowTheme.typography.bodyMedium
                    )
                }
            },
            leadingContent = leading,
            trailingContent = trailing,
            colors = ListItemDefaults.colors(
                containerColor = RainbowTheme.colors.transparent,
                headlineColor = colors.headlineColor,
                leadingIconColor = colors.leadingColor,
                overlineColor = colors.overlineColor,
                supportingColor = colors.supportingColor,
                trailingIconColor = colors.trailingColor
            )
        )

        // Drawn after the ListItem in the same Box with BottomStart alignment, so it sits over the
        // row's bottom edge and adds no height. It is inset at the start by s16.
        if (divider) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = RainbowTheme.size.s16)
                    .fillMaxWidth(),
                thickness = .33.dp,
                color = colors.dividerColor
            )
        }
    }
}

@Preview
@Composable
private fun Lists() {
    RainbowTheme {
        // Uses only title and divider, so every other slot takes its default.
        RainbowListItem(
            title = "Title",
            divider = true
        )
    }
}

@Preview
@Composable
private fun RainbowListItemPreview(
    @PreviewParameter(RainbowListItemConfigProvider::class)
    data: RainbowListItemData
) {
    RainbowTheme {
        // Renders once for each RainbowListItemData the provider yields, always with a divider.
        RainbowListItem(
            title = data.title,
            overline = data.overLine,
            subtitle = data.subtitle,
            leading = data.leading,
            trailing = data.trailing,
            divider = true
        )
    }
}
