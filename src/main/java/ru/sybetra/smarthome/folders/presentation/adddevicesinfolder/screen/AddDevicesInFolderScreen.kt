/*
 * Builds the screen for choosing devices to add to a folder, combining a paged list of selectable
 * devices with a city-camera map. The public composable turns each UI callback into an intent and
 * sends it to one of two handlers: folder-selection intents to onIntent and map intents to
 * onCityCamerasMapIntent. The private content composable owns the scaffold, the pinned top bar
 * with the selected-device count and a crossfade between an error page and the loaded content. All
 * state flows in from the caller, and every user action flows back out as an intent or navigation
 * call.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.screen

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component.DevicesTypesSelector
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component.FavoriteDeviceGrid
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.ui.CityCamerasMap
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import ru.sybetra.rainbowcompose.components.snackbar.RainbowSnackbarHostState
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.intent.CityCamerasMapIntent
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component.SelectDevicesAppBar
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.intent.AddDevicesInFolderIntent
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.FolderDeviceTypeUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state.AddDevicesInFolderState

/**
 * Stateless entry point: it holds no state of its own and passes the given state, paging items,
 * map flow and snackbar host straight through. It only adapts the many fine-grained callbacks of
 * the content into intent objects on the two handlers.
 */
@Composable
fun AddDevicesInFolderScreen(
    state: AddDevicesInFolderState,
    mapState: MapState,
    selectedCamerasState: State<List<CameraPublicUi>>,
    mapEvent: Flow<CityCamerasMapEvent>,
    devices: LazyPagingItems<SelectableFolderDeviceUi>,
    snackbarHostState: SnackbarHostState,
    onGoBack: () -> Unit,
    navigateToSearchCamerasOnMap: () -> Unit,
    onIntent: (AddDevicesInFolderIntent) -> Unit,
    onCityCamerasMapIntent: (CityCamerasMapIntent) -> Unit,
) {
    // Each lambda wraps one UI event in exactly one intent. onSearchCameraOnMapClick calls
    // navigation directly and sends no intent. onErrorGetUserLocation is a map event, yet it goes
    // to the folder handler as AddDevicesInFolderIntent.OnErrorGetUserLocation, so moving it to
    // the map handler would change which handler reacts.
    AddDevicesInFolderContent(
        state = state,
        mapState = mapState,
        selectedCamerasState = selectedCamerasState,
        mapEvent = mapEvent,
        devices = devices,
        snackbarHostState = snackbarHostState,
        onGoBack = onGoBack,
        onDoneBtnClick = {
            onIntent(AddDevicesInFolderIntent.ApplySelected)
        },
        onSearchCameraOnMapClick = {
            navigateToSearchCamerasOnMap()
        },
        onFolderDeviceTypeItemClick = { folderDeviceTypeUi ->
            onIntent(AddDevicesInFolderIntent.OnSelectDeviceType(folderDeviceTypeUi))
        },
        onSelectableDeviceClick = { selectableFolderDeviceUi ->
            onIntent(AddDevicesInFolderIntent.OnDeviceClick(selectableFolderDeviceUi))
        },
        onCurrentCameraGroupBtnClick = {
            onCityCamerasMapIntent(CityCamerasMapIntent.OnCurrentCameraGroupBtnClick)
        },
        onFindMeLocationBtnClick = {
            onCityCamerasMapIntent(CityCamerasMapIntent.OnFindMeLocationBtnClick)
        },
        onUserLocationChanged = { latitude, longitude ->
            onCityCamerasMapIntent(CityCamerasMapIntent.OnUserLocationChanged(latitude, longitude))
        },
        grantedLocationPermission = { locationPermissionStatus: LocationPermissionStatus ->
            onCityCamerasMapIntent(CityCamerasMapIntent.GrantedLocationPermission(locationPermissionStatus))
        },
        onMapReadyChanged = { isMapReady: Boolean ->
            onCityCamerasMapIntent(CityCamerasMapIntent.OnMapReadyChanged(isMapReady = isMapReady))
        },
        onZoomBtnClick = {
            onCityCamerasMapIntent(CityCamerasMapIntent.OnZoomBtnClick)
        },
        onUnZoomBtnClick = {
            onCityCamerasMapIntent(CityCamerasMapIntent.OnUnZoomBtnClick)
        },
        onErrorGetUserLocation = {
            onIntent(AddDevicesInFolderIntent.OnErrorGetUserLocation)
        },
        onMarkerClick = { markerMap: MarkerMap ->
            onCityCamerasMapIntent(CityCamerasMapIntent.OnMarkerClick(markerMap))
        },
        onCameraIdle = { cameraState: CameraState ->
            onCityCamerasMapIntent(CityCamerasMapIntent.OnCameraIdle(cameraState = cameraState))
        },
        onCityCamerasDialogDismissRequest = {
            onCityCamerasMapIntent(CityCamerasMapIntent.OnCityCamerasDialogDismissRequest)
        },
        onCityCamerasDialogItemSelect = { availableCamerasGroup: AvailableCamerasGroup ->
            onCityCamerasMapIntent(
                CityCamerasMapIntent.OnCityCamerasDialogItemSelect(
                    availableCamerasGroup = availableCamerasGroup,
                ),
            )
        },
        onCityCamerasDialogCancelBtnClick = {
            onCityCamerasMapIntent(CityCamerasMapIntent.OnCityCamerasDialogCancelBtnClick)
        },
        onCityCamerasDialogDoneBtnClick = {
            onCityCamerasMapIntent(CityCamerasMapIntent.OnCityCamerasDialogDoneBtnClick)
        },
        onStartedCityCamera = {
            onCityCamerasMapIntent(CityCamerasMapIntent.OnStartedCityCamera)
        },
    )
}

