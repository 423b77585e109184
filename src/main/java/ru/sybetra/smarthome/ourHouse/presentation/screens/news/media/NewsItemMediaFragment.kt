/*
 * Shows a news item's media in a full-screen Compose view with a forced dark theme and light
 * status bar icons. The navigation arguments go straight to NewsItemMediaContent. The playback
 * status map comes from the view model, and the content's intents go back to it. onStart records
 * the window's current status bar appearance before switching the icons to light, and onStop puts
 * the recorded value back, so each visible period is bracketed by a save and a restore.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.popUp

class NewsItemMediaFragment : Fragment() {

    private val args by navArgs<NewsItemMediaFragmentArgs>()
    private val viewModel by viewModels<NewsItemMediaViewModel>()

    /**
     * Stays null until onStart first runs, and the restore step does nothing while it is null.
     */
    private var isPreviousStatusBarLight: Boolean? = null

    override fun onStart() {
        super.onStart()
        setPreviousStatusBarValue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collects only while the lifecycle is at least STARTED, and recomposes with each
                // new map the view model emits.
                val playbackStatusMap by viewModel.playbackStatusMap.collectAsStateWithLifecycle()
                // The dark theme is forced whatever the system setting is, which matches the light
                // status bar icons set in onStart.
                SmarthomeTheme(darkTheme = true) {
                    NewsItemMediaContent(
                        args = args,
                        playbackStatusMap = playbackStatusMap,
                        onIntent = viewModel::onIntent,
                        onBackClick = this@NewsItemMediaFragment::popUp
                    )
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        returnPreviousStatusBarValue()
    }

    // Remembers the current status bar appearance and switches to light icons while the media screen is shown
    private fun setPreviousStatusBarValue() {
        requireActivity().window.apply {
            val insetsController = WindowCompat.getInsetsController(this, this.decorView)
            // This is read on every onStart, before the override, so the value saved is the one in
            // effect just before this screen became visible.
            isPreviousStatusBarLight = insetsController.isAppearanceLightStatusBars
            insetsController.isAppearanceLightStatusBars = false
        }
    }

    private fun returnPreviousStatusBarValue() {
        requireActivity().window.apply {
            val insetsController: WindowInsetsControllerCompat =
                WindowCompat.getInsetsController(this, this.decorView)
            // A null value means no appearance was recorded, so the status bar is left as it is.
            isPreviousStatusBarLight?.let {
                insetsController.isAppearanceLightStatusBars = it
            }
        }
    }

}
