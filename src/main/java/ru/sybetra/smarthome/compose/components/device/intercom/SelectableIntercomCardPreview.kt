/*
 * Shows SelectableIntercomCard in the IDE preview at 180 dp, with placeholder strings and a no-op
 * click.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun SelectableIntercomCardPreview() {
  // Only the non-favourite case is rendered, because isFavorites is false.
  SelectableIntercomCard(
    name = "name",
    address = "address",
    previewUrl = "url",
    onClick = {},
    isFavorites = false,
    modifier = Modifier.size(180.dp)
  )
}
