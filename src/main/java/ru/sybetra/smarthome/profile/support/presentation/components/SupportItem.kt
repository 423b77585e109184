/*
 * Renders one tappable support contact row with a title, a subtitle and a trailing icon chosen by
 * the caller, built on the design system's list item. Light and dark previews show two such rows
 * grouped in a bubble.
 */
package ru.sybetra.smarthome.profile.support.presentation.components

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * The caller's modifier is extended with fillMaxWidth, so the row always spans its parent. The
 * icon is drawn at 24dp in the theme's primary text colour with a null contentDescription.
 */
@Composable
fun SupportItem(
    title: String,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    subtitle: String = "",
) {
    // Title and subtitle are each limited to one line through the list item's max-lines
    // parameters.
    RainbowListItem(
        title = title,
        onClick = onClick,
        subtitle = subtitle,
        titleMaxLines = 1,
        subtitleMaxLines = 1,
        trailingContent = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = RainbowTheme.colors.textPrimary,
                modifier = Modifier.size(24.dp)
            )
        },
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * The two preview annotations render the same content in light mode and in night UI mode, both
 * with system UI shown.
 */
@Preview(showBackground = true, showSystemUi = true, name = "SupportItem Light")
@Preview(
    showBackground = true,
    showSystemUi = true,
    name = "SupportItem Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun SupportItemPreview() {
    SmarthomeTheme {
        // Both rows share one bubble to show how consecutive items look together: a short service
        // number and a full-length number, each with its own subtitle.
        RainbowBubble {
            SupportItem(
                title = "01234",
                onClick = {},
                icon = R.drawable.ic_filled_call,
                subtitle = "Бесплатно для Билайн, Мегафон и МТС"
            )
            SupportItem(
                title = "+7 000 0-000-000",
                onClick = {},
                icon = R.drawable.ic_filled_call,
                subtitle = "По тарифу оператора"
            )
        }
    }
}
