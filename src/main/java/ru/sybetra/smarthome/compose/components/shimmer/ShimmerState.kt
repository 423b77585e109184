/*
 * Wraps a Compose State<Float> so callers read the current shimmer alpha through a plain property.
 */
package ru.sybetra.smarthome.compose.components.shimmer

import androidx.compose.runtime.State

/**
 * A simple “handle” for the shimmer state:
 * - `alpha` is read from the wrapped state.
 */
class ShimmerState internal constructor(
    private val alphaState: State<Float>,
) {
    /**
     * Reads the wrapped state on every access, so composables reading it follow its changes.
     */
    val alpha: Float get() = alphaState.value

}
