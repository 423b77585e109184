/*
 * Hosts a Compose screen in a fragment. It draws the zones from the view model's state over the
 * preview image and sends every gesture and button press to the view model as a
 * CameraDetectionZonesAction. The state flow is collected as Compose state, so each new state
 * redraws the canvas. The composables keep no state of their own and leave all zone editing to the
 * view model. The box reports its size in pixels, the same units that taps and drags use.
 */
package ru.sybetra.smarthome.player.camera_analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.outlined.Layers
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.compose.AsyncImage
import ru.sybetra.smarthome.player.camera_analytics.model.CameraDetectionZonesAction
import ru.sybetra.smarthome.player.camera_analytics.model.DetectionPoint
import ru.sybetra.smarthome.player.camera_analytics.model.DragState
import ru.sybetra.smarthome.player.camera_analytics.model.Zone

/**
 * Editor of the camera's motion detection zones drawn over its current picture: taps add points to
 * the zone of the chosen colour, drags move them; undo, clear and "all zones" act on the zones.
 */
class CameraDetectionZonesFragment : Fragment() {

    /**
     * Scoped to this fragment, so the zones survive view recreation for as long as the fragment
     * lives.
     */
    private val viewModel: CameraDetectionZonesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than with the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // requireArguments throws without arguments, so the fragment must be made through
            // newInstance; a missing URL becomes an empty string.
            val previewUrl = requireArguments().getString(ARG_PREVIEW_URL).orEmpty()
            setContent {
                val state by viewModel.state.collectAsState()
                DetectionZonesContent(previewUrl, state, viewModel::onAction)
            }
        }

    companion object {
        private const val ARG_PREVIEW_URL = "preview_url"

        @JvmStatic
        fun newInstance(previewURL: String) = CameraDetectionZonesFragment().apply {
            arguments = bundleOf(ARG_PREVIEW_URL to previewURL)
        }
    }
}

/**
 * Shared by the canvas and the chip labels, so a zone and its chip always get the same colour.
 */
private fun Zone.Color.toColor(): Color = when (this) {
    Zone.Color.GREEN -> Color(0xFF4CAF50)
    Zone.Color.RED -> Color(0xFFF44336)
    Zone.Color.BLUE -> Color(0xFF2196F3)
    Zone.Color.PURPLE -> Color(0xFF9C27B0)
}

@Composable
private fun DetectionZonesContent(
    previewUrl: String,
    state: CameraDetectionZonesScreenState,
    onAction: (CameraDetectionZonesAction) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
        // The box has a fixed 16:9 shape, and FillBounds stretches the picture to fill it exactly,
        // so box coordinates line up with the picture whatever the source's own proportions.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .onSizeChanged { onAction(CameraDetectionZonesAction.ImageResize(it.width, it.height)) }
                .pointerInput(Unit) {
                    detectTapGestures { onAction(CameraDetectionZonesAction.ImageTap(it.x, it.y)) }
                }
                .pointerInput(Unit) {
                    // A drag sends its absolute start point, then deltas rather than positions,
                    // then End; a cancel also sends End, so every drag the view model sees is
                    // closed.
                    detectDragGestures(
                        onDragStart = { onAction(CameraDetectionZonesAction.ImageDrag(DragState.Start(it.x, it.y))) },
                        onDragEnd = { onAction(CameraDetectionZonesAction.ImageDrag(DragState.End)) },
                        onDragCancel = { onAction(CameraDetectionZonesAction.ImageDrag(DragState.End)) },
                        onDrag = { _, amount -> onAction(CameraDetectionZonesAction.ImageDrag(DragState.Dragging(amount.x, amount.y))) },
                    )
                },
        ) {
            AsyncImage(
                model = previewUrl,
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize(),
            )
            Canvas(modifier = Modifier.fillMaxSize()) {
                state.zones.forEach { zone ->
                    val color = zone.color.toColor()
                    val points = zone.points.toList()
                    // An outline needs at least two points. With exactly two, close() draws back
                    // to the first point and the fill covers nothing; a single point gets only its
                    // dot.
                    if (points.size > 1) {
                        val path = Path().apply {
                            moveTo(points.first().x, points.first().y)
                            points.drop(1).forEach { lineTo(it.x, it.y) }
                            close()
                        }
                        // A 30% alpha fill goes first, then a 2 dp outline in the full colour on
                        // top of it.
                        drawPath(path, color.copy(alpha = 0.3f))
                        drawPath(path, color, style = Stroke(width = 2.dp.toPx()))
                    }
                    // Each point is drawn with a radius of half of DetectionPoint.RADIUS, centred
                    // on the stored coordinates.
                    points.forEach { drawCircle(color, DetectionPoint.RADIUS / 2, Offset(it.x, it.y)) }
                }
            }
        }
        Row {
            // One chip is shown for each colour in enum order; the selected chip is the one equal
            // to currentZoneColor.
            Zone.Color.entries.forEach { color ->
                FilterChip(
                    selected = state.currentZoneColor == color,
                    onClick = { onAction(CameraDetectionZonesAction.ChangeZoneByColor(color)) },
                    label = { Text(color.name.lowercase(), color = color.toColor()) },
                    modifier = Modifier.padding(4.dp),
                )
            }
        }
        Row {
            IconButton(onClick = { onAction(CameraDetectionZonesAction.Undo) }) { Icon(Icons.AutoMirrored.Filled.Undo, null) }
            IconButton(onClick = { onAction(CameraDetectionZonesAction.Clear) }) { Icon(Icons.Filled.Clear, null) }
            IconButton(onClick = { onAction(CameraDetectionZonesAction.ShowAllZones) }) {
                // A filled icon shows that all zones are on screen; an outlined icon shows that
                // they are not.
                Icon(if (state.areAllZonesShown) Icons.Filled.Layers else Icons.Outlined.Layers, null)
            }
            IconButton(onClick = { onAction(CameraDetectionZonesAction.Save) }) { Icon(Icons.Filled.Check, null) }
        }
    }
}
