/*
 * Renders one account row by passing a title, description and person icon into RainbowListItem,
 * and provides a themed preview of that row.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun AccountAccessItem(
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit,
    selected: Boolean = false,
    title: String,
    description: String,
) {
    // Clicks reach onItemClick through a wrapping lambda, and the leading slot reuses the stored
    // personIcon lambda.
    RainbowListItem(
        modifier = modifier,
        title = title,
        subtitle = description,
        leading = ComposableSingletonsAccountAccessItemKt.personIcon,
        onClick = { onItemClick() },
    )
}

@Composable
private fun AccountAccessItemPreview() {
    // The preview content is wrapped in SmarthomeTheme so the row renders with the app's theme.
    SmarthomeTheme(
        content = ComposableSingletonsAccountAccessItemKt.itemPreview,
    )
}
