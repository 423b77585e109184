/*
 * Builds intercom device cards in Compose as thin wrappers over DeviceWithImageCard or DeviceCard,
 * using the intercom drawable as the fallback image. OpenableIntercomCard and SecretSoloCard put a
 * 56dp round open button in the card's content slot, and its colours, glyph and clickability
 * follow the DeviceState the caller passes in. The button changes no state itself, so after
 * onOpenBtnClick the caller must supply a new state for the button to redraw or lock.
 * SelectableIntercomCard puts a RainbowSelect marker in the slot instead, and private previews
 * render each variant inside SmarthomeTheme.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.select.RainbowSelect
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.DeviceCard
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.compose.components.device.DeviceWithImageCard

/**
 * A null imageUrl becomes an empty string before it is passed on. A null content slot is passed
 * through unchanged, so the card gets no extra content.
 */
@Composable
fun IntercomCard(
    title: String,
    subtitle: String = "",
    imageUrl: String? = null,
    onCardClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    backgroundColor: Color = RainbowTheme.colors.surface,
    // Callers that name the subtitle address, the card click onClick and the image otherwise
    address: String? = null,
    onClick: (() -> Unit)? = null,
    image: String? = null,
    preview: String? = null,
    url: String? = null,
    content: @Composable (() -> Unit)? = null,
) = DeviceWithImageCard(
    title = title,
    subtitle = address ?: subtitle,
    imageUrl = imageUrl ?: image ?: preview ?: url ?: "",
    placeHolderDrawableRes = R.drawable.ic_m_filled_intercom,
    modifier = modifier,
    onClick = onClick ?: onCardClick,
    backgroundColor = backgroundColor,
    trailingContent = content,
)

/**
 * Adds the open button to the image card. Card clicks, long clicks and button clicks stay separate
 * callbacks. isActive only goes to DeviceWithImageCard and does not affect the button.
 */
@Composable
fun OpenableIntercomCard(
    title: String,
    subtitle: String = "",
    imageUrl: String? = null,
    onCardClick: () -> Unit = {},
    onOpenBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
    state: DeviceState = DeviceState.DEFAULT,
    backgroundColor: Color = RainbowTheme.colors.surface,
    // Callers that name the subtitle address, the card click onClick, the image preview and the
    // state deviceState
    address: String? = null,
    onClick: (() -> Unit)? = null,
    preview: String? = null,
    deviceState: DeviceState? = null,
    onLongClick: () -> Unit = {},
) = DeviceWithImageCard(
    title = title,
    subtitle = address ?: subtitle,
    imageUrl = imageUrl ?: preview ?: "",
    placeHolderDrawableRes = R.drawable.ic_m_filled_intercom,
    modifier = modifier,
    onClick = onClick ?: onCardClick,
    backgroundColor = backgroundColor,
    onLongClick = onLongClick,
) {
    // The circle's fill depends only on whether the state is SUCCESS: white for SUCCESS and accent
    // for DEFAULT or any other state.
    Box(
        modifier = Modifier
            .size(56.dp)
            .clip(CircleShape)
            .background(
                if ((deviceState ?: state) == DeviceState.SUCCESS) {
                    RainbowTheme.colors.white
                } else {
                    RainbowTheme.colors.productAccent
                },
            )
            // The open button reacts only while the device is idle
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = (deviceState ?: state) == DeviceState.DEFAULT,
                onClick = onOpenBtnClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Crossfade fades between glyphs when state changes. Inside it, the lambda's `it` is the
        // state being drawn, which can differ from `state` while a fade runs, so the glyph must
        // read `it`.
        Crossfade(deviceState ?: state) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = when (it) {
                            // The glyph colour contrasts with the circle: surface on accent for
                            // DEFAULT, accent on white for SUCCESS, and white on accent for every
                            // other state.
                            DeviceState.DEFAULT -> RainbowTheme.colors.surface
                            DeviceState.SUCCESS -> RainbowTheme.colors.productAccent
                            else -> RainbowTheme.colors.white
                        },
                        shape = if (it == DeviceState.DEFAULT) {
                            // On the 24dp glyph, each cut takes 50% of the side (12dp), so only
                            // DEFAULT draws this cut-corner square and every other state draws a
                            // dot.
                            CutCornerShape(topStartPercent = 50, bottomEndPercent = 50)
                        } else {
                            CircleShape
                        },
                    ),
            )
        }
    }
}

