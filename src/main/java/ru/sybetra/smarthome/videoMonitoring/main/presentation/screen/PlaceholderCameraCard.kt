package ru.sybetra.smarthome.videoMonitoring.main.presentation.screen

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.CameraUi

/**
 * Shimmer card shown in the camera grid while cameras load.
 */
@Composable
internal fun PlaceholderCameraCard(modifier: Modifier = Modifier) {
    // fillMaxWidth followed by aspectRatio 1 gives a square whose side is the cell width. The
    // caller's modifier is applied first.
    Shimmer(
        modifier = modifier.fillMaxWidth().aspectRatio(ratio = 1f),
        shape = RoundedCornerShape(32.dp),
    )
}

/** Cameras for design-time previews. */
internal fun createFakeCameras(): List<CameraUi> = List(6) { index ->
    CameraUi(
        number = "cam$index",
        title = "Камера $index",
        address = "ул. Ленина, ${index + 1}",
        preview = "",
        inactivityReason = null,
        inactivityStart = -1L,
    )
}
