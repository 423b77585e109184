/*
 * Groups the visible added cameras with a more-items flag and a hidden-camera count.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state

import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera

/**
 * Nothing here checks that the count matches the list, so whoever builds it must keep them
 * consistent.
 */
data class AddedCamerasState(
    val visibleAddedCameras: List<AddedCamera>,
    val isShowMoreItems: Boolean,
    val hasAddedCameras: Boolean,
    val countNotVisibleAddedCameras: Int
)
