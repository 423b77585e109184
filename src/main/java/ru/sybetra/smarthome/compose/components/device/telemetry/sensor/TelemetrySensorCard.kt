/*
 * Draws square tiles for telemetry sensors: a circle tinted by sensor type with a white icon, a
 * title with an optional on/off line, and a trailing selector slot. TelemetrySensorCard and
 * SelectableTelemetrySensorCard both delegate to the private DefaultTelemetrySensorCard. They
 * differ only in which callbacks and status flags they pass and what RainbowSelect state they put
 * in its content slot. The icon and color come from getCardResources on each composition, keyed
 * only by the sensor type.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.sensor

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.select.RainbowSelect
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Always passes an unselected RainbowSelect, so the selector never reflects isOn. The on/off state
 * appears only as text, and only when showStatus is true.
 */
@Composable
fun TelemetrySensorCard(
    title: String,
    type: TelemetrySensorType,
    modifier: Modifier = Modifier,
    isOn: Boolean = false,
    showStatus: Boolean = false,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    backgroundColor: Color = RainbowTheme.colors.surface
) {
    DefaultTelemetrySensorCard(
        title = title,
        type = type,
        backgroundColor = backgroundColor,
        isOn = isOn,
        showStatus = showStatus,
        modifier = modifier,
        onClick = onClick,
        onLongClick = onLongClick,
        content = {
            RainbowSelect(selected = false)
        }
    )
}

/**
 * Forces isOn and showStatus to false, so no status line is shown. It does not forward
 * onLongClick, so a long press falls back to the empty default. Only isSelected changes how this
 * tile looks.
 */
@Composable
fun SelectableTelemetrySensorCard(
    title: String,
    type: TelemetrySensorType,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    backgroundColor: Color = RainbowTheme.colors.surface
) {
    DefaultTelemetrySensorCard(
        title = title,
        type = type,
        backgroundColor = backgroundColor,
        isOn = false,
        showStatus = false,
        modifier = modifier,
        onClick = onClick,
        content = {
            RainbowSelect(selected = isSelected)
        }
    )
}

/**
 * The content slot is nullable; when it is null, the trailing box is still laid out with its
 * padding but stays empty.
 */
@Composable
private fun DefaultTelemetrySensorCard(
    title: String,
    type: TelemetrySensorType,
    backgroundColor: Color,
    isOn: Boolean,
    showStatus: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    content: @Composable (() -> Unit)? = null,
) {
    val cardResources = getCardResources(type)

    // Order matters here. The aspectRatio keeps the tile square, and clipping before
    // combinedClickable and background keeps the ripple and fill inside the 32 dp corners. Padding
    // comes last, so the whole tile stays clickable. For example, Modifier.size(128.dp) leaves a
    // 100 dp square for content after 14 dp on each side.
    Column(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(32.dp))
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick
            )
            .background(backgroundColor)
            .padding(14.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon circle has a fixed size of 56 dp. Its contentDescription is null, so only the
        // title text describes the tile to accessibility services.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(cardResources.color),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(cardResources.iconDrawableRes),
                contentDescription = null,
                tint = RainbowTheme.colors.white
            )
        }

        // The title column takes all the width the selector box leaves, because of its weight of
        // 1. A long title is cut with an ellipsis after two lines instead of pushing the selector
        // out of the tile.
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = RainbowTheme.size.s8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = RainbowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = RainbowTheme.typography.labelLarge
                )
                if (showStatus) {
                    SensorStatusText(isOn)
                }
            }

            Box(
                modifier = Modifier.padding(
                    start = RainbowTheme.size.s4,
                    top = RainbowTheme.size.s4
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Nothing is drawn when content is null.
                content?.invoke()
            }
        }
    }
}

@Composable
private fun SensorStatusText(isOn: Boolean) {
    // Chooses between two string resources, so the visible text follows the device locale.
    val text = stringResource(if (isOn) R.string.on else R.string.off)

    Text(
        text = text,
        color = RainbowTheme.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RainbowTheme.typography.labelSmall
    )
}

@Composable
private fun getCardResources(type: TelemetrySensorType): TelemetrySensorCardResources {
    return when (type) {
        TelemetrySensorType.WATER -> TelemetrySensorCardResources(
            iconDrawableRes = R.drawable.ic_m_filled_drop,
            color = RainbowTheme.colors.blue
        )

        TelemetrySensorType.ELECTRICITY -> TelemetrySensorCardResources(
            iconDrawableRes = R.drawable.ic_m_filled_bolt,
            color = RainbowTheme.colors.yellow
        )

        TelemetrySensorType.WATER_LEAK -> TelemetrySensorCardResources(
            iconDrawableRes = R.drawable.ic_m_outline_water_wave,
            color = RainbowTheme.colors.cyan
        )

        // UNKNOWN reuses cyan from WATER_LEAK and differs only by its close icon.
        TelemetrySensorType.UNKNOWN -> TelemetrySensorCardResources(
            iconDrawableRes = R.drawable.ic_m_outline_close,
            color = RainbowTheme.colors.cyan
        )
    }
}

@Preview
@Composable
private fun DefaultTelemetrySensorCardPreview() {
    SmarthomeTheme {
        // Calls the private card directly without content, so this preview shows the empty
        // trailing slot.
        DefaultTelemetrySensorCard(
            title = "Датчик протечки",
            type = TelemetrySensorType.WATER_LEAK,
            backgroundColor = RainbowTheme.colors.surface,
            isOn = true,
            showStatus = true,
            modifier = Modifier.size(128.dp)
        )
    }
}

@Preview
@Composable
private fun TelemetrySensorCardPreview() {
    SmarthomeTheme {
        TelemetrySensorCard(
            title = "Датчик протечки",
            type = TelemetrySensorType.WATER_LEAK,
            isOn = true,
            showStatus = true,
            modifier = Modifier.size(128.dp)
        )
    }
}

@Preview
@Composable
private fun SelectableTelemetrySensorCardPreview() {
    SmarthomeTheme {
        // An empty title shows how the layout holds up with no text above the selector.
        SelectableTelemetrySensorCard(
            title = "",
            type = TelemetrySensorType.WATER,
            isSelected = false,
            modifier = Modifier.size(128.dp)
        )
    }
}
