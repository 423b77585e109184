/*
 * Hosts the main screen as a Compose view inside a Fragment and connects MainViewModel to the
 * Android side of the app. The view model's state and paged devices flow into
 * DeviceFoldersContent, and user actions flow back through onIntent as MainIntent values. One-off
 * MainEvent values are collected alongside the UI, and each one is turned into a single side
 * effect: navigation, a player launch, a snackbar, a clipboard write, haptics or a permission
 * request. Fragment results posted on the activity's fragment manager under string keys trigger
 * reloads of folders or house data.
 */
package ru.sybetra.smarthome.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.navigateToAddDeviceInFolder
import ru.sybetra.smarthome.navigateToAddSmartieOptionsFragment
import ru.sybetra.smarthome.navigateToAllCityCameras
import ru.sybetra.smarthome.navigateToApplicationByAddressFragment
import ru.sybetra.smarthome.navigateToEditFolder
import ru.sybetra.smarthome.navigateToFoldersSetting
import ru.sybetra.smarthome.navigateToMeterDevice
import ru.sybetra.smarthome.navigateToNotifications
import ru.sybetra.smarthome.navigateToOurHouseTenantPlea
import ru.sybetra.smarthome.navigateToPartnersWebViewFragment
import ru.sybetra.smarthome.navigateToSensorDevice
import ru.sybetra.smarthome.navigateToStoriesDialog
import ru.sybetra.smarthome.navigateToUrlViewer
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.tooltip.LocalTooltipHost
import ru.sybetra.smarthome.compose.tooltip.requireTooltipHostOwner
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.AddDevicesInFolderArgs
import ru.sybetra.smarthome.folders.presentation.editfolder.model.EditFolderArgs
import ru.sybetra.smarthome.folders.presentation.model.ChangedDevices
import ru.sybetra.smarthome.main.data.UserNoticeDismissalRepositoryImpl
import ru.sybetra.smarthome.main.presentation.mvi.MainEvent
import ru.sybetra.smarthome.main.presentation.mvi.MainIntent
import ru.sybetra.smarthome.permission.PermissionController
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.push.PushUtils

class MainFragment : Fragment() {

    // MARK: - ViewModel

    private val mainViewModel: MainViewModel by viewModels {
        // The factory only runs when a new view model has to be created, so requireContext is
        // first called on first access of mainViewModel, not at construction. A view model kept
        // across configuration changes keeps the repository it was first given.
        MainViewModel.Factory(
            UserNoticeDismissalRepositoryImpl(requireContext()),
        )
    }

