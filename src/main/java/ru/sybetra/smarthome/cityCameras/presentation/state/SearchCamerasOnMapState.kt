/*
 * Holds a camera search on the map: the query text, a loading flag and the matching cameras,
 * starting empty.
 */
package ru.sybetra.smarthome.cityCameras.presentation.state

import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi

data class SearchCamerasOnMapState(
    val isLoading: Boolean = false,
    val query: String = "",
    val searchResult: List<CameraPublicUi> = emptyList()
)
