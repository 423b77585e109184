/*
 * Holds one composable lambda, created once and reused, that emits a fixed run of shimmer items
 * into whichever layout calls it.
 */
package ru.sybetra.smarthome.profile.support.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem

object `ComposableSingletons$SupportScreenKt` {
    // Loading placeholder: ten shimmer list items
    internal val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        1313996138,
        false,
        @Composable {
            // Count and 200 by 100 dp size are constants, so the placeholder ignores how many
            // contacts later load.
            repeat(10) {
                ShimmerRainbowListItem(
                    width = 200.dp,
                    height = 100.dp,
                )
            }
        }
    ) as @Composable () -> Unit
}
