/*
 * Renders a tenant plea as a tappable list item with an animated badge at its start, passing the
 * caller's title, subtitle, click handler and modifier straight through.
 */
package ru.sybetra.smarthome.main.presentation.components.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun TenantPleaBanner(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The end slot gets an empty lambda, so nothing is drawn after the text.
    RainbowListItem(
        title = title,
        modifier = modifier,
        subtitle = subtitle,
        onClick = onClick,
        leading = {
            AnimatedBadge()
        },
        trailing = {},
    )
}

/**
 * Previews in light and dark themes with sample category and status text.
 */
@PreviewLightDark
@Composable
private fun TenantPleaBannerPreview() {
    SmarthomeTheme {
        TenantPleaBanner(
            title = "Категория",
            subtitle = "Статус",
            onClick = {},
        )
    }
}
