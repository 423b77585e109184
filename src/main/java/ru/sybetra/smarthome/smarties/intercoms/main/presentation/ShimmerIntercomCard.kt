/*
 * Loading placeholder of one intercom card in the hub's shimmer grid (IntercomsMainScreen's
 * ShimmerLayout), written from its caller: a square shimmer card as wide as its grid cell.
 */
package ru.sybetra.smarthome.smarties.intercoms.main.presentation

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer

@Composable
internal fun ShimmerIntercomCard() {
    Shimmer(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        shape = RoundedCornerShape(32.dp),
    )
}
