/*
 * Binds one AddedCamera to the item-click callback, giving a no-argument handler that reports that
 * camera.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera

internal class AddedCameraClick(private val onItemClick: (AddedCamera) -> Unit,
		private val addedCamera: AddedCamera): Function0<Unit> {
	public override operator fun invoke() {
		onItemClick.invoke(addedCamera)
	}
}
