/*
 * City cameras map drawn with osmdroid, used when Google maps are off or the device has no Google
 * services. It mirrors MapGoogle: markers come from mapState.markersMap (the MarkerMapOsm ones),
 * a marker tap goes to onMarkerClick, camera moves are reported through onCameraIdle, and the
 * events of cityCamerasMapEvent zoom, focus a marker, ask for the location permission or move to
 * the user's position. Tiles are never downloaded (setUseDataConnection(false)): the map shows
 * only what the tile cache already holds.
 */
package ru.sybetra.smarthome.cityCameras.presentation.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMapOsm
import ru.sybetra.smarthome.cityCameras.presentation.model.toUi
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.compose.collectWithLifecycle

private const val OSM_FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
private const val OSM_DEFAULT_ZOOM = 12.0
private const val OSM_MARKER_ZOOM = 17.0
private const val OSM_USER_ZOOM = 16.0

@Composable
internal fun MapOSM(
    mapState: MapState,
    cityCamerasMapEvent: Flow<CityCamerasMapEvent>,
    onCameraIdle: (CameraState) -> Unit,
    onUserLocationChanged: (Double, Double) -> Unit,
    onMarkerClick: (MarkerMap) -> Unit,
    onMapReadyChanged: (Boolean) -> Unit,
    onErrorGetUserLocation: () -> Unit,
    onChangeLocationPermissionStatus: (LocationPermissionStatus) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val mapView = remember(context) {
        Configuration.getInstance().userAgentValue = context.packageName
        MapView(context).apply {
            setUseDataConnection(false)
            setMultiTouchControls(true)
            zoomController.setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER)
            val last = mapState.lastCameraState
            controller.setZoom(last?.zoom ?: OSM_DEFAULT_ZOOM)
            last?.let { controller.setCenter(GeoPoint(it.lat, it.lng)) }
            addMapListener(object : MapListener {
                override fun onScroll(event: ScrollEvent?): Boolean {
                    onCameraIdle(getCameraState())
                    return false
                }

                override fun onZoom(event: ZoomEvent?): Boolean {
                    onCameraIdle(getCameraState())
                    return false
                }
            })
        }
    }
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            onChangeLocationPermissionStatus(LocationPermissionStatus.GRANTED)
        } else {
            onErrorGetUserLocation()
            onChangeLocationPermissionStatus(LocationPermissionStatus.DENIED)
        }
    }

    // Markers are rebuilt whenever the set changes, so selection changes redraw them too.
    LaunchedEffect(mapState.isMapReady, mapState.markersMap) {
        if (!mapState.isMapReady) return@LaunchedEffect
        mapView.overlays.removeAll { it is org.osmdroid.views.overlay.Marker }
        mapState.markersMap.filterIsInstance<MarkerMapOsm>().forEach { markerMap ->
            // osmdroid draws and hit-tests a marker at its position field, which MarkerMapOsmUI's
            // getPosition does not set.
            val marker = markerMap.toUi(mapView).apply { position = GeoPoint(markerMap.lat, markerMap.lng) }
            marker.setOnMarkerClickListener { _, _ ->
                onMarkerClick(markerMap)
                true
            }
            mapView.overlays.add(marker)
        }
        mapView.invalidate()
    }

    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { mapView },
    )

    cityCamerasMapEvent.collectWithLifecycle { mapEvent ->
        when (mapEvent) {
            is CityCamerasMapEvent.FocusOnMarker -> mapView.controller.animateTo(
                GeoPoint(mapEvent.latitude.toDouble(), mapEvent.longitude.toDouble()),
                OSM_MARKER_ZOOM,
                null,
            )

            // The marker set in mapState already carries the new selection.
            is CityCamerasMapEvent.ChangeMarker -> mapView.invalidate()

            CityCamerasMapEvent.FindLocation -> when {
                context.hasOsmLocationPermission() ->
                    onChangeLocationPermissionStatus(LocationPermissionStatus.GRANTED)

                else -> permissionLauncher.launch(OSM_FINE_LOCATION_PERMISSION)
            }

            CityCamerasMapEvent.Zoom -> mapView.controller.zoomIn()

            CityCamerasMapEvent.UnZoom -> mapView.controller.zoomOut()

            CityCamerasMapEvent.MoveToCurrentPositionUser -> context.moveOsmToUser(
                mapView = mapView,
                onUserLocationChanged = onUserLocationChanged,
                onErrorGetUserLocation = onErrorGetUserLocation,
            )
        }
    }

    // Ready only after the event collector above has started: MapViewModel sends a waiting
    // focus request as soon as the map is ready, and an event sent before that is lost.
    LaunchedEffect(mapView) { onMapReadyChanged(true) }

    DisposableEffect(mapView) {
        mapView.onResume()
        onDispose {
            onCameraIdle(mapView.getCameraState())
            onMapReadyChanged(false)
            mapView.onPause()
            mapView.onDetach()
        }
    }
}

private fun Context.hasOsmLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, OSM_FINE_LOCATION_PERMISSION) ==
        PackageManager.PERMISSION_GRANTED

@SuppressLint("MissingPermission")
private fun Context.moveOsmToUser(
    mapView: MapView,
    onUserLocationChanged: (Double, Double) -> Unit,
    onErrorGetUserLocation: () -> Unit,
) {
    if (!hasOsmLocationPermission()) return
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    val location = locationManager?.getProviders(true)
        ?.mapNotNull { locationManager.getLastKnownLocation(it) }
        ?.maxByOrNull { it.time }
    if (location == null) {
        onErrorGetUserLocation()
        return
    }
    onUserLocationChanged(location.latitude, location.longitude)
    mapView.controller.animateTo(GeoPoint(location.latitude, location.longitude), OSM_USER_ZOOM, null)
}

private fun MapView.getCameraState(): CameraState = CameraState(
    lat = mapCenter.latitude,
    lng = mapCenter.longitude,
    zoom = zoomLevelDouble,
)
