/*
 * Shows IntercomCard in the IDE preview with placeholder strings, a no-op click and a 180 dp
 * square.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Without showBackground the card is drawn over a transparent background.
 */
@Preview
@Composable
private fun IntercomCardPreview() {
  IntercomCard(
    name = "name",
    address = "address",
    previewUrl = "url",
    modifier = Modifier.size(180.dp),
    onClick = {},
  )
}
