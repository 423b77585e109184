/*
 * User actions on the event info screen: download the archive, go back, or open the event in the
 * archive.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mvi

sealed interface DeviceEventInfoIntent {
    data object DownloadArchive : DeviceEventInfoIntent

    data object GoBackScreen : DeviceEventInfoIntent

    data object OpenEventInArchive : DeviceEventInfoIntent
}
