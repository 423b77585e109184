/*
 * Shows SecretSoloCard in the IDE preview at 180 dp, with a placeholder name and no-op handlers.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun SecretSoloCardPreview() {
  // Because isLongVersion is false, only the short layout is previewed.
  SecretSoloCard(
    name = "name",
    onCardClick = {},
    modifier = Modifier.size(180.dp),
    isLongVersion = false,
    onCallButtonClick = {},
    onOpenLockLeftButtonClick = {}
  )
}
