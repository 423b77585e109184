/*
 * Shows a placeholder grid of fixed-height shimmer cards while real content loads. The column
 * count comes from calculateColumns, and the caller's innerPadding is combined with 16 dp values
 * through withDefaultContentPadding.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.sybetra.smarthome.compose.calculateColumns
import ru.sybetra.smarthome.compose.withDefaultContentPadding

/**
 * Used for both row and column gaps so spacing between cards is equal in both directions; it is
 * kept as an Int and turned into dp where it is used.
 */
private const val CARD_SPACING = 16

@Composable
fun BarriersGridShimmer(
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(calculateColumns()),
        modifier = modifier,
        contentPadding = innerPadding.withDefaultContentPadding(16.dp, 16.dp, 16.dp),
        verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
        horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp)
    ) {
        // The card count is fixed at ten whatever the column count: with 2 columns that gives 5
        // full rows, and with 3 columns it gives 4 rows, the last holding a single card.
        items(10) {
            // Each card fills its cell's width at a fixed 156 dp height with 16 dp rounded
            // corners, and isShowSlag is always passed as false here.
            ShimmerBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(156.dp)
                    .clip(RoundedCornerShape(CornerSize(16.dp))),
                isShowSlag = false
            )
        }
    }
}
