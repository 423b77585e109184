/*
 * Builds the body of the add-devices-in-folder screen as a composable lambda that takes the error
 * flag when invoked. Every callback and state argument is captured and passed unchanged, in the
 * same order, to addDevicesInFolderContentInnerLambda. Nothing is stored or changed here: which
 * content appears depends only on the isError value the caller supplies and on state.isLoading. A
 * change to the inner lambda's parameter list must be mirrored both in this signature and in the
 * forwarding call.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.screen

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems

import kotlinx.coroutines.flow.Flow

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.FolderDeviceTypeUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state.AddDevicesInFolderState

// Shows an error page when loading failed, otherwise crossfades on the loading flag.
internal fun addDevicesInFolderContentLambda(
    innerPaddingValues: PaddingValues,
    onGoBack: () -> Unit,
    state: AddDevicesInFolderState,
    onFolderDeviceTypeItemClick: (FolderDeviceTypeUi) -> Unit,
    scrollStates: Map<FolderDeviceType, LazyGridState>,
    devices: LazyPagingItems<SelectableFolderDeviceUi>,
    onSelectableDeviceClick: (SelectableFolderDeviceUi) -> Unit,
    mapState: MapState,
    mapEvent: Flow<CityCamerasMapEvent>,
    selectedCamerasState: State<List<CameraPublicUi>>,
    onSearchCameraOnMapClick: () -> Unit,
    onCurrentCameraGroupBtnClick: () -> Unit,
    onZoomBtnClick: () -> Unit,
    onUnZoomBtnClick: () -> Unit,
    onMarkerClick: (MarkerMap) -> Unit,
    onCameraIdle: (CameraState) -> Unit,
    onMapReadyChanged: (Boolean) -> Unit,
    grantedLocationPermission: (LocationPermissionStatus) -> Unit,
    onFindMeLocationBtnClick: () -> Unit,
    onErrorGetUserLocation: () -> Unit,
    onUserLocationChanged: (Double, Double) -> Unit,
    onCityCamerasDialogDismissRequest: () -> Unit,
    onCityCamerasDialogItemSelect: (AvailableCamerasGroup) -> Unit,
    onCityCamerasDialogCancelBtnClick: () -> Unit,
    onCityCamerasDialogDoneBtnClick: () -> Unit,
    onStartedCityCamera: () -> Unit,
): @Composable (Boolean) -> Unit = { isError ->
  if (isError) {
    // The error page fills the space inside the scaffold's inner padding and offers one action,
    // which only calls onGoBack. Because this branch is chosen by the isError argument rather than
    // by state.isErrorLoading, the caller decides what counts as an error.
    StatusPageContent.Error(
        modifier = Modifier.fillMaxSize().padding(innerPaddingValues),
        subject = stringResource(R.string.page_temporarily_unavailable),
        body = stringResource(R.string.try_again_later),
        actionText = stringResource(R.string.go_back),
        onActionClick = onGoBack,
    )
  } else {
    // Crossfade passes each composed copy its own isLoading value. During a transition the
    // outgoing content keeps its old value while the incoming content gets the new one. For
    // example, going from true to false briefly shows both the loading and loaded variants fading
    // over each other. The inner lambda is rebuilt on every composition of this block and is
    // invoked right away with that value.
    Crossfade(targetState = state.isLoading) { isLoading ->
      addDevicesInFolderContentInnerLambda(
          innerPaddingValues,
          state,
          onFolderDeviceTypeItemClick,
          scrollStates,
          devices,
          onSelectableDeviceClick,
          mapState,
          mapEvent,
          selectedCamerasState,
          onSearchCameraOnMapClick,
          onCurrentCameraGroupBtnClick,
          onZoomBtnClick,
          onUnZoomBtnClick,
          onMarkerClick,
          onCameraIdle,
          onMapReadyChanged,
          grantedLocationPermission,
          onFindMeLocationBtnClick,
          onErrorGetUserLocation,
          onUserLocationChanged,
          onCityCamerasDialogDismissRequest,
          onCityCamerasDialogItemSelect,
          onCityCamerasDialogCancelBtnClick,
          onCityCamerasDialogDoneBtnClick,
          onStartedCityCamera,
      )(isLoading)
    }
  }
}
