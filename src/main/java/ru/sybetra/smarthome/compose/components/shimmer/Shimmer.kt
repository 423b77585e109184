/*
 * Draws pulsing grey placeholders for content that is still loading: plain boxes, fixed-size bars,
 * icons and a list-item skeleton. Every placeholder resolves a ShimmerState in the same order and
 * reads its alpha inside a graphics layer, so only the layer's opacity pulses. Wrapping a subtree
 * in LocalShimmerState with one state from rememberShimmerState keeps all its placeholders in
 * phase. Without that, each placeholder starts its own infinite transition.
 */
package ru.sybetra.smarthome.compose.components.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
public fun rememberShimmerState(
    durationMillis: Int = 800,
    minAlpha: Float = 0.25f,
    maxAlpha: Float = 1f,
): ShimmerState {
    // Each call creates its own infinite transition, so placeholders that each fall back here run
    // independent clocks and can drift out of phase.
    val transition = rememberInfiniteTransition("shimmer_transition")
    // The value starts at maxAlpha and falls linearly to minAlpha, then reverses. With the
    // defaults, alpha goes from 1 to 0.25 over 800 ms and back over another 800 ms, a 1600 ms
    // cycle.
    val alpha = transition.animateFloat(
        initialValue = maxAlpha,
        targetValue = minAlpha,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "shimmer_alpha",
    )
    // Keying on the animated State object keeps the same ShimmerState wrapper across
    // recompositions instead of allocating a new one each time.
    return remember(alpha) { ShimmerState(alpha) }
}

@Composable
public fun Shimmer(
    modifier: Modifier = Modifier,
    state: ShimmerState? = null,
    shape: Shape = RectangleShape,
    color: Color = RainbowTheme.colors.grey5,
) {
    // Explicit state first, then the provided one, otherwise a local animation
    val shimmerState = state ?: LocalShimmerState.current ?: rememberShimmerState()
    // Clip comes before background so the colour takes the given shape. The alpha is read inside
    // the layer block, so it is taken when the layer is drawn rather than fixed at composition.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .graphicsLayer { alpha = shimmerState.alpha }
            .background(color),
    )
}

@Composable
public fun Shimmer(
    width: Dp,
    modifier: Modifier = Modifier,
    state: ShimmerState? = null,
    height: Dp = 8.dp,
    shape: Shape = RectangleShape,
    color: Color = RainbowTheme.colors.grey5,
    values: PaddingValues = PaddingValues(),
) {
    // Same resolution order as the unsized overload.
    val shimmerState = state ?: LocalShimmerState.current ?: rememberShimmerState()
    // Padding is applied outermost, so height excludes it: 8 dp height with 8 dp vertical padding
    // occupies 24 dp. widthIn then fillMaxWidth means fill the parent but never exceed width. With
    // width 120 dp, a 300 dp parent gives 120 dp and an 80 dp parent gives 80 dp.
    Box(
        modifier = modifier
            .padding(values)
            .height(height)
            .widthIn(max = width)
            .fillMaxWidth()
            .clip(shape)
            .graphicsLayer { alpha = shimmerState.alpha }
            .background(color),
    )
}

@Composable
public fun Shimmer(
    size: Dp,
    modifier: Modifier = Modifier,
    state: ShimmerState? = null,
    shape: Shape = RectangleShape,
    values: PaddingValues = PaddingValues(),
) {
    // Width and height are both set to size, giving a square that never grows past size. Colour is
    // not forwarded, so the default grey is always used here.
    Shimmer(
        width = size,
        height = size,
        modifier = modifier,
        shape = shape,
        values = values,
        state = state,
    )
}

@Composable
public fun ShimmerIcon(
    resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    state: ShimmerState? = null,
    tint: Color = RainbowTheme.colors.grey5,
) {
    // The pulsing is applied to the whole icon through its layer, while tint sets the base colour.
    val shimmerState = state ?: LocalShimmerState.current ?: rememberShimmerState()
    Icon(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier.graphicsLayer { alpha = shimmerState.alpha },
        tint = tint,
    )
}

