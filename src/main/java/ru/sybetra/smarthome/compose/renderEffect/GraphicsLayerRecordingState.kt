/*
 * Holds the GraphicsLayer and the observable rectangle that recordLayer and renderLayerWithEffect
 * share. One side writes the rect, and the other reads it at draw time.
 */
package ru.sybetra.smarthome.compose.renderEffect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer

data class GraphicsLayerRecordingState(
    val graphicsLayer: GraphicsLayer,
    val rect: MutableState<Rect>,
) {
    fun setRect(rect: Rect) {
        // The value is observable, so writing it invalidates draws that read it.
        this.rect.value = rect
    }
}

@Composable
fun rememberGraphicsLayerRecordingState(
    rect: MutableState<Rect> = rememberGraphicsLayerRecordingRect()
): GraphicsLayerRecordingState {
    val graphicsLayer = rememberGraphicsLayer()
    // The state is built once with no keys, so a later different rect argument or layer instance
    // is not picked up.
    return remember {
        GraphicsLayerRecordingState(
            graphicsLayer = graphicsLayer,
            rect = rect,
        )
    }
}

@Composable
private fun rememberGraphicsLayerRecordingRect(): MutableState<Rect> = remember {
    // Until the target is laid out, the rect is zero and the recorded layer is 0x0.
    mutableStateOf(Rect.Zero)
}
