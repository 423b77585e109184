/*
 * A surface that takes part in a shared-element transform. When it appears and a container with
 * the same key was last laid out on another screen, it starts at that container's bounds (scaled
 * and moved) and animates to its own over the spec's duration. With FadeMode.In its content fades
 * in; with FadeMode.Out only the other screen's content would fade out, so its own shows throughout.
 */
package ru.sybetra.smarthome.stories.presentation.component.sharedelements

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SharedMaterialContainer(
    key: Any,
    screenKey: Any,
    shape: Shape = RectangleShape,
    color: Color = Color.Transparent,
    transitionSpec: MaterialContainerTransformSpec,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    val registry = LocalSharedElementsRegistry.current
    val startBounds = remember(key, screenKey) {
        registry?.lastBounds?.get(key)?.takeIf { it.first != screenKey }?.second
    }
    val progress = remember(key, screenKey) { Animatable(if (startBounds == null) 1f else 0f) }
    val ownBounds = remember(key, screenKey) { arrayOfNulls<Rect>(1) }
    LaunchedEffect(key, screenKey) {
        progress.animateTo(1f, tween(transitionSpec.durationMillis))
    }
    val contentAlpha = when (transitionSpec.fadeMode) {
        FadeMode.In -> progress.value
        FadeMode.Out -> 1f
    }
    Surface(
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInWindow()
                ownBounds[0] = bounds
                registry?.lastBounds?.set(key, screenKey to bounds)
            }
            .graphicsLayer {
                val from = startBounds
                val to = ownBounds[0]
                if (from != null && to != null && to.width > 0f && to.height > 0f) {
                    val fraction = progress.value
                    transformOrigin = TransformOrigin(0f, 0f)
                    scaleX = lerp(from.width / to.width, 1f, fraction)
                    scaleY = lerp(from.height / to.height, 1f, fraction)
                    translationX = lerp(from.left - to.left, 0f, fraction)
                    translationY = lerp(from.top - to.top, 0f, fraction)
                }
            },
        shape = shape,
        color = color,
        shadowElevation = elevation,
    ) {
        Box(Modifier.graphicsLayer { alpha = contentAlpha }) {
            content()
        }
    }
}

private fun lerp(start: Float, stop: Float, fraction: Float) = start + (stop - start) * fraction
