/*
 * Captures every input of the add-devices-in-folder screen so the screen can be drawn again later
 * from just a Composer and an Int. The constructor holds the screen state, the map state and its
 * event flow, the selected-cameras state, the paged device list, the snackbar host, every
 * callback, and three change-flag integers. invoke passes all of them unchanged and in the same
 * order to addDevicesInFolderScreen. Because the class implements Function2<Composer, Int, Unit>,
 * it can be stored and called wherever Compose expects that shape, such as a recompose scope's
 * update block.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.FolderDeviceTypeUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state.AddDevicesInFolderState

/**
 * Arguments must stay in exactly the parameter order of addDevicesInFolderScreen, because invoke
 * passes everything by position. changed, changed1 and changed2 are fixed when the object is
 * built, so every later call reuses the flag values from the call that created it.
 */
class AddDevicesInFolderScreenLambda21(
    val state: AddDevicesInFolderState,
    val mapState: MapState,
    val selectedCamerasState: State<List<CameraPublicUi>>,
    val mapEvent: Flow<CityCamerasMapEvent>,
    val devices: LazyPagingItems<SelectableFolderDeviceUi>,
    val snackbarHostState: SnackbarHostState,
    val onSearchCameraOnMapClick: () -> Unit,
    val onCurrentCameraGroupBtnClick: () -> Unit,
    val onZoomBtnClick: () -> Unit,
    val onFolderDeviceTypeItemClick: (FolderDeviceTypeUi) -> Unit,
    val onSelectableDeviceClick: (SelectableFolderDeviceUi) -> Unit,
    val onUnZoomBtnClick: () -> Unit,
    val onFindMeLocationBtnClick: () -> Unit,
    val onUserLocationChanged: (Double, Double) -> Unit,
    val onMarkerClick: (MarkerMap) -> Unit,
    val onCameraIdle: (CameraState) -> Unit,
    val onErrorGetUserLocation: () -> Unit,
    val onCityCamerasDialogDismissRequest: () -> Unit,
    val onCityCamerasDialogCancelBtnClick: () -> Unit,
    val onMapReadyChanged: (Boolean) -> Unit,
    val grantedLocationPermission: (LocationPermissionStatus) -> Unit,
    val onCityCamerasDialogDoneBtnClick: () -> Unit,
    val onCityCamerasDialogItemSelect: (AvailableCamerasGroup) -> Unit,
    val onStartedCityCamera: () -> Unit,
    val onRetryClick: () -> Unit,
    val onRefreshClick: () -> Unit,
    val changed: Int,
    val changed1: Int,
    val changed2: Int,
) : Function2<Composer, Int, Unit> {
    // Forwards the captured arguments together with the composer and its flag.
    override operator fun invoke(composer: Composer, force: Int) {
        // The caller's force value goes last, after the three captured flags. Each re-run can
        // therefore differ only in its composer and that value, while all screen inputs stay as
        // they were captured.
        addDevicesInFolderScreen(
            state,
            mapState,
            selectedCamerasState,
            mapEvent,
            devices,
            snackbarHostState,
            onSearchCameraOnMapClick,
            onCurrentCameraGroupBtnClick,
            onZoomBtnClick,
            onFolderDeviceTypeItemClick,
            onSelectableDeviceClick,
            onUnZoomBtnClick,
            onFindMeLocationBtnClick,
            onUserLocationChanged,
            onMarkerClick,
            onCameraIdle,
            onErrorGetUserLocation,
            onCityCamerasDialogDismissRequest,
            onCityCamerasDialogCancelBtnClick,
            onMapReadyChanged,
            grantedLocationPermission,
            onCityCamerasDialogDoneBtnClick,
            onCityCamerasDialogItemSelect,
            onStartedCityCamera,
            onRetryClick,
            onRefreshClick,
            changed,
            changed1,
            changed2,
            composer,
            force,
        )
    }
}
