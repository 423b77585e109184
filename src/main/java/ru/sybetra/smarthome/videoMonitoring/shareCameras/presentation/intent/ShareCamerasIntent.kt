/*
 * Defines the closed set of user actions the camera-sharing screen can send to its handler.
 * Parameterless actions are singleton data objects, while actions about a specific account or
 * camera are data classes that carry that item.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.intent

import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccount

/**
 * Because the interface is sealed, all subtypes live in this file, so an exhaustive `when` over it
 * stops compiling when a new action is added.
 */
sealed interface ShareCamerasIntent {
    data object OnShowMoreClick : ShareCamerasIntent

    data object OnShowMoreAddedCamerasClick : ShareCamerasIntent

    data class OnSharedAccountClick(
        val sharedAccount: SharedAccount,
    ) : ShareCamerasIntent

    data object RemoveSelectedAccount : ShareCamerasIntent

    data object ShowShareAccountDialog : ShareCamerasIntent

    data object DismissRequestShareAccountDialog : ShareCamerasIntent

    /**
     * Each camera action below carries the AddedCamera it applies to. Data-class equality compares
     * that camera, so two actions on equal cameras are equal.
     */
    data class OnAddedCameraClick(
        val addedCamera: AddedCamera,
    ) : ShareCamerasIntent

    data class RemoveAddedCamera(
        val addedCamera: AddedCamera,
    ) : ShareCamerasIntent

    data class ChangeTariff(
        val addedCamera: AddedCamera,
    ) : ShareCamerasIntent

    data class ChangeTimeZone(
        val addedCamera: AddedCamera,
    ) : ShareCamerasIntent

    data class ChangeWifiNetwork(
        val addedCamera: AddedCamera,
    ) : ShareCamerasIntent

    data object DismissAddedCameraOptionsDialog : ShareCamerasIntent

    data class RemoveAddedCameraAccount(
        val addedCamera: AddedCamera,
    ) : ShareCamerasIntent

    data object DismissRemoveAccountAccessDialog : ShareCamerasIntent

    data object RetryRequest : ShareCamerasIntent

    data object Refresh : ShareCamerasIntent
}
