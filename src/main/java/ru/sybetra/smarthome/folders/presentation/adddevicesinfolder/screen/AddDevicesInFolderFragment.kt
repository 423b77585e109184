/*
 * Hosts a Compose screen for picking devices to add to a folder, combining a paged device list
 * with a camera map. The arguments come either as a parcelable or as JSON from a deeplink query,
 * and they feed both view model factories, so they are resolved lazily when either view model is
 * first used. State from both view models is collected in composition and passed to the screen,
 * and user actions return through the two onIntent callbacks. Events from both view models are
 * handled in one composable: map marker toggles become device-click intents, and finishing events
 * publish a fragment result and then pop back.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.screen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.gson.Gson
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.cityCameras.presentation.event.CityCamerasMapEvent
import ru.sybetra.smarthome.cityCameras.presentation.viewModel.MapViewModel
import ru.sybetra.smarthome.cityCameras.presentation.viewModel.MapViewModelFactory
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.event.AddDevicesInFolderEvent
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.intent.AddDevicesInFolderIntent
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.AddDevicesInFolderArgs
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.viewmodel.AddDevicesInFolderViewModel
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.viewmodel.AddDevicesInFolderViewModelFactory
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.push.PushUtils

class AddDevicesInFolderFragment : Fragment() {

    // Parcelable arguments first, then the JSON form passed through the deeplink
    private val addDevicesInFolderArgs: AddDevicesInFolderArgs? by lazy {
        // When the parcelable is absent, the JSON string is parsed, and any exception during
        // parsing becomes null, so both view model factories must accept null args.
        arguments?.getParcelable<AddDevicesInFolderArgs>(ADD_DEVICES_IN_FOLDER_ARGS_KEY)
            ?: runCatching {
                Gson().fromJson(
                    arguments?.getString(ADD_DEVICES_ARGS_JSON_KEY),
                    AddDevicesInFolderArgs::class.java
                )
            }.getOrNull()
    }

    /**
     * Scoped to the edit-folder navigation graph, so the map view model and its camera selection
     * are shared across that graph's destinations and outlive this fragment. The factory runs only
     * when no instance exists in that scope, so a later visit with a different folderId reuses the
     * existing instance.
     */
    private val mapViewModel: MapViewModel by navGraphViewModels(R.id.nav_graph_edit_folder) {
        MapViewModelFactory(
            addDevicesInFolderArgs?.folderId,
            PushUtils.hasGoogleServices(requireContext())
        )
    }

    /**
     * Scoped to this fragment, unlike the map view model, so the screen's own state is rebuilt
     * each time the fragment is created.
     */
    private val addDevicesInFolderViewModel: AddDevicesInFolderViewModel by viewModels {
        AddDevicesInFolderViewModelFactory(addDevicesInFolderArgs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle rather than the
        // fragment's, so returning from the back stack composes it again.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val uiState by addDevicesInFolderViewModel.state.collectAsStateWithLifecycle()
            val mapState by mapViewModel.state.collectAsStateWithLifecycle()
            val selectedCameras = mapViewModel.selectedCameras.collectAsState()
            // The raw event flow is passed down uncollected; eventObserver below also collects the
            // same flow for the marker events it reacts to.
            val mapEvent = mapViewModel.event
            val devices = addDevicesInFolderViewModel.devices.collectAsLazyPagingItems()
            // A single remembered host is shared: eventObserver shows messages on it and the
            // screen renders them.
            val snackbarHostState = remember { SnackbarHostState() }
            eventObserver(snackbarHostState)
            // One blur effect instance per composition, provided together with the shared
            // EffectCaches to everything inside the provider block.
            val renderEffect = remember { ProgressiveBlurRenderEffect() }
            CompositionLocalProvider(
                LocalEffectCaches provides EffectCaches,
                LocalProgressiveBlurRenderEffect provides renderEffect
            ) {
                SmarthomeTheme {
                    AddDevicesInFolderScreen(
                        state = uiState,
                        mapState = mapState,
                        selectedCamerasState = selectedCameras,
                        mapEvent = mapEvent,
                        devices = devices,
                        snackbarHostState = snackbarHostState,
                        onGoBack = { popUp() },
                        navigateToSearchCamerasOnMap = {
                            findNavController().navigate(
                                AddDevicesInFolderFragmentDirections.actionAddDevicesInFolderFragmentToSearchCamerasOnMapFragment()
                            )
                        },
                        onIntent = addDevicesInFolderViewModel::onIntent,
                        onCityCamerasMapIntent = mapViewModel::onIntent
                    )
                }
            }
        }
    }

    @Composable
    private fun eventObserver(snackbarHostState: SnackbarHostState) {
        addDevicesInFolderViewModel.event.collectWithLifecycle { event ->
            when (event) {
                is AddDevicesInFolderEvent.BackOnEditScreenWithChangedDevices -> {
                    // The result is set on the activity's fragment manager before popUp, so a
                    // listener registered there under RESULT_ADD_DEVICE_IN_FOLDER can read the
                    // changed devices after the back navigation.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        RESULT_ADD_DEVICE_IN_FOLDER,
                        bundleOf(CHANGED_DEVICES to event.changedDevices)
                    )
                    popUp()
                }

                AddDevicesInFolderEvent.ShowErrorGetUserLocation -> {
                    snackbarHostState.showSnackbar(
                        message = getString(R.string.location_unavailable_error),
                        withDismissAction = true
                    )
                }

                // Save errors are received here but produce no visible output.
                AddDevicesInFolderEvent.ShowErrorSaveChanges -> Unit
                is AddDevicesInFolderEvent.BackWithFolderUpdate -> {
                    // The bundle is empty; the key alone tells a listener registered under this
                    // literal key that all folders should be reloaded.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "isNeedUpdateAllFolders",
                        bundleOf()
                    )
                    popUp()
                }
            }
        }

        mapViewModel.event.collectWithLifecycle { event ->
            when (event) {
                is CityCamerasMapEvent.ChangeMarker -> {
                    // A map marker toggle is turned into the same OnDeviceClick intent that a list
                    // tap produces, so both selection paths share one view model handler. The flag
                    // passed is the inverse of event.isSelected: an event with isSelected true
                    // produces a device marked unselected. The third CityCamera argument is an
                    // empty string.
                    addDevicesInFolderViewModel.onIntent(
                        AddDevicesInFolderIntent.OnDeviceClick(
                            SelectableFolderDeviceUi(
                                FolderDeviceUi.CityCamera(
                                    event.cameraPublicUi.number,
                                    event.cameraPublicUi.title,
                                    "",
                                    event.cameraPublicUi.previewUrl,
                                    event.cameraPublicUi.longitude,
                                    event.cameraPublicUi.latitude
                                ),
                                !event.isSelected
                            )
                        )
                    )
                }

                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Public keys that callers use to register a fragment result listener and to read the
         * changed devices from its bundle.
         */
        const val RESULT_ADD_DEVICE_IN_FOLDER = "resultAddDeviceInFolder"
        const val CHANGED_DEVICES = "changedDevices"
        const val EDITED_FOLDER_ID = "editedFolderId"

        private const val ADD_DEVICES_IN_FOLDER_ARGS_KEY = "addDevicesInFolderArgs"
        private const val ADD_DEVICES_ARGS_JSON_KEY = "addDevicesInFolderArgsJson"

        /**
         * Stores the args under the key the lazy property checks first. With null args that lookup
         * returns null, and the fallback finds no JSON string, so the view models receive null
         * args.
         */
        fun getArgs(addDevicesInFolderArgs: AddDevicesInFolderArgs?): Bundle =
            bundleOf(ADD_DEVICES_IN_FOLDER_ARGS_KEY to addDevicesInFolderArgs)

        fun getDeeplink(addDevicesInFolderArgs: AddDevicesInFolderArgs?): Uri =
            Uri.Builder().apply {
                scheme("app")
                authority("addDevicesInFolder")
                addDevicesInFolderArgs?.let {
                    appendQueryParameter(
                        ADD_DEVICES_ARGS_JSON_KEY,
                        Gson().toJson(it)
                    )
                }
            }.build()
    }
}