/**
 * Lays out the screen from plain state and callbacks, so previews and the public entry point can
 * drive it the same way. Its only local state is the remembered map of grid scroll states and the
 * app-bar scroll behavior. Every other value is passed down unchanged.
 */
@Composable
private fun AddDevicesInFolderContent(
    state: AddDevicesInFolderState,
    mapState: MapState,
    selectedCamerasState: State<List<CameraPublicUi>>,
    mapEvent: Flow<CityCamerasMapEvent>,
    devices: LazyPagingItems<SelectableFolderDeviceUi>,
    snackbarHostState: SnackbarHostState,
    onGoBack: () -> Unit,
    onDoneBtnClick: () -> Unit,
    onSearchCameraOnMapClick: () -> Unit,
    onFolderDeviceTypeItemClick: (FolderDeviceTypeUi) -> Unit,
    onSelectableDeviceClick: (SelectableFolderDeviceUi) -> Unit,
    onCurrentCameraGroupBtnClick: () -> Unit,
    onFindMeLocationBtnClick: () -> Unit,
    onUserLocationChanged: (Double, Double) -> Unit,
    grantedLocationPermission: (LocationPermissionStatus) -> Unit,
    onMapReadyChanged: (isMapReady: Boolean) -> Unit,
    onZoomBtnClick: () -> Unit,
    onUnZoomBtnClick: () -> Unit,
    onErrorGetUserLocation: () -> Unit,
    onMarkerClick: (MarkerMap) -> Unit,
    onCameraIdle: (CameraState) -> Unit,
    onCityCamerasDialogDismissRequest: () -> Unit,
    onCityCamerasDialogItemSelect: (AvailableCamerasGroup) -> Unit,
    onCityCamerasDialogCancelBtnClick: () -> Unit,
    onCityCamerasDialogDoneBtnClick: () -> Unit,
    onStartedCityCamera: () -> Unit,
) {
    // One LazyGridState per FolderDeviceType is kept here and handed to the loaded content, so
    // switching between device types can restore each grid's own scroll position. The map is
    // created once per composition through remember; it is lost if the composition leaves, and
    // writing to it does not trigger recomposition because it is a plain mutable map, not snapshot
    // state.
    val scrollStates = remember {
        mutableMapOf<FolderDeviceType, LazyGridState>()
    }

    // The pinned behavior keeps the app bar in place. Its nested-scroll connection, attached to
    // the Scaffold below, lets the bar react to scrolling in the grid, such as changing its
    // container color.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The nestedScroll modifier must sit on the Scaffold, an ancestor of the scrolling grid, so
    // the grid's scroll deltas reach scrollBehavior. The top bar reads isSaveChangesProcessing and
    // countSelectedDevice on every state change, and Done always sends ApplySelected.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SelectDevicesAppBar(
                isSaveChanges = state.isSaveChangesProcessing,
                countSelectedDevice = state.countSelectedDevice,
                backBtnClick = onGoBack,
                onDoneBtnClick = onDoneBtnClick,
                behavior = scrollBehavior,
            )
        },
        snackbarHost = {
            RainbowSnackbarHostState(snackbarHostState)
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { innerPaddingValues ->
            Crossfade(
                targetState = state.isErrorLoading,
            ) { isErrorLoading ->
                if (isErrorLoading) {
                    // The error page's action leaves the screen through onGoBack and does not
                    // retry loading.
                    StatusPageContent.Error(onButtonClick = { onGoBack() })
                } else {
                    // innerPaddingValues from the Scaffold is applied here so the grid starts
                    // below the top bar. The error branch does not receive it. The same
                    // scrollStates map is passed on every recomposition, which keeps per-type
                    // scroll positions stable while the Crossfade target stays false.
                    AddDevicesInFolderLoaded(
                        modifier = Modifier.padding(innerPaddingValues),
                        onFolderDeviceTypeItemClick = onFolderDeviceTypeItemClick,
                        scrollStates = scrollStates,
                        state = state,
                        devices = devices,
                        onSelectableDeviceClick = onSelectableDeviceClick,
                        onSearchCameraOnMapClick = onSearchCameraOnMapClick,
                        mapState = mapState,
                        mapEvent = mapEvent,
                        selectedCamerasState = selectedCamerasState,
                        onCurrentCameraGroupBtnClick = onCurrentCameraGroupBtnClick,
                        onZoomBtnClick = onZoomBtnClick,
                        onUnZoomBtnClick = onUnZoomBtnClick,
                        onMarkerClick = onMarkerClick,
                        onCameraIdle = onCameraIdle,
                        onMapReadyChanged = onMapReadyChanged,
                        grantedLocationPermission = grantedLocationPermission,
                        onFindMeLocationBtnClick = onFindMeLocationBtnClick,
                        onErrorGetUserLocation = onErrorGetUserLocation,
                        onUserLocationChanged = onUserLocationChanged,
                        onCityCamerasDialogDismissRequest = onCityCamerasDialogDismissRequest,
                        onCityCamerasDialogItemSelect = onCityCamerasDialogItemSelect,
                        onCityCamerasDialogCancelBtnClick = onCityCamerasDialogCancelBtnClick,
                        onCityCamerasDialogDoneBtnClick = onCityCamerasDialogDoneBtnClick,
                        onStartedCityCamera = onStartedCityCamera,
                    )
                }
            }
        },
    )
}

