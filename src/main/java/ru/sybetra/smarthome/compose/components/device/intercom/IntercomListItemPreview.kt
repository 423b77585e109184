/*
 * Shows IntercomListItem with placeholder values under DevicePreviewWithDarkMode.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

import androidx.compose.runtime.Composable

@DevicePreviewWithDarkMode
@Composable
fun IntercomListItemPreview() {
  IntercomListItem(
    title = "name device",
    address = "address",
    previewImageUrl = "image",
    onClick = {},
  )
}
