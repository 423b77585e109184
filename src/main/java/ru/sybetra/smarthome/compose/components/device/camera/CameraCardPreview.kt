/*
 * Shows CameraCard in the IDE preview on a background, with placeholder text, a no-op click and a
 * fixed 180 dp square.
 */
package ru.sybetra.smarthome.compose.components.device.camera

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
private fun CameraCardPreview() {
  // Only the unselected case is previewed, since selected is false.
  CameraCard(
    title = "name",
    address = "address",
    imageUrl = "url",
    modifier = Modifier.size(180.dp),
    onClick = {},
    selected = false,
  )
}
