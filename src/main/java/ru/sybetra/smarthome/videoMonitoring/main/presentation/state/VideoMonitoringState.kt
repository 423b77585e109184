/*
 * Immutable camera-list screen state that nests the search state, with isLoadingCameras true by
 * default.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.state

import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.CameraUi

data class VideoMonitoringState(
    val isLoadingCameras: Boolean = true,
    val isShowSearchCameras: Boolean = false,
    val searchedCamerasState: SearchedCamerasState = SearchedCamerasState(),
    val cameras: List<CameraUi> = emptyList()
) {

    /**
     * Passes the current search state to transform and returns a copy holding its result, keeping
     * other fields unchanged.
     */
    fun updateSearchedCameras(
        transform: (searchedState: SearchedCamerasState) -> SearchedCamerasState
    ): VideoMonitoringState {
        return this.copy(
            searchedCamerasState = transform(this.searchedCamerasState)
        )
    }
}
