/*
 * Loading placeholder of one intercom card in IntercomsShimmersGrid, written from its caller and
 * the grid's compiled lambda (ComposableSingletonsIntercomsGridKt): a full-width square shimmer
 * with 32 dp rounded corners.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer

@Composable
internal fun ShimmerContentGridIntercomCard() {
    Shimmer(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        shape = RoundedCornerShape(32.dp),
    )
}
