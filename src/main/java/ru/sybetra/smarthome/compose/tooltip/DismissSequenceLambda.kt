/*
 * Wraps the animated downward dismiss as a plain no-argument function object. Each call launches a
 * coroutine in the held scope, and that coroutine runs dismissDown with the stored flag, host size
 * states and animatables, so a caller without a coroutine context can start the dismiss.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda-обёртка для dismiss sequence.
 */
private class DismissSequenceLambda(
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val isDismissing: MutableState<Boolean>,
    private val dragOffset: Animatable<Offset, AnimationVector2D>,
    private val hostWidthPx: MutableIntState,
    private val hostHeightPx: MutableIntState,
    private val animatedAlpha: Animatable<Float, AnimationVector1D>,
) : () -> Unit {

    override fun invoke() {
        // invoke returns at once, and the animation runs in the launched coroutine. Repeated calls
        // each start another coroutine on the same Animatable instances.
        scope.launch {
            dismissDown(
                onDismiss = onDismiss,
                isDismissing = isDismissing,
                dragOffset = dragOffset,
                hostWidthPx = hostWidthPx,
                hostHeightPx = hostHeightPx,
                animatedAlpha = animatedAlpha,
            )
        }
    }
}
