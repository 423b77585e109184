/*
 * Shows OpenableIntercomCard in the IDE preview at 180 dp, with placeholder strings and no-op
 * handlers.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun OpenableIntercomCardPreview() {
  // Both the card click and the open button do nothing here. Only the non-favourite look is shown.
  OpenableIntercomCard(
    name = "name",
    address = "address",
    previewUrl = "url",
    isFavorites = false,
    modifier = Modifier.size(180.dp),
    onClick = {},
    onOpenButtonClick = {}
  )
}
