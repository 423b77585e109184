/*
 * Builds new PaddingValues by adding extra dp to each side of an existing padding, resolving start
 * and end through the current layout direction. withDefaultContentPadding and
 * calculateBottomWithContentPadding both add the same fixed bottom amount, so use only one of them
 * on a given padding.
 */
package ru.sybetra.smarthome.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PaddingValues.plus(
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp
): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current
    // The keys include layoutDirection, so switching between LTR and RTL recomputes which physical
    // side gets the extra start and end.
    return remember(this, start, top, end, bottom, layoutDirection) {
        PaddingValues(
            start = this.calculateStartPadding(layoutDirection) + start,
            top = this.calculateTopPadding() + top,
            end = this.calculateEndPadding(layoutDirection) + end,
            bottom = this.calculateBottomPadding() + bottom
        )
    }
}

@Composable
fun PaddingValues.calculateBottomWithContentPadding(
    padding: Dp = DEFAULT_BOTTOM_CONTENT_PADDING
): Dp {
    return remember(this, padding) {
        // For a system bottom inset of 24dp, this returns 24 + 52 = 76dp.
        this.calculateBottomPadding() + padding
    }
}

/**
 * make sure you don't add this padding again.
 *
 * You can use [calculateBottomWithContentPadding] instead if you need
 * to calculate the padding value manually
 */
@Composable
fun PaddingValues.withDefaultContentPadding(
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = DEFAULT_BOTTOM_CONTENT_PADDING,
    horizontal: Dp = 0.dp,
): PaddingValues = plus(start + horizontal, top, end + horizontal, bottom)

private val DEFAULT_BOTTOM_CONTENT_PADDING = 52.dp
