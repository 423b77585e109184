/*
 * Holds a reusable grid-cell placeholder: a shimmer block that fills the cell width and stays
 * square, with 32 dp rounded corners.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.sybetra.smarthome.compose.components.shimmer.Shimmer

object `ComposableSingletons$BarrierGridShimmerKt` {
  /**
   * The Int item index is ignored, so every placeholder cell looks the same. The first Shimmer
   * argument is fixed at 0.dp.
   */
  internal val lambda_1: @Composable LazyGridItemScope.(Int) -> Unit = {
        Shimmer(
            0.dp,
            modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 1f),
            shape = RoundedCornerShape(32.dp),
        )
      }
}
