/*
 * Adapts DeviceWithImageListItem into a camera row. The caller's previewUrl becomes
 * previewImageUrl, and the videocam drawable tinted with the theme's blue is always supplied as
 * previewIcon. All other arguments, including the optional trailing slot, are forwarded unchanged,
 * and a preview renders the row inside SmarthomeTheme.
 */
package ru.sybetra.smarthome.compose.components.device.camera

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.DeviceWithImageListItem

@Composable
fun CameraListItem(
    previewUrl: String,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: @Composable() (() -> Unit)? = null,
    backgroundColor: Color = RainbowTheme.colors.surface,
) {
    // The tint is read from RainbowTheme during composition, so it follows the active theme.
    // Callers cannot override it because no tint parameter is exposed.
    DeviceWithImageListItem(
        modifier = modifier,
        imageUrl = previewUrl,
        deviceIconDrawableResId = R.drawable.ic_m_filled_videocam,
        deviceBadgeBackgroundColor = RainbowTheme.colors.blue,
        title = title,
        subtitle = subtitle,
        onClick = onClick,
        surfaceColor = backgroundColor,
        arrow = trailingContent
    )
}

@Preview
@Composable
private fun CameraListItemPreview() {
    SmarthomeTheme {
        CameraListItem(
            previewUrl = "",
            title = "Камера 1",
            subtitle = "00 мин. 00 c.",
            onClick = {}
        )
    }
}
