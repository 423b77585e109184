/*
 * One loading row of the news feed (OurHouseScreen's shimmers call it): a picture square and two
 * text lines. Written from its callers.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem

@Composable
internal fun NewsItemShimmer(modifier: Modifier = Modifier) {
    ShimmerRainbowListItem(
        headlineWidth = 200.dp,
        modifier = modifier,
        supportingWidth = 120.dp,
        leadingContent = { Shimmer(size = 48.dp, shape = RoundedCornerShape(8.dp)) },
    )
}
