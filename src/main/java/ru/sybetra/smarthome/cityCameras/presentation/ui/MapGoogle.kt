/*
 * Hosts a Google map inside Compose by putting a SupportMapFragment in a FragmentContainerView,
 * then drives that map from a flow of map events. Once the map has loaded, a ClusterManager and a
 * MapClusterGoogleRenderer are created and kept in remembered state, next to the map itself.
 * Effects keyed on that state push markers into the cluster manager and turn on the my-location
 * layer. Events move or zoom the camera, change marker selection through the renderer, and run the
 * location-permission and user-location flows. On disposal the last camera position is reported
 * and all map references are dropped.
 */
package ru.sybetra.smarthome.cityCameras.presentation.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import kotlinx.coroutines.flow.Flow
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMapGoogle
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.cityCameras.presentation.utils.findFragmentActivity
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.system.customView.edit_card.dpToPx

private const val FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
/**
 * These zoom steps are added to the current zoom for each Zoom or UnZoom event, so from zoom 12.0
 * a Zoom gives 12.5 and an UnZoom gives 11.5.
 */
private const val ZOOM_VALUE = 0.5f
private const val UNZOOM_VALUE = -ZOOM_VALUE

@Composable
internal fun MapGoogle(
    mapState: MapState,
    cityCamerasMapEvent: Flow<CityCamerasMapEvent>,
    onMarkerClick: (MarkerMap) -> Unit,
    onCameraIdle: (CameraState) -> Unit,
    onMapReadyChanged: (Boolean) -> Unit,
    onErrorGetUserLocation: () -> Unit,
    onChangeLocationPermissionStatus: (LocationPermissionStatus) -> Unit,
    onUserLocationChanged: (Double, Double) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // This is null when no FragmentActivity can be found from the context. In that case the
    // factory leaves the container empty, and a refused permission is reported as DENIED.
    val activity = remember(context) { context.findFragmentActivity() }

    // Holds the map once getMapAsync delivers it. It is null before that and after disposal, so
    // every use goes through a null check.
    val googleMap = remember { mutableStateOf<GoogleMap?>(null) }
    // The cluster manager and renderer are only created in the map-loaded callback, so both stay
    // null until the map has rendered. While either is null, updateClusterItems does nothing.
    val clusterManager = remember {
        mutableStateOf<ClusterManager<MarkerMapGoogle>?>(null)
    }
    val renderer = remember { mutableStateOf<MapClusterGoogleRenderer?>(null) }
    // Handles the result of the system permission dialog. A grant reports GRANTED; a refusal first
    // calls onErrorGetUserLocation and then reports DENIED, or DENIED_PERMANENTLY when the activity
    // no longer asks for a rationale after the refusal.
    val activityResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = remember(
            activity,
            onErrorGetUserLocation,
            onChangeLocationPermissionStatus
        ) {
            { isPermissionGranted: Boolean ->
                val permissionStatus = when {
                    isPermissionGranted -> LocationPermissionStatus.GRANTED

                    else -> {
                        onErrorGetUserLocation()
                        if (activity != null && !activity.shouldShowRationale()) {
                            LocationPermissionStatus.DENIED_PERMANENTLY
                        } else {
                            LocationPermissionStatus.DENIED
                        }
                    }
                }
                onChangeLocationPermissionStatus(permissionStatus)
            }
        }
    )
    // Remembered so the container keeps one id across recompositions. The tag built from that id
    // lets the factory find a map fragment already attached to the activity instead of adding a
    // second one.
    val fragmentContainerId = remember { View.generateViewId() }
    val fragmentTag = remember { "CityCamerasGoogleMap_$fragmentContainerId" }

    val mapAccentColor = RainbowTheme.colors.productAccent.toArgb()
    val clusterAccentColor = RainbowTheme.colors.productAccent.toArgb()

    // Turns on the my-location layer only when the map is ready, a map instance exists and fine
    // location is granted. It runs again whenever readiness or the map instance changes.
    LaunchedEffect(
        key1 = mapState.isMapReady,
        key2 = googleMap.value,
        block = {
            if (!mapState.isMapReady) return@LaunchedEffect

            if (!context.hasLocationPermission()) return@LaunchedEffect

            googleMap.value?.isMyLocationEnabled = true
        }
    )

    // Runs again when the marker set changes or when the cluster manager first appears, so markers
    // that arrived before the map loaded are still shown.
    LaunchedEffect(
        key1 = mapState.isMapReady,
        key2 = mapState.markersMap,
        key3 = clusterManager.value,
        block = {
            if (!mapState.isMapReady) return@LaunchedEffect

            clusterManager.updateClusterItems(rendererState = renderer, markers = mapState.markersMap)
        }
    )

    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = remember(
            mapState,
            activity,
            mapAccentColor,
            clusterAccentColor,
            onMarkerClick,
            onMapReadyChanged
        ) {
            { context: Context ->
                FragmentContainerView(context).apply {
                    id = fragmentContainerId

                    // Without an activity there is no fragment manager, so the container stays
                    // empty and the map never becomes ready.
                    if (activity == null) return@apply

                    val fragmentManager = activity.supportFragmentManager
                    // A fragment under this tag that is not a SupportMapFragment is treated as
                    // absent.
                    val existingFragment = fragmentManager
                        .findFragmentByTag(fragmentTag) as? SupportMapFragment
                    // A reused fragment keeps its own camera. lastCameraState only sets the
                    // starting camera of a newly created fragment; for example, its lat, lng and
                    // zoom 14.0 become a CameraPosition with zoom 14f.
                    val supportMapFragment = existingFragment
                        ?: SupportMapFragment.newInstance(
                            GoogleMapOptions().also { options ->
                                mapState.lastCameraState?.let {
                                    options.camera(
                                        CameraPosition.Builder()
                                            .target(LatLng(it.lat, it.lng))
                                            .zoom(it.zoom.toFloat())
                                            .build()
                                    )
                                }
                            }
                        )

                    // Only a newly created fragment is committed into the container under
                    // fragmentTag.
                    if (existingFragment == null) {
                        fragmentManager.beginTransaction()
                            .replace(fragmentContainerId, supportMapFragment, fragmentTag)
                            .commit()
                    }

                    supportMapFragment.getMapAsync { map ->
                        googleMap.value = map
                        // Buildings are enabled only on API 26 and later.
                        map.isBuildingsEnabled = Build.VERSION.SDK_INT > 25
                        map.uiSettings.isMapToolbarEnabled = false
                        map.uiSettings.isMyLocationButtonEnabled = false
                        // Clustering is set up after the map has finished loading, and
                        // onMapReadyChanged(true) is the last step. So by the time isMapReady
                        // becomes true, the manager and renderer already exist.
                        map.setOnMapLoadedCallback {
                            val manager = ClusterManager<MarkerMapGoogle>(context, map)
                            clusterManager.value = manager

                            val clusterRenderer = MapClusterGoogleRenderer(
                                context = context,
                                map = map,
                                clusterManager = manager,
                                unselectedColor = mapAccentColor,
                                selectedColor = clusterAccentColor
                            ).apply {
                                // Two or more nearby markers are drawn as a single cluster icon.
                                minClusterSize = 2
                            }

                            renderer.value = clusterRenderer
                            manager.renderer = clusterRenderer
                            manager.algorithm = NonHierarchicalDistanceBasedAlgorithm<MarkerMapGoogle>()
                                .apply { maxDistanceBetweenClusteredItems = 60 }
                            // The cluster manager recomputes clusters each time the camera stops
                            // moving.
                            map.setOnCameraIdleListener(manager)
                            // Returning true consumes the click, so the map's default marker
                            // handling does not run.
                            manager.setOnClusterItemClickListener { marker ->
                                onMarkerClick(marker)
                                true
                            }
                            manager.setOnClusterClickListener { cluster ->
                                val clusterItems = cluster.items.toList()
                                // For a cluster of several cameras, the view is fitted to all
                                // their positions with 20 px of padding, so a tap zooms in until
                                // they spread apart. The click is consumed either way.
                                if (clusterItems.size > 1) {
                                    val latLngBoundsBuilder = LatLngBounds.Builder()
                                    clusterItems.forEach { clusterItem ->
                                        latLngBoundsBuilder.include(LatLng(clusterItem.lat, clusterItem.lng))
                                    }
                                    val latLngBounds = latLngBoundsBuilder.build()
                                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 20))
                                }
                                true
                            }
                            onMapReadyChanged(true)
                        }
                    }
                }
            }
        }
    )

    // Each event is handled against the current remembered state. Actions that need the map are
    // skipped while it is still null.
    cityCamerasMapEvent.collectWithLifecycle { mapEvent ->
        when (mapEvent) {
            is CityCamerasMapEvent.FocusOnMarker -> context.moveToMarker(
                googleMap = googleMap,
                latitude = mapEvent.latitude,
                longitude = mapEvent.longitude
            )

            is CityCamerasMapEvent.ChangeMarker -> renderer.value?.changeSelectedState(
                number = mapEvent.number,
                isSelected = mapEvent.isSelected
            )

            // This only resolves or requests permission. Moving the camera happens on a separate
            // MoveToCurrentPositionUser event.
            CityCamerasMapEvent.FindLocation -> checkLocationPermission(
                onChangeLocationPermissionStatus = onChangeLocationPermissionStatus,
                requestPermissionLauncher = activityResultLauncher,
                context = context
            )

            CityCamerasMapEvent.Zoom -> googleMap.value.zoomBy(ZOOM_VALUE)

            CityCamerasMapEvent.UnZoom -> googleMap.value.zoomBy(UNZOOM_VALUE)

            CityCamerasMapEvent.MoveToCurrentPositionUser -> context.moveToCurrentPositionUser(
                googleMap = googleMap.value,
                onUserLocationChanged = onUserLocationChanged,
                onErrorGetUserLocation = onErrorGetUserLocation
            )
        }
    }

    // The camera position is read before the map reference is cleared, so onCameraIdle receives
    // the last view. The idle listener is then detached, so the cluster manager is no longer
    // called by this map.
    DisposableEffect(Unit) {
        onDispose {
            googleMap.value?.getCameraState()?.let(onCameraIdle)
            onMapReadyChanged(false)
            googleMap.value?.setOnCameraIdleListener(null)
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.findFragmentByTag(fragmentTag)?.let { fragment ->
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
            clusterManager.value = null
            renderer.value = null
            googleMap.value = null
        }
    }
}

