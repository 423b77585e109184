/*
 * Draws the body of the add-devices-in-folder screen for a given loading flag. While loading, it
 * shows only a shimmer placed below the top inner padding. Otherwise it emits a Column holding a
 * device-type selector and, under it, content that depends on the selected type: a paged device
 * grid for the four grid types, or the city cameras map. Compose group and node calls must be
 * strictly paired, and every start made in invoke is closed before it returns. The caller owns
 * scrollStates, and this code fills it so each device type keeps its own grid scroll position.
 */
/*
 * Builds the body of the add-devices-in-folder screen as a composable lambda that takes the error
 * flag when invoked. Every callback and state argument is captured and passed unchanged, in the
 * same order, to addDevicesInFolderContentInnerLambda. Nothing is stored or changed here: which
 * content appears depends only on the isError value the caller supplies and on state.isLoading. A
 * change to the inner lambda's parameter list must be mirrored both in this signature and in the
 * forwarding call.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.cityCameras.presentation.model.LocationPermissionStatus
import ru.sybetra.smarthome.cityCameras.presentation.model.MarkerMap
import ru.sybetra.smarthome.cityCameras.presentation.state.CameraState
import ru.sybetra.smarthome.cityCameras.presentation.state.MapState
import ru.sybetra.smarthome.compose.calculateBottomWithContentPadding
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component.DevicesTypesSelector
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.component.FavoriteDeviceGrid
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.FolderDeviceTypeUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state.AddDevicesInFolderState
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.ui.CityCamerasMap
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.StatusPageContent

/**
 * Holds the screen state, padding, paged devices, map inputs and every callback once. Each invoke
 * call only supplies the loading flag, the composer and the change bits.
 */