@Composable
public fun ShimmerRainbowListItem(
    headlineWidth: Dp = Dp.Unspecified,
    modifier: Modifier = Modifier,
    overlineWidth: Dp = Dp.Unspecified,
    supportingWidth: Dp = Dp.Unspecified,
    divider: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    containerColor: Color = RainbowTheme.colors.surface,
    // Callers that give the headline bar as width, the row's height and the leading slot as icon
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    icon: (@Composable () -> Unit)? = null,
) {
    val headlineWidth = headlineWidth.takeOrElse { width.takeOrElse { 120.dp } }
    val leadingContent = leadingContent ?: icon
    val shape = RoundedCornerShape(RainbowTheme.size.s8)
    val shimmerPadding = PaddingValues(vertical = RainbowTheme.size.s8)
    // Dp.Unspecified is the default and means omit the overline slot entirely. A null slot lets
    // ListItem lay out without that line instead of leaving an empty row.
    val overlineContent = if (overlineWidth == Dp.Unspecified) {
        null
    } else {
        @Composable {
            Shimmer(
                width = overlineWidth,
                height = RainbowTheme.size.s8,
                shape = shape,
                values = shimmerPadding,
            )
        }
    }
    // Same rule as the overline: only a specified width produces a supporting line.
    val supportingContent = if (supportingWidth == Dp.Unspecified) {
        null
    } else {
        @Composable {
            Shimmer(
                width = supportingWidth,
                height = RainbowTheme.size.s8,
                shape = shape,
                values = shimmerPadding,
            )
        }
    }
    val colors = ListItemDefaults.colors(containerColor = containerColor)
    // The list item and the divider are stacked in one Box. BottomStart pins the divider to the
    // bottom edge over the item, so it adds no height. The background on the Box matches the item
    // container behind the divider.
    Box(
        modifier = modifier.heightIn(min = height).background(containerColor),
        contentAlignment = Alignment.BottomStart,
    ) {
        // The headline bar is always present, and its width comes from headlineWidth.
        ListItem(
            modifier = Modifier,
            headlineContent = {
                Shimmer(
                    width = headlineWidth,
                    height = RainbowTheme.size.s8,
                    shape = shape,
                    values = shimmerPadding,
                )
            },
            overlineContent = overlineContent,
            supportingContent = supportingContent,
            leadingContent = leadingContent,
            trailingContent = trailingContent,
            colors = colors,
        )
        if (divider) {
            // The start padding indents the divider from the left edge while fillMaxWidth runs it
            // to the right edge.
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = RainbowTheme.size.s16)
                    .fillMaxWidth(),
                color = RainbowTheme.colors.grey5,
                thickness = 0.33.dp,
            )
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun ShimmerPreview() = SmarthomeTheme {
    SampleShimmer()
}

@Preview(showSystemUi = true)
@Composable
private fun ShimmerRainbowListItemPreview() = SmarthomeTheme {
    ShimmerRainbowListItem(
        headlineWidth = 120.dp,
        overlineWidth = 64.dp,
        supportingWidth = 80.dp,
        divider = true,
        leadingContent = {
            Shimmer(
                size = 48.dp,
                shape = CircleShape,
            )
        },
    )
}

@Preview(showSystemUi = true)
@Composable
private fun ShimmerIconPreview() = SmarthomeTheme {
    val state = rememberShimmerState()
    // One provided state drives every placeholder inside this block, so they pulse together
    // without each one passing state explicitly.
    CompositionLocalProvider(LocalShimmerState provides state) {
        ShimmerIcon(resId = R.drawable.rainbow_ic_24_split_clock, contentDescription = null)
    }
}

@Composable
private fun SampleShimmer() = SmarthomeTheme {
    Shimmer(width = 120.dp, height = 16.dp, shape = RoundedCornerShape(RainbowTheme.size.s8))
}
