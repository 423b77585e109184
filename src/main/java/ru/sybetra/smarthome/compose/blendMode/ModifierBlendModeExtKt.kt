/*
 * Modifier extensions that composite a node's drawing with a chosen blend mode and alpha. Every
 * overload funnels into the BlendSpec version, which maps Figma modes to Compose modes and passes
 * the result to a private helper that renders the content into its own layer.
 */
@file:JvmName("ModifierBlendModeExtKt")

package ru.sybetra.smarthome.compose.blendMode

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas

fun Modifier.blendMode(blend: BlendSpec, alpha: Float = 1f): Modifier = when (blend) {
    // PlusDarker draws with Multiply, and PlusLighter below draws with additive Plus.
    BlendSpec.Figma.PlusDarker -> blendModeLayer(BlendMode.Multiply, alpha)
    BlendSpec.Figma.PlusLighter -> blendModeLayer(BlendMode.Plus, alpha)
    is BlendSpec.Native -> blendModeLayer(blend.mode, alpha)
}

// Draws the content into an offscreen layer that is composited with the given blend mode and alpha.
private fun Modifier.blendModeLayer(mode: BlendMode, alpha: Float = 1f): Modifier =
    drawWithCache {
        // drawWithCache builds the rect and paint once per size, not on every frame.
        val rect = size.toRect()
        val paint = Paint().also {
            it.alpha = alpha
            it.blendMode = mode
        }

        onDrawWithContent {
            drawIntoCanvas { canvas ->
                canvas.saveLayer(rect, paint)
                drawContent()
                canvas.restore()
            }
        }
    }

fun Modifier.blendMode(mode: BlendMode, alpha: Float = 1f): Modifier =
    blendMode(blend = mode.asBlendSpec(), alpha = alpha)

fun Modifier.blendMode(mode: BlendSpec.Figma, alpha: Float = 1f): Modifier =
    blendMode(blend = mode, alpha = alpha)
