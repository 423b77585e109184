/*
 * Draws one full-width profile row by passing RainbowListItem a title, subtitle, click handler and
 * two slots. The leading slot shows the drawable icon if one is given, otherwise the caller's
 * leading content. The trailing slot shows the caller's trailing content, otherwise a chevron with
 * an optional badge. When iconTint is set, it colors both the text and the leading icon.
 */
package ru.sybetra.smarthome.profile.profile.presenter.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.badge.Badge

@Composable
fun ProfileItem(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String = "",
    @DrawableRes iconId: Int? = null,
    iconTint: Color? = null,
    isBadgeVisible: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // Text and icon share one tint, with textPrimary as the fallback, so a custom iconTint also
    // recolors the title and subtitle.
    RainbowListItem(
        title = title,
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        subtitle = description,
        textColors = RainbowListItemDefaults.colors(
            textColor = iconTint ?: RainbowTheme.colors.textPrimary
        ),
        leadingContent = {
            if (iconId != null) {
                // iconId takes priority, so leadingContent is ignored whenever a drawable is
                // supplied.
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    tint = iconTint ?: RainbowTheme.colors.textPrimary,
                )
            } else {
                // If both iconId and leadingContent are null, this slot still exists but draws
                // nothing.
                leadingContent?.invoke()
            }
        },
        trailingContent = {
            when {
                // Custom trailing content replaces the default row entirely, so isBadgeVisible has no
                // effect here.
                trailingContent != null -> trailingContent()
                else -> Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The Row puts the badge 4 dp to the left of the chevron.
                    if (isBadgeVisible) {
                        Badge(0)
                    }
                    // The chevron always uses textSecondary, whatever iconTint is.
                    Icon(
                        painterResource(R.drawable.ic_m_outline_chevron_right),
                        contentDescription = null,
                        tint = RainbowTheme.colors.textSecondary
                    )
                }
            }
        }
    )
}
