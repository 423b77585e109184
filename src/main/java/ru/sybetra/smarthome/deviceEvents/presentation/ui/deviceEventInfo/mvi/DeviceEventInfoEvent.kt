/*
 * One-off effects of the event info screen: archive download, going back, an error toast keyed by
 * an Int id, or opening a camera archive at a time.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mvi

sealed interface DeviceEventInfoEvent {
    data object DownloadArchive : DeviceEventInfoEvent

    data object GoBackScreen : DeviceEventInfoEvent

    data class ShowToastError(val id: Int) : DeviceEventInfoEvent

    data class ViewArchive(
        val cameraNumber: String,
        val archiveTime: Long
    ) : DeviceEventInfoEvent
}
