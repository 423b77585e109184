/*
 * Shows one device event on a Compose screen and starts a download of its file on request. The
 * event comes from the navigation arguments and goes to the view model factory. The fragment
 * collects the view model's state to draw the screen and sends user intents back through onIntent.
 * A one-off DownloadEvent makes it read the URL and id from the current state and start the
 * download.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mvi.DeviceEventInfoEvent
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.state.DeviceEventInfoScreenState
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI

class DeviceEventInfoFragment : Fragment() {
    private val args: DeviceEventInfoFragmentArgs by navArgs()

    /**
     * The factory reads args only when the view model is first created, so the event must be in
     * the fragment's arguments by then.
     */
    private val viewModel: DeviceEventInfoViewModel by viewModels {
        DeviceEventInfoViewModel.DeviceEventInfoViewModelFactory(args.eventFragmentArg.eventUi)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, so a new
            // view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsStateWithLifecycle()

                // Each DownloadEvent is handled with the state from the latest composition, so the
                // URL used is the one currently on screen.
                viewModel.events.collectWithLifecycle {
                    when (it) {
                        DeviceEventInfoEvent.DownloadArchive -> downloadArchive(state)
                        DeviceEventInfoEvent.GoBackScreen -> findNavController().popBackStack()
                        is DeviceEventInfoEvent.ShowToastError -> UtilsUI.coolToast(getString(it.id))
                        is DeviceEventInfoEvent.ViewArchive ->
                            PlayerActivity.startArchFromTime(it.cameraNumber, it.archiveTime)
                    }
                }

                SmarthomeTheme {
                    DeviceEventInfoScreen(
                        state = state,
                        onIntent = viewModel::onIntent,
                    )
                }
            }
        }

    /**
     * An empty URL shows an error toast. On API 30 and above the download starts with no
     * permission check. Below that it needs write permission; without it only a toast is shown and
     * nothing downloads.
     */
    private fun downloadArchive(state: DeviceEventInfoScreenState) {
        if (state.event.url.isEmpty()) {
            UtilsUI.coolToast(getString(R.string.generic_error_message))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            UtilsUI.coolToast(getString(R.string.archive_download_started))
            downlandFile(
                url = state.event.url,
                id =
                    state.event.id,
            )
        } else {
            when (PermissionUtils.checkExternalStorageWritablePermission(requireContext())) {
                true -> {
                    UtilsUI.coolToast(getString(R.string.archive_download_started))
                    downlandFile(
                        url = state.event.url,
                        id =
                            state.event.id,
                    )
                }

                false -> {
                    UtilsUI.coolToast(getString(R.string.no_perms))
                }
            }
        }
    }

    private fun downlandFile(
        url: String,
        id: String,
        dataType: Int = 2,
    ) {
        // The download title is built from the event id, so id "1" gives "file: 1", and dataType 2
        // is passed on unchanged.
        Utils.downloadFile(
            url,
            requireContext(),
            "$DOWNLAND_FILE_TITLE: $id",
            dataType,
        )
    }

    companion object {
        private const val DOWNLAND_FILE_TITLE = "file"
    }
}
