/*
 * Turns an (index, item) key function into an index-only one by looking the item up in items; an
 * index outside items throws.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera

class AddedCamerasKeyFunction(private val key: (index: Int, item: AddedCamera) -> Any,
		private val items: List<AddedCamera>): Function1<Int, Any> {
	public override operator fun invoke(index: Int): Any {
		return key.invoke(index, items[index])
	}
}
