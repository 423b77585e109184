/*
 * Holds one static composable lambda that draws BarrierListItem with placeholder text and an empty
 * click handler.
 */
package ru.sybetra.smarthome.compose.components.device.barrier

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBarrierListItemKt {
	@JvmField
	val barrierListItemSample: @Composable () -> Unit = {
		BarrierListItem(
    previewUrl = "image",
    title = "name device",
    subtitle = "address",
    onClick = { }
)
	}
}
