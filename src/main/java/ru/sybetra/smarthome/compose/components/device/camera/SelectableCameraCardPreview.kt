/*
 * Shows SelectableCameraCard in the IDE preview on a background, with placeholder strings, a no-op
 * click and a 180 dp square.
 */
package ru.sybetra.smarthome.compose.components.device.camera

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
private fun SelectableCameraCardPreview() {
  // Modifier.Companion.size starts a fresh chain exactly as Modifier.size does.
  SelectableCameraCard(
    title = "name",
    subtitle = "address",
    imageUrl = "url",
    isSelected = false,
    onClick = {},
    modifier = Modifier.Companion.size(180.dp),
  )
}
