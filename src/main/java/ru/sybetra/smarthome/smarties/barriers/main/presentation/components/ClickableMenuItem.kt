/*
 * Renders one tappable menu row. It shows the title from titleRes with a leading icon tinted in
 * the primary text colour. At the trailing end it shows a count and then a chevron in the
 * secondary text colour. The whole row calls onClick when tapped.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/**
 * The count is shown exactly as given, so the caller formats it. An empty string leaves only the
 * padding before the chevron.
 */
@Composable
internal fun ClickableMenuItem(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    count: String,
    onClick: () -> Unit,
) {
    RainbowListItem(
        title = stringResource(id = titleRes),
        onClick = onClick,
        leading = {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(id = titleRes),
                tint = RainbowTheme.colors.textPrimary,
            )
        },
        trailing = {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // The 8 dp end padding keeps the count apart from the chevron. The Row aligns both
                // to the top.
                Text(
                    modifier = Modifier.padding(end = 8.dp),
                    text = count,
                    style = RainbowTheme.typography.bodyLarge,
                )

                // The chevron reuses the title as its content description, as the leading icon
                // does, so a screen reader hears the title for both.
                Icon(
                    painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
                    contentDescription = stringResource(id = titleRes),
                    tint = RainbowTheme.colors.textSecondary,
                )
            }
        }
    )
}
