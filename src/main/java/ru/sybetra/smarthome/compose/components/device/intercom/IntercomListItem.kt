/*
 * Draws one intercom row by handing its inputs to the shared device list item. The intercom icon
 * and the product accent tint are fixed here, while the text, click handler, optional trailing
 * content and background color pass straight through. The preview shows a sample inside the app
 * theme.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.DeviceWithImageListItem

/**
 * A null name becomes an empty string, since the shared item needs a non-null name. The background
 * defaults to the theme surface color.
 */
@Composable
fun IntercomListItem(
    name: String? = null,
    title: String,
    subtitle: String = "",
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailerContent: (@Composable () -> Unit)? = null,
    containerColor: Color = RainbowTheme.colors.surface,
    // Callers that name the image, the subtitle and the trailing slot otherwise
    imageUrl: String? = null,
    previewImageUrl: String? = null,
    address: String? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) = DeviceWithImageListItem(
    imageUrl = imageUrl ?: previewImageUrl ?: name ?: "",
    deviceIconDrawableResId = R.drawable.ic_m_filled_intercom,
    deviceBadgeBackgroundColor = RainbowTheme.colors.productAccent,
    title = title,
    subtitle = address ?: subtitle,
    onClick = onClick,
    modifier = modifier,
    arrow = trailerContent ?: trailingContent,
    surfaceColor = containerColor,
)

@PreviewLightDark
@Composable
private fun IntercomListItemPreview() {
    SmarthomeTheme {
        IntercomListItem(
            name = "6a7c3dff",
            title = "Входная дверь",
            subtitle = "6a7c3dff",
            onClick = {},
        )
    }
}
