/*
 * Shows the folder-editing screen as Compose content inside a fragment, using one view model
 * shared across the edit-folder navigation graph. View-model state goes into EditFolderContent,
 * and user intents go back through onIntent. One-shot events become navigation, keyboard hiding,
 * shake-and-vibrate feedback, or fragment results that tell earlier screens to refresh. Devices
 * picked on the add-devices screen come back as a fragment result and are forwarded as a
 * SetSelectedDevices intent.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navGraphViewModels
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.navigateToAddDevicesInFolder
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.animations.ShakeController
import ru.sybetra.smarthome.compose.animations.rememberShakeController
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.folders.presentation.editfolder.event.EditFolderEvent
import ru.sybetra.smarthome.folders.presentation.editfolder.intent.EditFolderIntent
import ru.sybetra.smarthome.folders.presentation.editfolder.model.EditFolderArgs
import ru.sybetra.smarthome.folders.presentation.editfolder.viewmodel.EditFolderViewModel
import ru.sybetra.smarthome.folders.presentation.editfolder.viewmodel.EditFolderViewModelViewModelFactory
import ru.sybetra.smarthome.folders.presentation.model.ChangedDevices
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.helpers.extension.hideKeyboard
import ru.sybetra.utils.extensions.vibrate

class EditFolderFragment : Fragment() {

    /**
     * Read lazily on first access, so arguments are already attached. It is null when no arguments
     * were set or getArgs got null, and the factory then receives null.
     */
    private val editFolderArgs: EditFolderArgs? by lazy {
        arguments?.getParcelable(EDIT_FOLDER_ARGS_KEY)
    }

    /**
     * Scoping to the nav graph keeps one instance while the user goes to device selection and
     * back, so edits survive. The factory runs only when that instance is first created.
     */
    private val editFolderViewModel: EditFolderViewModel
            by navGraphViewModels(R.id.nav_graph_edit_folder) {
                EditFolderViewModelViewModelFactory(editFolderArgs)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle rather than on window
        // detach, so state is not lost during fragment transitions.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by editFolderViewModel.state.collectAsStateWithLifecycle()
            val shakeController = rememberShakeController()
            val snackbarHostState = remember { SnackbarHostState() }

            // Gets the same shake controller and snackbar state that the content receives, so
            // events act on the objects drawn on screen.
            setEventObserver(shakeController, snackbarHostState)
            SmarthomeTheme {
                EditFolderScreen(
                    shakeController = shakeController,
                    state = state,
                    onIntent = editFolderViewModel::onIntent,
                    snackBarHostState = snackbarHostState,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the activity's fragment manager with the view lifecycle owner, so results
        // arrive only while the view is active and the listener is removed with the view. A bundle
        // without changedDevices is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "resultAddDeviceInFolder",
            viewLifecycleOwner,
        ) { _, bundle ->
            val changedDevices: ChangedDevices = bundle.getParcelable("changedDevices")
                ?: return@setFragmentResultListener

            editFolderViewModel.onIntent(EditFolderIntent.SetSelectedDevices(changedDevices))
        }
    }

    @Composable
    private fun setEventObserver(shakeController: ShakeController, snackbarHostState: SnackbarHostState) {
        stringResource(R.string.service_unavailable)
        editFolderViewModel.event.collectWithLifecycle { event: EditFolderEvent ->
            when (event) {

                is EditFolderEvent.NavigateToSelectDevice -> navigateToAddDevicesInFolder(
                    event.addDevicesInFolderArgs,
                )

                EditFolderEvent.ShowError -> Unit

                EditFolderEvent.BackOnPreviousScreen -> popUp()
                // Both results are set before popping so listeners on earlier screens see them.
                // The bundles are empty, because the keys alone carry the signal.
                EditFolderEvent.BackOnPreviousScreenAndLoadAllFolders -> {
                    requireActivity().supportFragmentManager.setFragmentResult(EDITED_FOLDER, bundleOf())
                    requireActivity().supportFragmentManager.setFragmentResult(IS_NEED_UPDATE_ALL_FOLDERS, bundleOf())
                    popUp()
                }

                EditFolderEvent.HideKeyboard -> hideKeyboard()
                // Gives visual and haptic feedback together on the folder name field.
                EditFolderEvent.ShakeNameFolderField -> {
                    shakeController.shake()
                    vibrate()
                }
            }
        }
    }

    companion object {

        /**
         * Public keys that other screens listen on for results sent from here.
         */
        const val EDITED_FOLDER = "editedFolder"
        const val IS_NEED_UPDATE_ALL_FOLDERS = "isNeedUpdateAllFolders"
        private const val EDIT_FOLDER_ARGS_KEY = "EditFolderArgs"

        /**
         * Passing null stores null under the key, so editFolderArgs later reads back null.
         */
        fun getArgs(editFolderArgs: EditFolderArgs? = null): Bundle {
            return bundleOf(
                EDIT_FOLDER_ARGS_KEY to editFolderArgs,
            )
        }
    }
}
