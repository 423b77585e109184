/*
 * Binds one SharedAccount to a click callback, giving a no-argument handler that reports that
 * account.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccount

internal class SharedAccountClick(private val onSharedAccountClick: (SharedAccount) -> Unit,
		private val sharedAccount: SharedAccount): Function0<Unit> {
	public override operator fun invoke() {
		onSharedAccountClick.invoke(sharedAccount)
	}
}
