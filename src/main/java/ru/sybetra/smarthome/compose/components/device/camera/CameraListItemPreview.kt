/*
 * Shows CameraListItem in the IDE preview with placeholder strings and a no-op click.
 */
package ru.sybetra.smarthome.compose.components.device.camera

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun CameraListItemPreview() {
  // No modifier is passed, so the item keeps its default sizing.
  CameraListItem(
    title = "name device",
    subtitle = "address",
    previewUrl = "image",
    onClick = {},
  )
}
