/*
 * Hosts the screen for picking intercoms to add as exceptions inside a Fragment by returning a
 * ComposeView. State flows one way, from the view model's state flow into the screen, and user
 * actions flow back through view model methods passed as callbacks. Going back pops this fragment.
 * The view model is shared with the other screens of the calls-and-notifications navigation graph,
 * so selections made here are visible there too.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.addDevices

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navGraphViewModels
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.NotificationsAndCallViewModel

class AddIntercomsToExceptionFragment : Fragment() {

    /**
     * Scoped to nav_graph_call_and_notifications, so every fragment in that graph gets the same
     * instance for as long as the graph stays on the back stack.
     */
    val viewModel: NotificationsAndCallViewModel by navGraphViewModels(R.id.nav_graph_call_and_notifications) {
        NotificationsAndCallViewModel.NotificationsAndCallViewModelFactory(SkudManager.get().settings)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the destruction of the fragment's view lifecycle, so
        // it does not outlive onDestroyView.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collection pauses while the lifecycle is below STARTED and resumes afterwards. Each
            // new state recomposes the screen.
            val state by viewModel.state.collectAsStateWithLifecycle()
            // remember keeps one blur effect instance across recompositions. The provider below
            // exposes it to every composable inside the theme.
            val progressiveBlurRenderEffectState = remember { ProgressiveBlurRenderEffect() }

            CompositionLocalProvider(
                LocalEffectCaches provides EffectCaches,
                LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffectState
            ) {
                SmarthomeTheme {
                    AddIntercomsToExceptionScreen(
                        state = state,
                        onGoBack = this@AddIntercomsToExceptionFragment::popUp,
                        onDoneBtnClick = { viewModel.saveBlacklist(); popUp() },
                        onFlatSelected = viewModel::onFlatSelected
                    )
                }
            }
        }
    }
}