internal class AddDevicesInFolderContentLambda(
    private val innerPaddingValues: PaddingValues,
    private val state: AddDevicesInFolderState,
    private val onFolderDeviceTypeItemClick: (FolderDeviceTypeUi) -> Unit,
    private val scrollStates: MutableMap<FolderDeviceType, LazyGridState>,
    private val devices: LazyPagingItems<SelectableFolderDeviceUi>,
    private val onSelectableDeviceClick: (SelectableFolderDeviceUi) -> Unit,
    private val mapState: MapState,
    private val mapEvent: Flow<CityCamerasMapEvent>,
    private val selectedCamerasState: State<List<CameraPublicUi>>,
    private val onSearchCameraOnMapClick: () -> Unit,
    private val onCurrentCameraGroupBtnClick: () -> Unit,
    private val onZoomBtnClick: () -> Unit,
    private val onUnZoomBtnClick: () -> Unit,
    private val onMarkerClick: (MarkerMap) -> Unit,
    private val onCameraIdle: (CameraState) -> Unit,
    private val onMapReadyChanged: (Boolean) -> Unit,
    private val grantedLocationPermission: (LocationPermissionStatus) -> Unit,
    private val onFindMeLocationBtnClick: () -> Unit,
    private val onErrorGetUserLocation: () -> Unit,
    private val onUserLocationChanged: (Double, Double) -> Unit,
    private val onCityCamerasDialogDismissRequest: () -> Unit,
    private val onCityCamerasDialogItemSelect: (AvailableCamerasGroup) -> Unit,
    private val onCityCamerasDialogCancelBtnClick: () -> Unit,
    private val onCityCamerasDialogDoneBtnClick: () -> Unit,
    private val onStartedCityCamera: () -> Unit,
) : Function3<Boolean, Composer, Int, Unit> {
    // Chooses between a skip, the shimmer branch and the content branch, and opens a separate
    // replace group for each of the two drawing branches.
    override operator fun invoke(
        isLoading: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        // Marks isLoading as changed or unchanged when the caller left it undetermined
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(isLoading)) 4 else 2) else changed
        // 0x13 is 19, which keeps bits 1, 2 and 16. Example: with changed = 16 and isLoading
        // unchanged, dirty = 18, the masked value is 18, and the body is skipped while the
        // composer allows it. With changed = 0 and isLoading unchanged, dirty = 2 and the body
        // runs. With the force bit 1 set, the masked value cannot equal 18, so the body always
        // runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (isLoading) {
            // The shimmer and content branches use different group keys. When isLoading flips, the
            // composer replaces one branch's slots with the other's instead of reusing them.
            composer.startReplaceGroup(196530009)
            AddDevicesShimmer(
                Modifier.fillMaxSize().padding(top = innerPaddingValues.calculateTopPadding()),
                composer,
                0,
                0,
            )
            composer.endReplaceGroup()
        } else {
            // The content modifier matches the shimmer's, so swapping branches does not shift the
            // top edge.
            composer.startReplaceGroup(196949253)
            val modifier = Modifier.fillMaxSize().padding(top = innerPaddingValues.calculateTopPadding())
            // These source-information markers are opened here and in the three places below. They
            // are closed in reverse order at the end of the branch, and each start needs a
            // matching end.
            sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo",
            )
            // Children are stacked from the top and aligned to the start. Because the selector is
            // measured first, the weighted grid below it gets the height that remains.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)P(!1,2)81@3355L27,84@3521L416:Layout.kt#80mrfh",
            )
            // The key hash, the current composition locals and the materialized modifier are read
            // before the node is opened. The Updater below writes them onto the node.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp",
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // A reusable node is opened here and must be closed by endNode further down. A new
            // node is created only while inserting; otherwise the node already in this slot is
            // reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // set writes a property only on a new node or when the value differs from the last
            // composition. init runs only when the node is inserted.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.init(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater.set(materialized, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
            val scope: ColumnScope = ColumnScopeInstance
            // When no type is selected, the Column is still emitted but stays empty: neither the
            // selector nor any content is shown.
            val selectedFolderDeviceType: FolderDeviceType? =
                state.devicesTypesSelector.selectedFolderDeviceType
            // This group wraps both the selector and its content, so a change between null and a
            // selected type is handled as a group replacement.
            composer.startReplaceGroup(323394411)
            if (selectedFolderDeviceType != null) {
                val selectorModifier = Modifier.fillMaxWidth()
                val devicesTypesSelector = state.devicesTypesSelector
                val s8 = RainbowTheme.size.s8
                val s16 = RainbowTheme.size.s16
                // The selector's padding is s16 on the start and end sides, s8 on top and s16 on
                // the bottom, all from RainbowTheme sizes.
                DevicesTypesSelector(
                    devicesTypesSelector,
                    onFolderDeviceTypeItemClick,
                    selectorModifier,
                    PaddingValues(
                        RainbowTheme.size.s16,
                        s8,
                        RainbowTheme.size.s16,
                        s16,
                    ),
                    composer,
                    384,
                    0,
                )
                // INTERCOM, CAMERA, BARRIER and TELEMETRY all share one grid composable fed by the
                // same paged device list. CITY_CAMERA switches to the map.
                when (selectedFolderDeviceType) {
                    FolderDeviceType.INTERCOM,
                    FolderDeviceType.CAMERA,
                    FolderDeviceType.BARRIER,
                    FolderDeviceType.TELEMETRY -> {
                        composer.startReplaceGroup(1436256127)
                        // Weight 1 from the Column scope makes the grid fill the height left under
                        // the selector instead of measuring its own content height.
                        val gridModifier = with(scope) { Modifier.weight(1.0f) }
                        // Each type gets its own LazyGridState. Example: the first visit to CAMERA
                        // stores a new state at scroll 0; switching to BARRIER and back to CAMERA
                        // reuses the stored state, so the scroll position comes back.
                        val scrollState = scrollStates.getOrPut(selectedFolderDeviceType) { LazyGridState() }
                        // The grid has 16.dp padding on the start, top and end sides. Its bottom
                        // padding is derived from the inner padding by
                        // calculateBottomWithContentPadding.
                        FavoriteDeviceGrid(
                            scrollState,
                            devices,
                            onSelectableDeviceClick,
                            PaddingValues(
                                16.dp,
                                16.dp,
                                16.dp,
                                innerPaddingValues.calculateBottomWithContentPadding(0.dp, composer, 0, 1),
                            ),
                            gridModifier,
                            composer,
                            LazyPagingItems.`$stable` shl 3,
                            0,
                        )
                        composer.endReplaceGroup()
                    }

                    // The map gets its own group key, so moving between a grid type and
                    // CITY_CAMERA replaces the grid's slots instead of reusing them.
                    FolderDeviceType.CITY_CAMERA -> {
                        composer.startReplaceGroup(1437507194)
                        CityCamerasMap(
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
                            Modifier.fillMaxSize(),
                            composer,
                            0,
                            805306368,
                            0,
                        )
                        composer.endReplaceGroup()
                    }

                    else -> {
                        // This branch runs only for a FolderDeviceType value that is not listed
                        // above. Its group is opened and closed before the throw, so the group
                        // calls stay paired.
                        composer.startReplaceGroup(323418685)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Order matters here: close the selector group, then the Column-content marker, then
            // the layout node, then the two remaining outer markers, and finally the content
            // branch's replace group.
            composer.endReplaceGroup()
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endReplaceGroup()
        }
    }
}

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
