/*
 * Shows a Compose screen, hosted in a fragment, for picking a barrier to grant temporary access
 * to. The fragment shares its view model with the other screens of the smart-barrier navigation
 * graph. It collects the paged barrier list and the screen state and passes both to
 * TemporaryAccessBarrierContent, together with the view model's intent handler and a back action.
 * User choices go out as intents, and the view model replies through its event stream, where an
 * OpenSelectedBarrier event moves on to the temporary access screen.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navGraphViewModels
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.navigation.navigateToTemporaryAccessFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.barriers.SmartBarrierViewModel
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierEvent

class SelectTemporaryAccessBarrierFragment : Fragment() {

    /**
     * Scoped to the nav graph's back stack entry, so every destination in that graph gets the same
     * instance and its state survives moving between them. The graph must be on the back stack
     * when this is first read.
     */
    private val viewModel by navGraphViewModels<SmartBarrierViewModel>(
        R.id.nav_graph_smarties_smart_barrier,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed rather than when it detaches from its window.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            val barriers = viewModel.barriers.collectAsLazyPagingItems()
            // Collection pauses while the view lifecycle is below STARTED and resumes with the
            // latest value.
            val state by viewModel.state.collectAsStateWithLifecycle()
            // remember keeps one effect instance across recompositions, so the value provided
            // below stays the same object.
            val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }

            CompositionLocalProvider(
                LocalEffectCaches provides EffectCaches,
                LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect
            ) {
                SmarthomeTheme {
                    // Runs inside the themed composition, so event collection lives only as long
                    // as this content; events other than OpenSelectedBarrier are ignored.
                    ObserveEvents()
                    TemporaryAccessBarrierContent(
                        barriers = barriers,
                        state = state,
                        onIntent = viewModel::onIntent,
                        onBack = this@SelectTemporaryAccessBarrierFragment::popUp,
                    )
                }
            }
        }
    }

    @Composable
    private fun ObserveEvents() {
        viewModel.events.collectWithLifecycle { event ->
            when (event) {
                is SmartBarrierEvent.OpenSelectedBarrier -> {
                    navigateToTemporaryAccessFragment(event.barrier)
                }

                else -> {}
            }
        }
    }
}
