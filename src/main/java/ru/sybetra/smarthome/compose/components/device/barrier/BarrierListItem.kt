/*
 * Shows a barrier device as a list row by passing its arguments to DeviceWithImageListItem, with
 * the barrier icon and green status color fixed here. A preview shows it inside SmarthomeTheme
 * with placeholder text.
 */
package ru.sybetra.smarthome.compose.components.device.barrier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.DeviceWithImageListItem

/**
 * The default backgroundColor is read from RainbowTheme.colors while composing, so it follows the
 * theme active at the call site unless the caller passes a color.
 */
@Composable
fun BarrierListItem(
    previewUrl: String,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
    backgroundColor: Color = RainbowTheme.colors.surface,
) {
    // Callers cannot change icon or statusColor. A null content is passed on as it is, and the
    // shared list item decides what to do with it.
    DeviceWithImageListItem(
        imageUrl = previewUrl,
        deviceIconDrawableResId = R.drawable.ic_m_filled_barrier,
        deviceBadgeBackgroundColor = RainbowTheme.colors.green,
        title = title,
        subtitle = subtitle,
        onClick = onClick,
        arrow = content,
        surfaceColor = backgroundColor,
        modifier = modifier,
    )
}

@Preview
@Composable
private fun BarrierListItemPreview() {
    // The click handler is empty, so tapping the preview row does nothing.
    SmarthomeTheme {
        BarrierListItem(
            previewUrl = "image",
            title = "name device",
            subtitle = "address",
            onClick = {
            }
        )
    }
}
