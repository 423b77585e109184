/*
 * The whole map screen state in one immutable value, so the screen can be redrawn from any single
 * copy. Every field has a default, so MapState() is an idle starting point: nothing loading, no
 * dialog, no error, no markers and no location permission.
 */
package ru.sybetra.smarthome.cityCameras.presentation.state

import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.CityCamerasState

data class MapState(
    val isLoadingCities : Boolean = false,
    val isCitySelectDialogShown: Boolean = false,
    val isError: Boolean = false,

    val isGoogleMap: Boolean=false,
    val isMapReady: Boolean=false,
    val cityCamerasState : CityCamerasState = CityCamerasState(),

    val markersMap : Set<MarkerMap> = emptySet(),
    val lastCameraState: CameraState? = null,

    val lastUserLocation: UserLocationState? = null,

    val hasLocationPermission: Boolean = false
)
