/*
 * User actions the video monitoring screen sends for handling: reloading the list, opening cameras
 * and driving search.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.intent

import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.CameraUi

sealed interface VideoMonitoringIntent {

    data object UpdateCameras : VideoMonitoringIntent
    data class CameraClick(val camera: CameraUi) : VideoMonitoringIntent
    data class ChangeExpandedSearch(val isExpanded: Boolean) : VideoMonitoringIntent
    data class SearchChange(val query: String) : VideoMonitoringIntent
    /**
     * A type separate from CameraClick, so a camera picked from search results can be handled
     * apart from one in the main list.
     */
    data class CameraFromSearchClick(val camera: CameraUi) : VideoMonitoringIntent
    data object RefreshSearch : VideoMonitoringIntent
}
