/*
 * Makes a ShimmerState visible to a composable subtree, so descendants read it from
 * LocalShimmerState rather than taking it as a parameter.
 */
package ru.sybetra.smarthome.compose.components.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/** CompositionLocal with current ShimmerState (if any). */
val LocalShimmerState = compositionLocalOf<ShimmerState?> { null }

/** Provides [state] to [content] through [LocalShimmerState]. */
@Composable
fun ShimmerProvider(
    state: ShimmerState = rememberShimmerState(),
    content: @Composable () -> Unit,
) {
    // Outside any provider, LocalShimmerState reads null, so consumers must handle the missing
    // state.
    CompositionLocalProvider(
        LocalShimmerState provides state,
        content = content
    )
}
