/*
 * Shows a banner confirming that an application was accepted and that a confirmation call will
 * follow. The whole row is its only tap target, routed to onClick. There is no close callback, so
 * the caller must remove it from the screen.
 */
package ru.sybetra.smarthome.main.presentation.components.banners

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlin.Unit
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun ApplicationByAddressBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title and description are passed as plain strings with no decoration. The trailing arrow
    // is a bare Icon rather than an IconButton, so it adds no separate action.
    RainbowListItem(
        title = stringResource(id = R.string.application_accepted),
        modifier = modifier,
        subtitle = stringResource(id = R.string.we_will_call_soon_to_confirm),
        leading = {
            Icon(
                imageVector = Icons.Default.Key,
                contentDescription = null // ToDo: Описание изображения.
            )
        },
        trailing = { Icon(Icons.AutoMirrored.Default.KeyboardArrowRight, contentDescription = null) },
        onClick = onClick
    )
}

/**
 * Previews the banner in the app theme with an empty click handler.
 */
@Preview(showBackground = true)
@Composable
private fun ApplicationByAddressBannerPreview() {
    SmarthomeTheme {
        ApplicationByAddressBanner(
            onClick = {}
        )
    }
}
