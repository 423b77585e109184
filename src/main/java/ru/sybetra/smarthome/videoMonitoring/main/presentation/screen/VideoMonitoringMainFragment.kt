/*
 * Hosts the camera monitoring main screen as Compose content inside a fragment and connects it to
 * a fragment-scoped view model. The UI observes the view model's state and paged camera list, and
 * it sends user intents back through onIntent. One-off events from the view model are handled
 * here. A request to open several cameras live goes to openMultiCameraLiveScreen, which either
 * shows a toast for an inactive start camera or launches the player. After the view is created, a
 * fragment result listener asks the view model to reload cameras whenever a "ShareRemoveAccount"
 * result arrives.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigateToShareCamerasFragment
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.videoMonitoring.main.presentation.event.VideoMonitoringEvent
import ru.sybetra.smarthome.videoMonitoring.main.presentation.intent.VideoMonitoringIntent
import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.CameraUi
import ru.sybetra.smarthome.videoMonitoring.main.presentation.viewmodel.VideoMonitoringViewModel

class VideoMonitoringMainFragment : Fragment() {

    /**
     * Scoped to this fragment, so the same instance and its state survive configuration changes
     * and are shared by the Compose content and the result listener.
     */
    private val viewModel by viewModels<VideoMonitoringViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(
        context = requireContext(),
    ).apply {
        // Ties the composition to the fragment's view lifecycle rather than the fragment itself,
        // so it is disposed when the view is destroyed, for example on the back stack, and rebuilt
        // with the next view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            SmarthomeTheme {
                val state by viewModel.state.collectAsStateWithLifecycle()

                // Keyed on the fragment, so recompositions reuse the same handler lambda instead
                // of building a new one each time.
                viewModel.event.collectWithLifecycle(
                    block = remember(
                        this@VideoMonitoringMainFragment,
                    ) {
                        { event ->
                            when (event) {
                                is VideoMonitoringEvent.OpenMultiCameraLiveScreen -> {
                                    openMultiCameraLiveScreen(
                                        numberCameras = event.numberCameras,
                                        cameraStartView = event.cameraStartView,
                                    )
                                }
                            }
                        }
                    },
                )

                // Remembered so one blur effect instance persists across recompositions and is
                // shared with the screen through the composition local below.
                val effect = remember { ProgressiveBlurRenderEffect() }

                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides effect,
                ) {
                    SmarthomeTheme {
                        VideoMonitoringMainScreen(
                            state = state,
                            cameras = viewModel.camerasFlow.collectAsLazyPagingItems(),
                            onBackClick = this@VideoMonitoringMainFragment::popUp,
                            onSharedCamerasClick = this@VideoMonitoringMainFragment::navigateToShareCamerasFragment,
                            onMotionDetectionClick = {},
                            onIntent = viewModel::onIntent,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    private fun setListeners() {
        setRemoveAccessAccountListener()
    }

    private fun setRemoveAccessAccountListener() {
        // Any result under this key triggers a camera reload and the bundle is ignored, so the key
        // must match the one the sharing flow uses when it sets its result.
        setFragmentResultListener("ShareRemoveAccount") { _, _ ->
            viewModel.onIntent(VideoMonitoringIntent.UpdateCameras)
        }
    }

    fun openMultiCameraLiveScreen(numberCameras: List<String>, cameraStartView: CameraUi) {
        // A non-null inactivityReason marks the start camera as inactive, so the toast shows
        // inactivityStart formatted as a date along with the reason instead of opening the player.
        if (cameraStartView.inactivityReason != null) {
            UtilsUI.CoolToast(
                getString(
                    R.string.camera_inactive_since_with_reason,
                    Utils.millsToDateString(cameraStartView.inactivityStart, false, null),
                    cameraStartView.inactivityReason
                ),
                1
            )
        } else {
            // Copies the list into an ArrayList for the player call and passes the start camera's
            // number, so playback opens on that camera among all the given numbers.
            PlayerActivity.startMultiCameraLive(
                ArrayList(numberCameras),
                cameraStartView.number,
                true
            )
        }
    }
}
