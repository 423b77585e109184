/*
 * Builds a device list row whose leading image is a 56 dp thumbnail with a small round device
 * badge on its corner. The public composable passes its title, subtitle, click handler, optional
 * arrow and surface color unchanged to DeviceListItem and builds only the image slot. That slot
 * stacks two layers in one Box: the thumbnail, then a 22 dp badge in the bottom-end corner. One
 * drawable resource id feeds both layers.
 */
package ru.sybetra.smarthome.compose.components.device

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun DeviceWithImageListItem(
    imageUrl: String,
    deviceIconDrawableResId: Int,
    deviceBadgeBackgroundColor: Color,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    arrow: (@Composable () -> Unit)? = null,
    surfaceColor: Color = RainbowTheme.colors.surface,
) {
    // Only the image slot is built here, so surfaceColor falls back to the theme surface when the
    // caller omits it.
    DeviceListItem(
        title = title,
        subtitle = subtitle,
        onClick = onClick,
        modifier = modifier,
        leading = {
            ImageWithDeviceBadge(
                modifier = Modifier.size(56.dp),
                imageUrl = imageUrl,
                deviceIconDrawableResId = deviceIconDrawableResId,
                badgeBackgroundColor = deviceBadgeBackgroundColor,
            )
        },
        trailing = arrow,
        containerColor = surfaceColor,
    )
}

@Composable
private fun ImageWithDeviceBadge(
    imageUrl: String,
    deviceIconDrawableResId: Int,
    badgeBackgroundColor: Color,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Drawn first so the badge paints over it; clipping before background keeps the grey6 fill
        // inside the 12 dp corners.
        PreviewImageFromDevice(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(12.dp))
                .background(color = RainbowTheme.colors.grey6),
            imageUrl = imageUrl,
            iconRes = deviceIconDrawableResId,
        )
        // The offset applies after alignment, so the badge hangs 6 dp past the bottom and right
        // edges without changing the layout size.
        Box(
            modifier = Modifier
                .size(22.dp)
                .align(alignment = Alignment.BottomEnd)
                .offset(6.dp, 6.dp),
        ) {
            // padding(1.dp) insets the clipped badge color to a 20 dp circle inside the 1.5 dp
            // surface-colored ring.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .border(width = 1.5.dp, color = RainbowTheme.colors.surface, shape = CircleShape)
                    .padding(1.dp)
                    .clip(shape = CircleShape)
                    .background(color = badgeBackgroundColor),
            ) {
                // The 16 dp white icon has a null contentDescription, so accessibility services
                // get no label for it.
                Icon(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = deviceIconDrawableResId),
                    contentDescription = null,
                    tint = RainbowTheme.colors.white,
                )
            }
        }
    }
}

@Composable
@PreviewLightDark
private fun DeviceWithImageListItemPreview() {
    SmarthomeTheme {

    }
}
