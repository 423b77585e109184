package ru.sybetra.rainbowcompose.components.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import ru.sybetra.rainbowcompose.foundation.Size

/**
 * Clips one item of a list drawn as bubbles: the first item gets large top corners, the last one
 * large bottom corners, inner corners stay small and items are [Size.s2] apart. Index 0 with
 * lastIndex 0 is a single bubble rounded all round.
 */
fun Modifier.clipWithBubbleBasedOnPosition(
    index: Int = 0,
    lastIndex: Int = 0,
    // Callers that name them position and listSize (the last position)
    position: Int = index,
    listSize: Int = lastIndex,
): Modifier {
    val top = if (position <= 0) Size.s16 else Size.s4
    val bottom = if (position >= listSize) Size.s16 else Size.s4
    val gap = if (position >= listSize) Size.s0 else Size.s2
    return this
        .padding(bottom = gap)
        .clip(shapeOf(top, bottom))
}

/**
 * Clips one item of a list drawn as one rounded card: only the outer corners of the first and the
 * last item are rounded, items touch each other.
 */
fun Modifier.clipWithRoundedBasedOnPosition(
    index: Int = 0,
    lastIndex: Int = 0,
    // Callers that name them position and items (the last position)
    position: Int = index,
    items: Int = lastIndex,
): Modifier {
    val top = if (position <= 0) Size.s16 else Size.s0
    val bottom = if (position >= items) Size.s16 else Size.s0
    return this.clip(shapeOf(top, bottom))
}

private fun shapeOf(top: Dp, bottom: Dp) = RoundedCornerShape(
    topStart = top,
    topEnd = top,
    bottomStart = bottom,
    bottomEnd = bottom,
)

/** The same clip for callers that pass the modifier to clip as basedModifier. */
fun clipWithRoundedBasedOnPosition(basedModifier: Modifier, index: Int, lastElementIndex: Int): Modifier =
    basedModifier.clipWithRoundedBasedOnPosition(index = index, lastIndex = lastElementIndex)
