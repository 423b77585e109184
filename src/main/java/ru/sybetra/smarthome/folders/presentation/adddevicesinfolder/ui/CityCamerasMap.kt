/*
 * Builds the city-cameras map screen for adding devices to a folder. A Google or OSM map fills a
 * bottom sheet scaffold whose sheet lists the selected cameras. Map controls sit at the top right,
 * and a search bar rides just above the sheet's top edge. Map state and events come from the
 * caller, and every user action goes back out through a callback. The only local state is layout
 * sizes and positions captured by onGloballyPositioned, and these feed back into positioning: the
 * sheet offset and search height place the search bar, the control panel's bottom edge sets the
 * bar's fade, and the scaffold top and search height pad the city selection dialog. All
 * measurements start at zero, so the first frame is laid out before real sizes arrive.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.cityCameras.presentation.ui.MapGoogle
import ru.sybetra.smarthome.cityCameras.presentation.ui.MapOSM
import ru.sybetra.smarthome.cityCameras.presentation.ui.SelectedCameras
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component.SimpleBottomSheetScaffold
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component.rememberSimpleBottomSheetState
import ru.sybetra.smarthome.R
import kotlin.math.roundToInt

@Composable
internal fun CityCamerasMap(
    mapState: MapState,
    mapEvent: Flow<CityCamerasMapEvent>,
    selectedCamerasState: State<List<CameraPublicUi>>,
    onSearchCameraOnMapClick: () -> Unit,
    onCurrentCameraGroupBtnClick: () -> Unit,
    onZoomBtnClick: () -> Unit,
    onUnZoomBtnClick: () -> Unit,
    onMarkerClick: (markerMap: MarkerMap) -> Unit,
    onCameraIdle: (cameraState: CameraState) -> Unit,
    onMapReadyChanged: (ready: Boolean) -> Unit,
    grantedLocationPermission: (LocationPermissionStatus) -> Unit,
    onFindMeLocationBtnClick: () -> Unit,
    onErrorGetUserLocation: () -> Unit,
    onUserLocationChanged: (latitude: Double, longitude: Double) -> Unit,
    onCityCamerasDialogDismissRequest: () -> Unit,
    onCityCamerasDialogItemSelect: (dialogState: AvailableCamerasGroup) -> Unit,
    onCityCamerasDialogCancelBtnClick: () -> Unit,
    onCityCamerasDialogDoneBtnClick: () -> Unit,
    onStartedCityCamera: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same sheet state drives the scaffold, the search bar offset and the expansion after a
    // marker click.
    val sheetState = rememberSimpleBottomSheetState()
    // Click callbacks cannot suspend, so this composition-bound scope runs the sheet expansion;
    // its coroutines are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the start callback runs once each time this screen enters composition, not
    // on recompositions.
    LaunchedEffect(Unit) { onStartedCityCamera() }

    // Both values are written from onGloballyPositioned and stay 0 until the first layout pass.
    var mapControlPanelBottomY by remember { mutableIntStateOf(0) }
    var simpleBottomSheetScaffoldTopY by remember { mutableIntStateOf(0) }
    // The gap is converted to pixels because the sheet offset and the measured heights are in
    // pixels.
    val searchGapPx = with(LocalDensity.current) { 16.dp.roundToPx() }
    val calculatedBottomNavBarHeightDp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // The peek includes the navigation bar inset, so 100dp of sheet stays visible above the system
    // bar.
    val bottomSheetScaffoldPeek = (calculatedBottomNavBarHeightDp + 100.dp)
    val searchFadeRangePx = with(LocalDensity.current) { 40.dp.roundToPx() }
    var searchHeight by remember { mutableIntStateOf(0) }
    // Places the bar so its bottom edge sits searchGapPx above the sheet's top edge. With an
    // offset of 1500 px, a height of 120 and a gap of 48 (16dp at density 3), the bar's top is at
    // 1332. The remember keys rebuild the derived state whenever the offset or the measured height
    // changes.
    val searchOffsetPx by remember(sheetState.offsetPx, searchHeight) {
        derivedStateOf {
            sheetState.offsetPx.roundToInt() - searchHeight - searchGapPx
        }
    }
    // The search panel fades out while it slides up over the map control panel
    val searchAlpha by remember(searchOffsetPx, searchFadeRangePx, mapControlPanelBottomY) {
        // The fade is linear across searchFadeRangePx above the panel's bottom edge. The bar is
        // fully opaque while its top is below that edge and fully transparent once it is a whole
        // range above it. With a bottom of 300 and a range of 120, a top at 270 gives 1 - 30/120 =
        // 0.75, and a top at 180 gives 0.
        derivedStateOf {
            when {
                searchOffsetPx > mapControlPanelBottomY -> 1f
                searchOffsetPx + searchFadeRangePx <= mapControlPanelBottomY -> 0f
                else -> 1f - ((mapControlPanelBottomY - searchOffsetPx).toFloat() / searchFadeRangePx).coerceIn(0f, 1f)
            }
        }
    }
    // The navigation bar terms cancel out, because the peek already contains the inset. This
    // leaves the search height plus the gap plus 100dp, floored at zero.
    val dialogBottomPadding = with(LocalDensity.current) {
        searchHeight.toDp() + searchGapPx.toDp() + bottomSheetScaffoldPeek - calculatedBottomNavBarHeightDp
    }.takeIf { it > 0.dp } ?: 0.dp
    // This is the scaffold's top in the window minus the navigation bar inset, floored at zero, so
    // a scaffold starting at the window top gives no extra padding.
    val dialogTopPadding = with(LocalDensity.current) {
        simpleBottomSheetScaffoldTopY.toDp() - calculatedBottomNavBarHeightDp
    }.takeIf { it > 0.dp } ?: 0.dp
    // The dialog exists only while the mapState flag is true, and its buttons only report through
    // callbacks, so closing it depends on the state the caller passes back.
    if (mapState.isCitySelectDialogShown) {
        CityCamerasDialog(
            mapState.cityCamerasState,
            onCityCamerasDialogDismissRequest,
            onCityCamerasDialogItemSelect,
            onCityCamerasDialogCancelBtnClick,
            onCityCamerasDialogDoneBtnClick,
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 26.dp)
                .padding(
                    top = dialogTopPadding,
                    bottom = dialogBottomPadding,
                )
                .clip(RoundedCornerShape(28.dp))
                .background(color = RainbowTheme.colors.surface)
        )
    }
    // The arguments are positional: peek, state, sheet colour, modifier, a dp value, then the
    // sheet content and the body. The scaffold's window top is recorded here for the dialog's top
    // padding.
    SimpleBottomSheetScaffold(
        bottomSheetScaffoldPeek,
        sheetState,
        RainbowTheme.colors.bgSecondary,
        modifier
            .onGloballyPositioned { coordinates ->
                simpleBottomSheetScaffoldTopY = coordinates.boundsInWindow().top.roundToInt()
            },
        250.dp,
        {
            // The state's value is read inside the sheet content, so only this slot recomposes
            // when the selected list changes.
            SelectedCameras(
                selectedCamerasState.value,
                Modifier.fillMaxSize(),
            )
        },
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val mapModifier = Modifier
                .fillMaxSize()
            // One map implementation is chosen from mapState on each composition; flipping the
            // flag disposes one map and composes the other.
            if (mapState.isGoogleMap) {
                // Both maps take positional arguments in different orders, so each list must keep
                // matching its own signature. A marker click is forwarded, then the sheet is
                // expanded so the selected cameras come into view.
                MapGoogle(
                    mapState,
                    mapEvent,
                    { markerMap ->
                        onMarkerClick(markerMap)
                        // expand suspends, so it is launched and the click handler returns at
                        // once.
                        scope.launch { sheetState.expand() }
                    },
                    onCameraIdle,
                    onMapReadyChanged,
                    onErrorGetUserLocation,
                    grantedLocationPermission,
                    onUserLocationChanged,
                    mapModifier,
                )
            } else {
                MapOSM(
                    mapState,
                    mapEvent,
                    onCameraIdle,
                    onUserLocationChanged,
                    { markerMap ->
                        onMarkerClick(markerMap)
                        scope.launch { sheetState.expand() }
                    },
                    onMapReadyChanged,
                    onErrorGetUserLocation,
                    grantedLocationPermission,
                    mapModifier,
                )
            }
            // The panel is declared after the map, so it draws over it. Its bottom edge, measured
            // in this Box's coordinates, is the threshold for the search bar fade.
            MapControlPanel(
                onCurrentCameraGroupBtnClick = onCurrentCameraGroupBtnClick,
                onFindMeLocationBtnClick = onFindMeLocationBtnClick,
                onZoomBtnClick = onZoomBtnClick,
                onUnZoomBtnClick = onUnZoomBtnClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 12.dp, end = 16.dp)
                    .onGloballyPositioned { coordinates ->
                        mapControlPanelBottomY = coordinates.boundsInParent().bottom.roundToInt()
                    }
            )
            // The bar is declared last so it draws above the map and the controls. offset and
            // graphicsLayer take lambdas, so the state is read in the layout and draw phases and
            // sheet drags move and fade the bar without recomposing. The height measured here
            // feeds searchOffsetPx.
            SearchOnMapPanel(
                onClick = onSearchCameraOnMapClick,
                modifier = Modifier
                    .padding(horizontal = 26.dp)
                    .offset { IntOffset(x = 0, y = searchOffsetPx) }
                    .onGloballyPositioned { coordinates -> searchHeight = coordinates.size.height }
                    .graphicsLayer { alpha = searchAlpha }
            )
        }
    }
}

@Composable
private fun SearchOnMapPanel(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable and background, so the ripple and the fill share the rounded
    // outline; the inner padding comes last so it stays inside the tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .clickable(onClick = onClick)
            .background(color = RainbowTheme.colors.surface)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_m_outline_search),
            contentDescription = null,
            modifier = Modifier
                .padding(12.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.map_search),
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.bodyLarge,
            modifier = Modifier.padding(vertical = 12.dp),
        )
    }
}

@Composable
private fun MapControlPanel(
    onCurrentCameraGroupBtnClick: () -> Unit,
    onFindMeLocationBtnClick: () -> Unit,
    onZoomBtnClick: () -> Unit,
    onUnZoomBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Setting the minimum interactive size to zero stops Material components inside from enlarging
    // themselves to a minimum touch target, so each button is just its icon plus padding.
    CompositionLocalProvider(value = LocalMinimumInteractiveComponentSize provides 0.dp) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            MapControlButton(
                onClick = onCurrentCameraGroupBtnClick,
                shape = CircleShape,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_collections),
                    contentDescription = null,
                    tint = RainbowTheme.colors.textPrimary,
                )
            }
            MapControlButton(
                onFindMeLocationBtnClick,
                shape = CircleShape,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_location_searching),
                    contentDescription = null,
                    tint = RainbowTheme.colors.textPrimary,
                )
            }
            // The zoom buttons keep the default rectangular shape, and this column's clip rounds
            // the pair into one pill. The outer 16dp spacing does not apply here, so the two
            // buttons touch.
            Column(
                modifier = Modifier.clip(RoundedCornerShape(49.dp))
            ) {
                MapControlButton(
                    onClick = onZoomBtnClick,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_m_outline_add),
                        contentDescription = null,
                        tint = RainbowTheme.colors.textPrimary,
                    )
                }
                MapControlButton(
                    onClick = onUnZoomBtnClick,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_m_outline_remove),
                        contentDescription = null,
                        tint = RainbowTheme.colors.textPrimary,
                    )
                }
            }
        }
    }
}

/**
 * clip comes first, so the background and the ripple follow the shape. The padding sits after
 * clickable, so the whole padded box takes taps. Each button remembers its own interaction source.
 */
@Composable
private fun MapControlButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = RainbowTheme.colors.surface,
    paddingValues: PaddingValues = PaddingValues(10.dp),
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .clip(shape)
            .background(color = backgroundColor)
            .clickable(
                onClick = onClick,
                indication = ripple(),
                interactionSource = remember { MutableInteractionSource() },
            )
            .padding(paddingValues),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Renders the search bar alone, with a no-op click, inside SmarthomeTheme.
 */
@Composable
private fun SearchOnMapPanelPreview() {
    SmarthomeTheme {
        SearchOnMapPanel(
            onClick = {},
        )
    }
}

/**
 * Renders the control column with no-op callbacks inside SmarthomeTheme, showing the circular
 * buttons above the joined zoom pair.
 */
@Composable
private fun MapControlPanelPreview() {
    SmarthomeTheme {
        MapControlPanel(
            onCurrentCameraGroupBtnClick = {},
            onFindMeLocationBtnClick = {},
            onZoomBtnClick = {},
            onUnZoomBtnClick = {},
        )
    }
}