/**
 * Loaded body of the screen: a shimmer while loading, otherwise the device-type selector and,
 * under it, the paged device grid of the selected type (each type keeps its own grid scroll
 * state) or the city cameras map for CITY_CAMERA. Nothing is shown until a type is selected.
 */
@Composable
private fun AddDevicesInFolderLoaded(
    modifier: Modifier,
    onFolderDeviceTypeItemClick: (FolderDeviceTypeUi) -> Unit,
    scrollStates: MutableMap<FolderDeviceType, LazyGridState>,
    state: AddDevicesInFolderState,
    devices: LazyPagingItems<SelectableFolderDeviceUi>,
    onSelectableDeviceClick: (SelectableFolderDeviceUi) -> Unit,
    onSearchCameraOnMapClick: () -> Unit,
    mapState: MapState,
    mapEvent: Flow<CityCamerasMapEvent>,
    selectedCamerasState: State<List<CameraPublicUi>>,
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
) {
    Crossfade(targetState = state.isLoading) { isLoading ->
        if (isLoading) {
            AddDevicesShimmer(modifier.fillMaxSize())
        } else {
            Column(modifier = modifier.fillMaxSize()) {
                val selectedType = state.devicesTypesSelector.selectedFolderDeviceType ?: return@Column
                DevicesTypesSelector(
                    devicesTypesSelector = state.devicesTypesSelector,
                    onItemClick = onFolderDeviceTypeItemClick,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(
                        start = RainbowTheme.size.s16,
                        top = RainbowTheme.size.s8,
                        end = RainbowTheme.size.s16,
                        bottom = RainbowTheme.size.s16,
                    ),
                )
                when (selectedType) {
                    FolderDeviceType.INTERCOM,
                    FolderDeviceType.CAMERA,
                    FolderDeviceType.BARRIER,
                    FolderDeviceType.TELEMETRY -> FavoriteDeviceGrid(
                        gridState = scrollStates.getOrPut(selectedType) { LazyGridState() },
                        devices = devices,
                        onClick = onSelectableDeviceClick,
                        contentPadding = PaddingValues(16.dp),
                        modifier = Modifier.weight(1f),
                    )

                    FolderDeviceType.CITY_CAMERA -> CityCamerasMap(
                        mapState = mapState,
                        mapEvent = mapEvent,
                        selectedCamerasState = selectedCamerasState,
                        onSearchCameraOnMapClick = onSearchCameraOnMapClick,
                        onCurrentCameraGroupBtnClick = onCurrentCameraGroupBtnClick,
                        onZoomBtnClick = onZoomBtnClick,
                        onUnZoomBtnClick = onUnZoomBtnClick,
                        onMarkerClick = onMarkerClick,
                        onCameraIdle = onCameraIdle,
                        onMapReadyChanged = onMapReadyChanged,
                        grantedLocationPermission = grantedLocationPermission,
                        onFindMeLocationBtnClick = onFindMeLocationBtnClick,
                        onErrorGetUserLocation = onErrorGetUserLocation,
                        onUserLocationChanged = onUserLocationChanged,
                        onCityCamerasDialogDismissRequest = onCityCamerasDialogDismissRequest,
                        onCityCamerasDialogItemSelect = onCityCamerasDialogItemSelect,
                        onCityCamerasDialogCancelBtnClick = onCityCamerasDialogCancelBtnClick,
                        onCityCamerasDialogDoneBtnClick = onCityCamerasDialogDoneBtnClick,
                        onStartedCityCamera = onStartedCityCamera,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

// Placeholder grid: two full-width header rows followed by ten two-column cells.
@Composable
private fun AddDevicesShimmer(modifier: Modifier = Modifier) {
    // Two fixed columns, matching the two-per-row layout of the device cells this stands in for.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
    ) {
        // GridItemSpan(2) stretches the item across both columns, so each of these two 48 dp
        // spacers takes a full row.
        item(span = { GridItemSpan(2) }) {
            Spacer(modifier = Modifier.fillMaxWidth().height(48.dp))
        }
        // The second full-width 48 dp row stacks directly under the first, giving two
        // header-height rows before the cells.
        item(span = { GridItemSpan(2) }) {
            Spacer(modifier = Modifier.fillMaxWidth().height(48.dp))
        }
        // Ten 120 dp cells fill two columns, giving five rows: 2 × 48 + 5 × 120 = 696 dp of total
        // placeholder height.
        items(10) {
            Spacer(modifier = Modifier.fillMaxWidth().height(120.dp))
        }
    }
}

/**
 * Renders the placeholder grid in the IDE on a Pixel 3a frame with an English locale and a
 * background drawn behind it.
 */
@Preview(
    locale = "en",
    device = Devices.PIXEL_3A,
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
private fun AddDevicesShimmerPreview() {
    // SmarthomeTheme supplies the theme values that themed components read, so the preview renders
    // as inside the app.
    SmarthomeTheme {
        AddDevicesShimmer()
    }
}
