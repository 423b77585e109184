/*
 * Wraps the single shared account that a remove-access dialog acts on.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state

import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccount

data class RemoveAccountAccessDialogState(val sharedAccount: SharedAccount)
