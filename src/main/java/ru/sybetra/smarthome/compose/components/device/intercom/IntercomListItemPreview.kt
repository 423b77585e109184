/*
 * Shows IntercomListItem with placeholder values under DevicePreviewWithDarkMode.
 */
package ru.sybetra.smarthome.compose.components.device.intercom

import androidx.compose.runtime.Composable

@DevicePreviewWithDarkMode
@Composable
fun IntercomListItemPreview() {
  IntercomListItem(
    name = "name device",
    address = "address",
    previewUrl = "image",
    onClick = {},
  )
}
