package ru.sybetra.smarthome.smarties.barriers.main.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer

/**
 * Square shimmer card shown in the barrier grid while the next page loads.
 */
@Composable
internal fun PlaceholderBarrierCard(modifier: Modifier = Modifier) {
    Shimmer(
        modifier = modifier.fillMaxWidth().aspectRatio(ratio = 1f),
        shape = RoundedCornerShape(32.dp),
    )
}

/**
 * Shimmer box of the given size; with isShowSlag a title bar placeholder is drawn at its bottom.
 */
@Composable
internal fun ShimmerBox(
    modifier: Modifier = Modifier,
    isShowSlag: Boolean = false,
) {
    Box(modifier = modifier) {
        Shimmer(modifier = Modifier.fillMaxSize())
        if (isShowSlag) {
            Shimmer(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(12.dp)
                    .fillMaxWidth(0.6f)
                    .height(12.dp),
                shape = RoundedCornerShape(6.dp),
            )
        }
    }
}
