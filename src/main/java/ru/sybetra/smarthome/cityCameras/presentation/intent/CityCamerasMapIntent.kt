/*
 * Defines the closed set of events the city cameras map screen can send: data objects for events
 * with no payload, data classes for events carrying a permission status, camera state, marker,
 * query, dialog group, camera or coordinates. Being sealed, a when over it can be exhaustive, so a
 * new case must be handled there.
 */
package ru.sybetra.smarthome.cityCameras.presentation.intent

import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState

sealed interface CityCamerasMapIntent {
    data class GrantedLocationPermission(val locationPermissionStatus: LocationPermissionStatus) : CityCamerasMapIntent

    data object OnStartedCityCamera : CityCamerasMapIntent
    data class OnCameraIdle(val cameraState: CameraState) : CityCamerasMapIntent

    data class OnMapReadyChanged(val isMapReady: Boolean) : CityCamerasMapIntent

    data object OnZoomBtnClick : CityCamerasMapIntent

    data object OnUnZoomBtnClick : CityCamerasMapIntent

    data object OnCurrentCameraGroupBtnClick : CityCamerasMapIntent

    data class OnMarkerClick(val markerMap: MarkerMap) : CityCamerasMapIntent


    /**
     * Two intents with the same query text are equal, since data class equality compares the
     * query.
     */
    data class OnQueryChange(val query: String) : CityCamerasMapIntent

    data object OnCityCamerasDialogDoneBtnClick : CityCamerasMapIntent

    data object OnCityCamerasDialogCancelBtnClick : CityCamerasMapIntent

    data object OnCityCamerasDialogDismissRequest : CityCamerasMapIntent

    data class OnCityCamerasDialogItemSelect(val availableCamerasGroup: AvailableCamerasGroup) :
        CityCamerasMapIntent

    data class OnSearchedCameraItemClick(val cameraPublicUi: CameraPublicUi) : CityCamerasMapIntent

    data object OnFindMeLocationBtnClick : CityCamerasMapIntent

    /**
     * Latitude and longitude arrive as raw Double values, with no range check in this type.
     */
    data class OnUserLocationChanged(val lat: Double, val lon: Double) : CityCamerasMapIntent
}