    // MARK: - Launchers

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // Both launchers are property initializers because registerForActivityResult must be
            // called before the fragment reaches STARTED. The granted/denied map from the contract
            // is ignored here, and the controller is only told that a result arrived.
            permissionController.onPermissionResult()
        }

    /**
     * Any result from the started activity, whatever its result code, triggers the same
     * onPermissionResult call as the runtime permission launcher.
     */
    private val settingsPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            permissionController.onPermissionResult()
        }

    // MARK: - Permission Controller

    private val permissionController: PermissionController by lazy {
        // Lazy, so the controller is built on first use, which is after creation, when
        // requireContext is valid. The launcher callbacks above can refer to it safely because
        // they only run after a result. The trailing lambda reports completion back to the view
        // model as CompletedRequestPermissions.
        PermissionController(
            requireContext(),
            permissionLauncher,
            settingsPermissionLauncher,
            { mainViewModel.onIntent(MainIntent.CompletedRequestPermissions) },
        )
    }

    // MARK: - Fragment Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of window
            // detachment. The UI is torn down when the view is destroyed, for example on the back
            // stack, and rebuilt in the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the view lifecycle is below STARTED, so state updates
                // are not consumed while the screen is hidden.
                val state by mainViewModel.state.collectAsStateWithLifecycle()
                // Remembered so the same host survives recompositions. The event handler and the
                // content share this one instance, which lets ErrorDeleteFolder show its snackbar
                // inside the content's host.
                val snackBarHostState = remember { SnackbarHostState() }
                // Resolved here because stringResource is composable. The event handler runs as a
                // coroutine outside composition and cannot call it there.
                val failedDeleteFolderMessage = stringResource(R.string.failed_delete_folder)
                val devices = mainViewModel.devices.collectAsLazyPagingItems()
                // The clipboard and haptics are read from composition locals now, so the
                // non-composable event handler can use them later.
                val clipboardManager = LocalClipboardManager.current
                val haptic = LocalHapticFeedback.current

                // The handler must run in a coroutine scope, because showSnackbar below is a
                // suspending call.
                mainViewModel.events.collectWithLifecycle { event ->
                    when (event) {
                        is MainEvent.OpenNotifications -> {
                            navigateToNotifications(this@MainFragment)
                        }
                        is MainEvent.OpenAddingSmarties -> {
                            navigateToAddSmartieOptionsFragment(this@MainFragment)
                        }
                        // Events without data are matched by equality, and events that carry data
                        // are matched with is.
                        MainEvent.OpenPartnersPromotions -> {
                            navigateToPartnersWebViewFragment(this@MainFragment)
                        }
                        is MainEvent.OpenSmartieProduct -> {
                            navigateToUrlViewer(this@MainFragment, event.url, R.string.smarties_store)
                        }
                        MainEvent.ErrorDeleteFolder -> {
                            // withDismissAction adds a close button, so the message can be
                            // dismissed by hand.
                            snackBarHostState.showSnackbar(message = failedDeleteFolderMessage, withDismissAction = true)
                        }
                        MainEvent.OpenFoldersSetting -> {
                            navigateToFoldersSetting(this@MainFragment)
                        }
                        is MainEvent.NavigateToAddDeviceInFolder -> {
                            // Opening from this screen starts with sort id 0, no added or removed
                            // devices, and the settings-launch flag set to false.
                            val args = AddDevicesInFolderArgs(
                                folderId = event.folderId,
                                initialSelectedDevicesCount = 0,
                                changedDevices = ChangedDevices(
                                    selectedDevices = emptyList(),
                                    unselectedDevices = emptyList()
                                ),
                                isSendSelectedDevicesOnEditScreen = false
                            )
                            navigateToAddDeviceInFolder(this@MainFragment, args)
                        }
                        is MainEvent.NavigateToEditFolder -> {
                            // Every field of the edit arguments is copied from the folder carried
                            // in the event.
                            val args = EditFolderArgs(
                                id = event.folderUi.id,
                                name = event.folderUi.name,
                                countDevices = event.folderUi.countDevices,
                                isFavorite = event.folderUi.isFavorite,
                            )
                            navigateToEditFolder(this@MainFragment, args)
                        }
                        is MainEvent.OpenApplicationByAddress -> {
                            navigateToApplicationByAddressFragment(
                                this@MainFragment,
                                event.id,
                                event.address,
                                event.phone
                            )
                        }
                        is MainEvent.OpenStory -> {
                            // The x and y of the event's IntOffset are passed on as separate
                            // coordinates together with the tapped index.
                            navigateToStoriesDialog(
                                fragment = this@MainFragment,
                                unionName = event.unionName,
                                clickIndex = event.index,
                                xCoordinate = event.intOffset.x,
                                yCoordinate = event.intOffset.y
                            )
                        }
                        is MainEvent.NavigateToOurHouseTenantPlea -> {
                            navigateToOurHouseTenantPlea(this@MainFragment, event.tenantPlea)

                        }
                        MainEvent.OpenAllCityCameras -> {
                            // Whether Google services are available is checked at the moment the
                            // event arrives, not cached.
                            navigateToAllCityCameras(
                                fragment = this@MainFragment,
                                hasGoogleServices = PushUtils.hasGoogleServices(requireContext())
                            )
                        }
                        is MainEvent.OpenIntercom -> {
                            PlayerActivity.startSkudLive(event.id)
                        }
                        is MainEvent.OpenBarrier -> {
                            // The event's camera collection is copied into a new ArrayList before
                            // being passed on.
                            PlayerActivity.startBarrierLive(
                                ArrayList(event.cameras),
                                event.startCamera,
                                event.id
                            )
                        }
                        is MainEvent.OpenCamera -> {
                            PlayerActivity.startMultiCameraLive(
                                ArrayList(event.camerasIds),
                                event.startCamerasId,
                                true
                            )
                        }
                        is MainEvent.OpenMeter -> {
                            navigateToMeterDevice(this@MainFragment, event.id)
                        }
                        is MainEvent.OpenSensor -> {
                            navigateToSensorDevice(this@MainFragment, event.id)
                        }
                        is MainEvent.CopyToClipboard -> {
                            // The plain string is wrapped in an AnnotatedString, because that is
                            // what the Compose clipboard manager accepts.
                            clipboardManager.setText(AnnotatedString(event.value))
                        }
                        MainEvent.Vibrate -> {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                        MainEvent.RequestAllPermissions -> {
                            permissionController.requestIfNeeded()
                        }
                        MainEvent.OpenSmartiesScreen -> {
                            // Posts an empty bundle on the activity's fragment manager. The key
                            // alone is the signal, so only a listener registered on that same
                            // manager under SELECT_SMARTIES_BOTTOM_TAB_KEY reacts.
                            requireActivity().supportFragmentManager.setFragmentResult(
                                SELECT_SMARTIES_BOTTOM_TAB_KEY,
                                bundleOf()
                            )
                        }
                    }
                }

                SmarthomeTheme {
                    // The tooltip host is resolved from this fragment and provided to the whole
                    // content tree, so composables below can read LocalTooltipHost.
                    CompositionLocalProvider(
                        LocalTooltipHost provides requireTooltipHostOwner()
                    ) {
                        // Passing onIntent as a method reference keeps the content free of direct
                        // view model access, because every user action arrives as a MainIntent.
                        MainScreen(
                            devicesFromFolder = devices,
                            state = state,
                            snackBarHostState = snackBarHostState,
                            onIntent = mainViewModel::onIntent
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are registered here against viewLifecycleOwner, so they are removed when
        // the view is destroyed and registered again each time the view is recreated.
        setListeners()
    }

    // MARK: - Listeners

    private fun setListeners() {
        setNeedUpdateAllFoldersResultListener()
        setCancelTenantPleaResultListener()
    }

    private fun setNeedUpdateAllFoldersResultListener() {
        // The listener sits on the activity's manager, not the parent's, so senders must post
        // "isNeedUpdateAllFolders" there. A result posted while no listener is active is kept and
        // delivered once the view is STARTED. The bundle's contents are ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "isNeedUpdateAllFolders",
            viewLifecycleOwner
        ) { _, _ ->
            mainViewModel.onIntent(MainIntent.UpdateAllFolders)
        }
    }

    private fun setCancelTenantPleaResultListener() {
        // Only a bundle whose "tenant_plea_event" is true triggers a reload. A missing key reads
        // as false, so such a result is dropped.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "tenant_plea",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("tenant_plea_event")) {
                mainViewModel.onIntent(MainIntent.UpdateOurHouseData)
            }
        }
    }

    // MARK: - Companion

    companion object {
        /**
         * Public so the screen that owns the bottom tabs can listen under the same key that this
         * fragment posts to.
         */
        const val SELECT_SMARTIES_BOTTOM_TAB_KEY = "SelectSmartiesBottomTabKey"
    }
}