/**
 * Uses the same open button as OpenableIntercomCard on a title-only DeviceCard, with no subtitle,
 * image or card click. The button code is copied, so a change to one button must be repeated in
 * the other.
 */
@Composable
fun SecretSoloCard(
    title: String,
    onOpenBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
    state: DeviceState = DeviceState.DEFAULT,
    backgroundColor: Color = RainbowTheme.colors.surface,
    deviceState: DeviceState? = null,
    onLongClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) = DeviceCard(
    title = title,
    modifier = modifier,
    visible = isActive,
    backgroundColor = backgroundColor,
    onLongClick = onLongClick,
    onClick = onSecondaryClick,
) {
    Box(
        modifier = Modifier
            .size(56.dp)
            .clip(CircleShape)
            .background(
                if ((deviceState ?: state) == DeviceState.SUCCESS) {
                    RainbowTheme.colors.white
                } else {
                    RainbowTheme.colors.productAccent
                },
            )
            // The open button reacts only while the device is idle
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = (deviceState ?: state) == DeviceState.DEFAULT,
                onClick = onOpenBtnClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Crossfade(deviceState ?: state) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = when (it) {
                            DeviceState.DEFAULT -> RainbowTheme.colors.surface
                            DeviceState.SUCCESS -> RainbowTheme.colors.productAccent
                            else -> RainbowTheme.colors.white
                        },
                        shape = if (it == DeviceState.DEFAULT) {
                            CutCornerShape(topStartPercent = 50, bottomEndPercent = 50)
                        } else {
                            CircleShape
                        },
                    ),
            )
        }
    }
}

/**
 * imageUrl is non-null here and goes through as given. The whole card is the only click target,
 * and isSelected only drives the RainbowSelect marker.
 */
@Composable
fun SelectableIntercomCard(
    title: String,
    subtitle: String = "",
    imageUrl: String,
    onClick: () -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = RainbowTheme.colors.surface,
    address: String? = null,
) = DeviceWithImageCard(
    title = title,
    subtitle = address ?: subtitle,
    imageUrl = imageUrl,
    placeHolderDrawableRes = R.drawable.ic_m_filled_intercom,
    modifier = modifier,
    backgroundColor = backgroundColor,
    onClick = onClick,
) { RainbowSelect(isSelected) }

@Preview
@Composable
private fun IntercomCardPreview() = SmarthomeTheme {
    // A null imageUrl exercises the conversion to an empty string.
    IntercomCard(
        title = "Домофон подъезд",
        subtitle = "Ул. Мира, ул., подъезд 2",
        imageUrl = null,
        onCardClick = {},
    )
}

@Preview
@Composable
private fun OpenableIntercomCardPreview() = SmarthomeTheme {
    // Leaves state at DEFAULT, so the button shows its enabled cut-corner glyph while the card is
    // marked active.
    OpenableIntercomCard(
        title = "Домофон подъезд",
        subtitle = "Ул. Мира, ул., подъезд 2",
        imageUrl = null,
        onOpenBtnClick = {},
        onCardClick = {},
        isActive = true,
    )
}

@Preview
@Composable
private fun SecretSoloCardPreview() = SmarthomeTheme {
    // Passes only the required arguments, so every default appears, including the DEFAULT button
    // state.
    SecretSoloCard(
        title = "Открыть дверь",
        onOpenBtnClick = { },
    )
}

@Preview
@Composable
private fun SelectableIntercomCardPreview() = SmarthomeTheme {
    // Passes an empty imageUrl directly, because this variant does not accept null.
    SelectableIntercomCard(
        title = "Домофон подъезд",
        subtitle = "Ул. Мира, ул., подъезд 2",
        imageUrl = "",
        onClick = {},
        isSelected = true,
    )
}
