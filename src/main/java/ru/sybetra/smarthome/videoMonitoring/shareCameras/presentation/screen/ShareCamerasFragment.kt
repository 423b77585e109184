/*
 * Shows the camera-sharing screen as Compose content inside a fragment. The view model's state
 * drives ShareCamerasContent, and user actions go back to the view model as intents through
 * onIntent. One-off events from the view model become navigation, activity launches, toasts or
 * fragment results. A fragment result under "RequestRemoveParentAccessAccountKey" triggers a
 * Refresh, and a successful access removal is reported to the caller under
 * SHARE_REMOVE_ACCOUNT_KEY.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.screen

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.snackbar.Snackbar
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigateToAccountsWithAccessFragment
import ru.sybetra.smarthome.navigateToChooseTimeZoneFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.event.ShareCamerasEvent
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.intent.ShareCamerasIntent
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.viewModel.ShareCamerasViewModel

class ShareCamerasFragment : Fragment() {
    /**
     * Scoped to this fragment, so state and events outlive view recreation but not the fragment
     * itself.
     */
    private val viewModel: ShareCamerasViewModel by viewModels()

    // Confirms a successful QR camera reconnection with a snackbar
    private val qrReconnectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK)
            // The result can arrive when there is no view, and then no snackbar is shown. A result
            // other than RESULT_OK is ignored.
            view?.let {
                Snackbar.make(it, getString(R.string.camera_settings_updated), Snackbar.LENGTH_SHORT).show()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole UI is a single ComposeView. No XML layout is inflated.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's. Without it, the composition could outlive a destroyed view while the
            // fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses when the lifecycle drops below its active state, so state is
                // not consumed while the screen is hidden.
                val state by viewModel.state.collectAsStateWithLifecycle()
                // Each event is handled once here as a side effect. Events are not part of the
                // rendered state, so they do not replay on recomposition.
                viewModel.event.collectWithLifecycle { event ->
                    when (event) {
                        is ShareCamerasEvent.OpenChangeTariff -> {
                            AddCameraIntercomActivity.startChangeTariff(
                                requireContext(),
                                event.device,
                            )
                        }

                        is ShareCamerasEvent.OpenChooseTimeZone -> {
                            // The qualified receiver selects the fragment, not the enclosing
                            // ComposeView, for the navigation extension.
                            this@ShareCamerasFragment.navigateToChooseTimeZoneFragment(
                                cameraNumber = event.cameraNumber,
                                shouldSendServerRequest = true,
                            )
                        }

                        ShareCamerasEvent.FailedRemoveAccountAccess -> {
                            UtilsUI.coolToast(getString(R.string.failed_delete_account))
                        }

                        is ShareCamerasEvent.OpenQrCameraReconnection -> {
                            AddCameraIntercomActivity.startAsQrCameraReconnection(
                                linkNewCameraLauncher = qrReconnectionLauncher,
                                context = requireContext(),
                                device = event.device,
                            )
                        }

                        ShareCamerasEvent.SuccessRemoveAccountAccess -> {
                            UtilsUI.coolToast(getString(R.string.removed_success))
                            // Toasts first, then tells the screen that opened this one that an
                            // account was removed.
                            setResultSuccessRemoveAccount()
                        }
                    }
                }
                SmarthomeTheme {
                    ShareCamerasContent(
                        state = state,
                        onBack = this@ShareCamerasFragment::popUp,
                        onAccountsWithAccess = this@ShareCamerasFragment::navigateToAccountsWithAccessFragment,
                        onIntent = viewModel::onIntent,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after the view exists, so a pending result can trigger a Refresh through the
        // view model.
        setListeners()
    }

    private fun setListeners() {
        setResultRemoveParentAccessAccountListener()
    }

    private fun setResultRemoveParentAccessAccountListener() {
        // The bundle is ignored. Any result under this key only means the list must be reloaded.
        setFragmentResultListener("RequestRemoveParentAccessAccountKey") { _, _ ->
            viewModel.onIntent(ShareCamerasIntent.Refresh)
        }
    }

    internal fun setResultSuccessRemoveAccount() {
        // The empty bundle works as a signal: listeners only react to the key being delivered.
        setFragmentResult(
            requestKey = SHARE_REMOVE_ACCOUNT_KEY,
            result = bundleOf(),
        )
    }

    companion object {
        /**
         * Public so the receiving screen can listen under the same key.
         */
        const val SHARE_REMOVE_ACCOUNT_KEY = "ShareRemoveAccount"
    }
}
