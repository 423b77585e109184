/*
 * Shows the smart barrier screen as Compose content inside a fragment. The view model is scoped to
 * the barrier navigation graph, so fragments in that graph share one instance, created by a
 * factory around a new repository. The composition collects the view model's state and paged
 * barrier list, provides the blur effect locals and theme, and routes user intents back to the
 * view model. One-off events from the view model are collected separately and turned into player
 * launches, navigation, toasts or vibration.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation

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
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToSelectSmartBarrierFragment
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.barriers.SmartBarrierViewModel
import ru.sybetra.smarthome.smarties.barriers.main.data.BarrierRepositoryImpl
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierEvent
import ru.sybetra.utils.extensions.vibrate

class SmartBarrierFragment : Fragment() {

    /**
     * The factory lambda runs only when the graph has no instance yet, so later fragments in the
     * same graph reuse the existing view model and its state.
     */
    private val viewModel by navGraphViewModels<SmartBarrierViewModel>(R.id.nav_graph_smarties_smart_barrier) {
        SmartBarrierViewModel.Factory(BarrierRepositoryImpl())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is released together with the fragment's view lifecycle rather than
            // on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsStateWithLifecycle()
                val barriers = viewModel.barriers.collectAsLazyPagingItems()
                // remember keeps one blur effect across recompositions, and the local below lets
                // every descendant share that instance.
                val pbRenderEffect = remember { ProgressiveBlurRenderEffect() }
                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides pbRenderEffect,
                ) {
                    SmarthomeTheme {
                        ObserveEvents()
                        SmartBarrierContent(
                            state,
                            barriers,
                            this@SmartBarrierFragment::popUp,
                            viewModel::onIntent,
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun ObserveEvents() {
        val events = viewModel.events
        // Keyed on the fragment, so recomposition reuses the same handler instead of creating a
        // new lambda each time.
        val onEvent: suspend (SmartBarrierEvent) -> Unit = remember(this) {
            { event: SmartBarrierEvent ->
                when (event) {
                    is SmartBarrierEvent.OpenCamera -> {
                        val barrier = event.barrier
                        val cameraNumber = event.cameraNumber
                        // Camera numbers are taken in preview order, so previews for cameras 3 and
                        // 5 give [3, 5], passed with the chosen camera and the barrier id.
                        val cameraList = barrier.previews.map { it.cameraNumber }.let { ArrayList(it) }
                        PlayerActivity.startBarrierLive(cameraList, cameraNumber, barrier.id)
                    }
                    is SmartBarrierEvent.OpenTemporaryAccess -> navigateToSelectSmartBarrierFragment(this@SmartBarrierFragment)
                    SmartBarrierEvent.UnableToOpenCamera -> UtilsUI.coolToast(getString(R.string.unknown_camera))
                    is SmartBarrierEvent.Vibrate -> vibrate()
                    is SmartBarrierEvent.OpenSelectedBarrier -> Unit
                }
            }
        }
        collectWithLifecycle(events, onEvent = onEvent)
    }
}
