/*
 * Content of the city-cameras bottom sheet: the cameras chosen on the map, two cards a row, each
 * with the camera title and its preview. Selection changes come from the map markers, so the
 * cards here only show the choice.
 */
package ru.sybetra.smarthome.cityCameras.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.compose.components.device.camera.CameraCard

@Composable
internal fun SelectedCameras(
    selectedCameras: List<CameraPublicUi>,
    modifier: Modifier = Modifier,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(selectedCameras, key = { it.number }) { camera ->
            CameraCard(
                title = camera.title,
                subtitle = "",
                imageUrl = camera.previewUrl,
                onClick = {},
                modifier = Modifier.aspectRatio(1f),
                selected = camera.isSelected,
            )
        }
    }
}
