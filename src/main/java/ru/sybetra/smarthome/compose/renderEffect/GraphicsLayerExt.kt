/*
 * Draws content into a shared GraphicsLayer, cropped to a rectangle, and replays that layer
 * elsewhere through a platform RenderEffect. On the source element, recordLayer draws its content
 * normally and then records the region in state.rect into state.graphicsLayer. On the target
 * element, renderLayerWithEffect writes its own bounds into that same state and gets an effect for
 * its quantized height from a shared cache. It then draws the layer behind itself through a
 * RenderNode that carries the effect. Below API 31 both modifiers return the receiver unchanged.
 */
package ru.sybetra.smarthome.compose.renderEffect

import android.graphics.PorterDuff
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.CanvasHolder
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

fun Modifier.recordLayer(
    state: GraphicsLayerRecordingState,
): Modifier {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return this
    return drawWithContent {
        drawContent()
        // Recording happens after drawContent, so the normal output is untouched, and state.rect
        // is read at draw time, so the latest rect set by the target is used.
        recordRectangleLayer(
            drawScope = this,
            graphicsLayer = state.graphicsLayer,
            rect = state.rect.value,
        )
    }
}

@Composable
fun Modifier.renderLayerWithEffect(
    state: GraphicsLayerRecordingState,
    customRenderEffect: CustomRenderEffect,
): Modifier {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return this

    // This holds the last laid-out size and starts at Zero, so no effect exists until the first
    // layout.
    val size = remember { mutableStateOf(IntSize.Zero) }
    val caches = LocalEffectCaches.current

    // With the 4px step, heights 200 to 203 all map to 200, so the effect is rebuilt only when the
    // height crosses a bucket.
    val quantized = remember(size.value.height) {
        quantizePx(size.value.height)
    }

    val effect = remember(quantized, customRenderEffect) {
        // A height of zero gives a null effect, and then renderLayer is skipped.
        if (quantized == 0) return@remember null
        val params = customRenderEffect.paramsFor(quantized)
        val key = customRenderEffect.key(params)
        // Equal keys reuse one cached RenderEffect instance, which keeps the identity check in
        // renderLayer from reapplying it.
        caches.effectCache.getOrPut(key) { customRenderEffect.get(params) }
    }

    val modifier = this
        .onGloballyPositioned { coords ->
            coords.size.let {
                // Writing only on change avoids invalidating readers of this state on every layout
                // pass.
                if (it != size.value)
                    size.value = it
            }
            // This element's bounds in its parent become the region that recordLayer crops out.
            coords.boundsInParent().let { rect ->
                if (rect != state.rect.value)
                    state.setRect(rect)
            }
        }
        .then(
            if (effect != null)
                renderLayer(
                    state = state,
                    renderEffect = effect,
                )
            else Modifier
        )

    return modifier
}


/**
 * Rounds down to a multiple of step, for example 7 to 4 and 3 to 0; non-positive input gives 0.
 */
private fun quantizePx(px: Int, step: Int = 4): Int =
    when {
        px <= 0 -> 0
        else -> (px / step) * step
    }

@Composable
private fun renderLayer(
    modifier: Modifier = Modifier,
    state: GraphicsLayerRecordingState,
    renderEffect: RenderEffect,
): Modifier = modifier.renderLayer(
    graphicsLayer = state.graphicsLayer,
    renderEffect = renderEffect,
)

private fun recordRectangleLayer(
    drawScope: ContentDrawScope,
    graphicsLayer: GraphicsLayer,
    rect: Rect,
) = with(drawScope) {
    // A rect of (10, 20, 110, 70) gives a 100x50 layer, with the content shifted by (-10, -20) so
    // the rect's corner lands at the layer origin.
    graphicsLayer.record(
        IntSize(
            width = (rect.right - rect.left).toInt(),
            height = (rect.bottom - rect.top).toInt(),
        )
    ) {
        // Translate the drawing so that it begins at the top left of the recorded drawing
        val translateX = -rect.left
        val translateY = -rect.top
        drawContext.transform.translate(translateX, translateY)
        // The try/finally block restores the transform even if drawing throws.
        try {
            clipRect(rect.left, rect.top, rect.right, rect.bottom) {
                this@with.drawContent()
            }
        } finally {
            // Undo the translation so that this translation does not accidentally get carried over
            // to other elements in the layer.
            drawContext.transform.translate(
                -translateX,
                -translateY,
            )
        }
    }
}

@Composable
private fun Modifier.renderLayer(
    graphicsLayer: GraphicsLayer,
    renderEffect: RenderEffect,
) = composed {
    // The node, canvas holder and last-applied values are remembered per modifier instance, so
    // they survive recomposition.
    val node = remember { RenderNode("RenderNode") }
    val canvasHolder = remember { CanvasHolder() }
    // The remembered draw lambda reads the newest effect through this state without being
    // recreated.
    val latestEffect = rememberUpdatedState(renderEffect)
    // Starting at -1 forces setPosition on the first draw.
    val lastW = remember { mutableIntStateOf(-1) }
    val lastH = remember { mutableIntStateOf(-1) }
    val lastEffect = remember { mutableStateOf<RenderEffect?>(null) }

    DisposableEffect(Unit) {
        onDispose {
            // The effect is detached from the node when this leaves composition.
            node.setRenderEffect(null)
        }
    }

    val onDraw: DrawScope.() -> Unit = remember(node, latestEffect, canvasHolder, graphicsLayer) {
        {
            val w = this.size.width.toInt()
            val h = this.size.height.toInt()
            // The node is repositioned only when the truncated draw size changes.
            if (w != lastW.intValue || h != lastH.intValue) {
                node.setPosition(0, 0, w, h)
                lastW.intValue = w
                lastH.intValue = h
            }
            // This is an identity comparison, so a new but equal effect instance is still
            // reapplied.
            if (lastEffect.value !== latestEffect.value) {
                node.setRenderEffect(latestEffect.value)
                lastEffect.value = latestEffect.value
            }
            // save the current canvas and intercept it
            val outerCanvas = drawContext.canvas
            val listCanvas = node.beginRecording()

            // Clear the recording to transparent
            listCanvas.drawColor(0, PorterDuff.Mode.CLEAR)

            // REVIEW: check the case with nested drawContent
            canvasHolder.drawInto(listCanvas) {
                // draw the graphicsLayer into the render node
                drawContext.canvas = this
                drawLayer(graphicsLayer)

                drawContext.canvas = outerCanvas
            }

            // The recording must end before the node can be drawn.
            node.endRecording()

            // make the render node draw into the outer Canvas
            drawContext.canvas.nativeCanvas.drawRenderNode(node)
        }
    }

    // drawBehind places the effected layer beneath this element's own content.
    drawBehind(onDraw)
}
