/*
 * Hosts the intercom entry-by-face screen: a Compose UI whose state comes from
 * EntryByFaceMainViewModel and whose user actions mostly call that view model directly. Data
 * enters the view model by three paths: screen actions such as reload or delete, a fragment result
 * carrying a saved photo path for upload, and an "update_photos" broadcast that forces a reload.
 * Errors flow back as ErrorFRSI events, and each one is shown as a toast.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToPhotoSourceOptionsFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.common.ErrorFRSI

/**
 * Основной экран входа по лицу для домофона.
 */
class EntryByFaceMainFragment : Fragment() {

    companion object {
        /**
         * Built anew on every read, with only the scheme "app" and the authority
         * "entryByFaceMainFragment", and no path or query.
         */
        val deeplink: Uri
            get() = Uri.Builder()
                .scheme("app").authority("entryByFaceMainFragment")
                .build()
    }

    /**
     * Scoped to this fragment by viewModels(), so the state outlives view recreation, and onReload
     * and the broadcast receiver both reach the same instance.
     */
    private val viewModel: EntryByFaceMainViewModel by viewModels()

    private var updateFromPushReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so push updates call loadData even
        // while no view exists.
        registerUpdateFromPushReceiver()
    }

    override fun onDestroy() {
        updateFromPushReceiver?.let { requireContext().unregisterReceiver(it) }
        updateFromPushReceiver = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the UI is torn
            // down with the view and not when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the view lifecycle is below STARTED and resumes with the
                // latest state.
                val state by viewModel.state.collectAsStateWithLifecycle()
                SmarthomeTheme {
                    EntryByFaceMainScreen(
                        state = state,
                        onOpenPhotosToConfirmClick = viewModel::openPhotosToConfirmFullScreen,
                        onConfirmPhotoClick = viewModel::confirmPhoto,
                        onAddPhotoClick = this@EntryByFaceMainFragment::navigateToPhotoSourceOptionsFragment,
                        onPhotoClick = viewModel::openConfirmedPhotosFullScreen,
                        onCloseFullScreenView = viewModel::closeFullScreenView,
                        onClickCancelLoadingPhoto = viewModel::cancelLoadingPhoto,
                        onDeleteDialogVisibilityChanged = viewModel::setDeletionDialogVisibility,
                        onDeletePhoto = viewModel::deletePhoto,
                        onRefresh = viewModel::loadData,
                        onGoBack = this@EntryByFaceMainFragment::popUp
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initObservers()
    }


    private fun initListeners() {
        setPhotoReadyForUploadListener()
    }

    private fun setPhotoReadyForUploadListener() {
        // The request key and the path argument key must match the ones the photo-taking screen
        // uses. A result without a path is ignored and starts no upload.
        setFragmentResultListener("take_photo_request_key") { _, bundle ->
            val photoPath = bundle.getString("take_photo_request_saved_path_arg")
            if (photoPath != null) {
                viewModel.uploadPhoto(photoPath)
            }
        }
    }


    private fun initObservers() {
        observeErrors()
    }

    private fun observeErrors() {
        // Errors are collected only while the fragment is resumed, so an event is shown only when
        // the screen is visible.
        launchAtState(Lifecycle.State.RESUMED) {
            viewModel.errors.collect {
                // Each ErrorFRSI case maps to its own message string, and all of them use the same
                // toast helper.
                when (it) {
                    ErrorFRSI.LoadPhotosError -> {
                        UtilsUI.coolToast(requireContext(), getString(R.string.photos_loading_error))
                    }
                    ErrorFRSI.UploadError -> {
                        UtilsUI.coolToast(requireContext(), getString(R.string.ph_cant_upload))
                    }
                    ErrorFRSI.DeletionError -> {
                        UtilsUI.coolToast(requireContext(), getString(R.string.removed_fail))
                    }
                    ErrorFRSI.ConfirmationError -> {
                        UtilsUI.coolToast(requireContext(), getString(R.string.unexpected_error_occured))
                    }
                }
            }
        }
    }

    private fun registerUpdateFromPushReceiver() {
        val filter = IntentFilter("update_photos")
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Every matching broadcast triggers a full reload, the same call the screen's
                // reload action makes.
                viewModel.loadData()
            }
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action, so in practice the
        // broadcasts come from this app.
        ContextCompat.registerReceiver(
            requireContext(),
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        updateFromPushReceiver = receiver
    }

}
