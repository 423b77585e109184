/*
 * Loading placeholders of the Sber smart-house screen's grid: a full-width card and the square
 * service cards, drawn with the Shimmer of the surrounding ShimmerProvider.
 */
package ru.sybetra.smarthome.sberSmartHouse.presentation.screen

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer

@Composable
internal fun ShimmeredSimpleServiceCard(modifier: Modifier = Modifier) {
    Shimmer(modifier = modifier.height(72.dp), shape = RoundedCornerShape(16.dp))
}

@Composable
internal fun ShimmeredServiceCard(modifier: Modifier = Modifier) {
    Shimmer(modifier = modifier.aspectRatio(1f), shape = RoundedCornerShape(16.dp))
}