private fun Context.hasLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(this, FINE_LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED
}

/**
 * Returns false when there is no activity.
 */
private fun FragmentActivity?.shouldShowRationale(): Boolean {
    return this?.let { activity ->
        ActivityCompat.shouldShowRequestPermissionRationale(activity, FINE_LOCATION_PERMISSION)
    } ?: false
}

/**
 * If permission is already granted, this reports GRANTED without a dialog. Otherwise the system
 * dialog is launched, and the launcher's result handler reports the outcome.
 */
private fun checkLocationPermission(
    onChangeLocationPermissionStatus: (LocationPermissionStatus) -> Unit,
    requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    context: Context
) {
    if (context.hasLocationPermission()) {
        onChangeLocationPermissionStatus(LocationPermissionStatus.GRANTED)
    } else {
        requestPermissionLauncher.launch(FINE_LOCATION_PERMISSION)
    }
}

/**
 * Lint's permission warning is suppressed because hasLocationPermission is checked before any
 * location call.
 */
@SuppressLint("MissingPermission")
private fun Context.moveToCurrentPositionUser(
    googleMap: GoogleMap?,
    onUserLocationChanged: (Double, Double) -> Unit,
    onErrorGetUserLocation: () -> Unit,
) {
    // Returns without calling any callback when there is no map, and the same holds below when
    // permission is missing.
    val googleMapNotNull = googleMap ?: return

    val fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(this)

    // Reports the position first, then fits a box 0.007 degrees above and below it with 20 px of
    // padding. For latitude 54.700 the box spans 54.693 to 54.707 at a single longitude, so its
    // height sets the zoom.
    fun zoomToLocation(latitude: Double, longitude: Double) {
        onUserLocationChanged(latitude, longitude)

        val latLng = LatLng(latitude, longitude)
        val delta = 0.007
        val latLngBounds = LatLngBounds.Builder()
            .include(LatLng(latLng.latitude + delta, latLng.longitude))
            .include(LatLng(latLng.latitude - delta, latLng.longitude))
            .build()

        googleMapNotNull.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 20))
    }

    if (!hasLocationPermission()) return
    googleMapNotNull.isMyLocationEnabled = true

    // The last known location is tried first. When it is null or the lookup fails, a fresh
    // high-accuracy fix is requested, and a null or failed fix calls onErrorGetUserLocation.
    fusedLocationProviderClient.lastLocation
        .addOnSuccessListener { location ->
            if (location != null) zoomToLocation(location.latitude, location.longitude)
            else {
                fun zoomToCurrent(it: Location?) {
                    if (it != null) zoomToLocation(it.latitude, it.longitude)
                    else onErrorGetUserLocation()
                }
                fusedLocationProviderClient
                    .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                    .addOnSuccessListener { currentLocation -> zoomToCurrent(currentLocation) }
                    .addOnFailureListener { onErrorGetUserLocation() }
            }
        }
        .addOnFailureListener {
            fun zoomToCurrent(location: Location?) {
                if (location != null) zoomToLocation(location.latitude, location.longitude)
                else onErrorGetUserLocation()
            }
            fusedLocationProviderClient
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener { location -> zoomToCurrent(location) }
                .addOnFailureListener { onErrorGetUserLocation() }
        }
}

