/*
 * Immutable search screen state: the query, loading, error and empty-result flags, and the cameras
 * found.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.state

import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.CameraUi

data class SearchedCamerasState(
    val query: String = "",
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isEmptyResult: Boolean = false,
    val cameras: List<CameraUi> = emptyList()
) {

    /**
     * Ignores isError and isEmptyResult, and any typed query makes it false.
     */
    val isNoStartedSearchCameras: Boolean
        get() = query.isEmpty() && !isLoading && cameras.isEmpty()
}
