/*
 * Renders one tappable row of the settings screen on top of RainbowListItem. It stretches the row
 * to full width, passes the title, subtitle and click handler through, and tints the title. The
 * trailing slot shows the caller's content if given, or else a default group of an optional badge
 * and a chevron.
 */
package ru.sybetra.smarthome.profile.settings.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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

/**
 * A null color falls back to the theme's primary text color. hasBadge has effect only when
 * trailing is null, because the badge is drawn only inside the default group.
 */
@Composable
fun AppSettingsItem(
  title: String,
  onSettingClick: () -> Unit,
  modifier: Modifier = Modifier,
  subtitle: String = "",
  color: Color? = null,
  showBadge: Boolean = false,
  trailingText: String? = null,
  trailing: (@Composable () -> Unit)? = null
) {
  // fillMaxWidth is chained after the caller's modifier, so any width constraint the caller set
  // earlier in the chain still applies.
  RainbowListItem(
    modifier = modifier.fillMaxWidth(),
        title = title,
        subtitle = subtitle,
        onClick = onSettingClick,
        colors = RainbowListItemDefaults.colors(
            titleTextColor = color ?: RainbowTheme.colors.textPrimary
        ),
    trailing = {
      // Without a custom trailing slot, show an optional badge and a chevron
      if (trailing != null)
        trailing()
      else Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
      ) {
        // The badge is placed left of the chevron, 4 dp apart, and both are centred vertically.
        if (showBadge)
          Badge(0)
        if (trailingText != null)
          Text(text = trailingText, color = RainbowTheme.colors.textSecondary)
        // The null content description marks the chevron as decorative.
        Icon(
          painter = painterResource(R.drawable.ic_m_outline_chevron_right),
          contentDescription = null,
          tint = RainbowTheme.colors.textSecondary
        )
      }
    }
  )
}