/**
 * Animates from the current zoom by the given step; a null map is ignored.
 */
private fun GoogleMap?.zoomBy(value: Float) {
    if (this == null) return

    val currentZoom = cameraPosition.zoom
    animateCamera(CameraUpdateFactory.zoomTo(currentZoom + value))
}

private fun MutableState<ClusterManager<MarkerMapGoogle>?>.updateClusterItems(
    rendererState: MutableState<MapClusterGoogleRenderer?>,
    markers: Set<MarkerMap>
) {
    // Items are replaced as a whole: the manager is cleared, refilled with only the Google markers
    // from the set, then reclustered. Markers of any other MarkerMap type are dropped.
    val manager = value ?: return
    val renderer = rendererState.value ?: return
    val googleMarkers = markers.filterIsInstance<MarkerMapGoogle>()

    manager.clearItems()
    manager.addItems(googleMarkers)
    manager.cluster()

    // The renderer receives the same markers keyed by number, which changeSelectedState uses to
    // look one up. If two markers share a number, the later one wins.
    renderer.saveMarkersMap(
        index = googleMarkers.associateBy(MarkerMapGoogle::number)
    )
}

/**
 * Fits bounds made from a single point, padded by 100 dp converted to pixels, so the camera
 * centres on the marker.
 */
private fun Context.moveToMarker(
    googleMap: MutableState<GoogleMap?>,
    latitude: Float,
    longitude: Float
) {
    val latLng = LatLng(latitude.toDouble(), longitude.toDouble())
    val latLngBounds = LatLngBounds.builder().include(latLng).build()
    googleMap.value?.animateCamera(
        CameraUpdateFactory.newLatLngBounds(latLngBounds, 100.dpToPx(this).toInt())
    )
}

/**
 * Takes a snapshot of the camera target and zoom, widening the zoom to Double for CameraState.
 */
private fun GoogleMap.getCameraState(): CameraState {
    return CameraState(
        lat = cameraPosition.target.latitude,
        lng = cameraPosition.target.longitude,
        zoom = cameraPosition.zoom.toDouble()
    )
}
