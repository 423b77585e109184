/*
 * Holds a square shimmer placeholder for grid items. It spans the full cell width and keeps a 1:1
 * aspect ratio, with 32 dp corners.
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

object `ComposableSingletons$BarriersPagingGridKt` {
  /**
   * The item index goes unused, so all loading cells render identically. The leading Shimmer
   * argument is always 0.dp.
   */
  internal val lambda_1: @Composable LazyGridItemScope.(Int) -> Unit = {
        Shimmer(
            0.dp,
            modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 1f),
            shape = RoundedCornerShape(32.dp),
        )
      }
}
