/*
 * "All city cameras" (the Smarties tab's public cameras, the main tab's all-city-cameras card): the
 * city cameras map of the folders' add-devices picker on its own, with no folder. Written for the
 * nav_main destinations osmFragment/googleMapFragment, whose first-commit fragments are missing
 * (GoogleMapFragment) or an older copy (OsmFragment); MapViewModel picks Google or OSM itself.
 */
package ru.sybetra.smarthome.cityCameras.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.cityCameras.presentation.intent.CityCamerasMapIntent
import ru.sybetra.smarthome.cityCameras.presentation.viewModel.MapViewModel
import ru.sybetra.smarthome.cityCameras.presentation.viewModel.MapViewModelFactory
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.ui.CityCamerasMap
import ru.sybetra.smarthome.push.PushUtils

class CityCamerasMapFragment : Fragment() {

    private val mapViewModel: MapViewModel by viewModels {
        MapViewModelFactory(null, PushUtils.hasGoogleServices(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val mapState by mapViewModel.state.collectAsStateWithLifecycle()
                val onIntent = mapViewModel::onIntent
                SmarthomeTheme {
                    CityCamerasMap(
                        mapState = mapState,
                        mapEvent = mapViewModel.event,
                        selectedCamerasState = mapViewModel.selectedCameras.collectAsState(),
                        onSearchCameraOnMapClick = {},
                        onCurrentCameraGroupBtnClick = { onIntent(CityCamerasMapIntent.OnCurrentCameraGroupBtnClick) },
                        onZoomBtnClick = { onIntent(CityCamerasMapIntent.OnZoomBtnClick) },
                        onUnZoomBtnClick = { onIntent(CityCamerasMapIntent.OnUnZoomBtnClick) },
                        onMarkerClick = { onIntent(CityCamerasMapIntent.OnMarkerClick(it)) },
                        onCameraIdle = { onIntent(CityCamerasMapIntent.OnCameraIdle(it)) },
                        onMapReadyChanged = { onIntent(CityCamerasMapIntent.OnMapReadyChanged(it)) },
                        grantedLocationPermission = { onIntent(CityCamerasMapIntent.GrantedLocationPermission(it)) },
                        onFindMeLocationBtnClick = { onIntent(CityCamerasMapIntent.OnFindMeLocationBtnClick) },
                        onErrorGetUserLocation = {},
                        onUserLocationChanged = { lat, lon -> onIntent(CityCamerasMapIntent.OnUserLocationChanged(lat, lon)) },
                        onCityCamerasDialogDismissRequest = { onIntent(CityCamerasMapIntent.OnCityCamerasDialogDismissRequest) },
                        onCityCamerasDialogItemSelect = { onIntent(CityCamerasMapIntent.OnCityCamerasDialogItemSelect(it)) },
                        onCityCamerasDialogCancelBtnClick = { onIntent(CityCamerasMapIntent.OnCityCamerasDialogCancelBtnClick) },
                        onCityCamerasDialogDoneBtnClick = { onIntent(CityCamerasMapIntent.OnCityCamerasDialogDoneBtnClick) },
                        onStartedCityCamera = { onIntent(CityCamerasMapIntent.OnStartedCityCamera) },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
}
