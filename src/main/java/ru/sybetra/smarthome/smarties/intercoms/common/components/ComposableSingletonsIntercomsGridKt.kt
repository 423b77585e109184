/*
 * Holds one composable lambda that draws a full-width square shimmer with 32 dp rounded corners as
 * a loading placeholder for a lazy grid item. The item index passed to it is ignored.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.sybetra.smarthome.compose.components.shimmer.Shimmer

/**
 * Keeping the lambda in an object field lets every grid item reuse one shared instance.
 */
@Suppress("ktlint")
internal object `ComposableSingletons$IntercomsGridKt` {
  // Square shimmer placeholder shown for a grid item while intercoms are loading
  internal var `lambda-1`: @Composable LazyGridItemScope.(Int) -> Unit = { _ ->
    Shimmer(
      0.dp,
      modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 1f),
      shape = RoundedCornerShape(32.dp),
    )
  }
}
