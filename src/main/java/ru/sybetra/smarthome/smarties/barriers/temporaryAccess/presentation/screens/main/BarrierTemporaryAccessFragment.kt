/*
 * Hosts the barrier temporary-access screen as Compose content inside a fragment. The view model
 * is scoped to the navigation graph and built from a new repository and the barrier passed in the
 * navigation arguments. The composition collects the view model's state, renders the screen and
 * forwards user intents back to the view model. One-off events finish the screen or navigate
 * onward, and each navigation is given a callback that reloads the keys through loadTemporaryKeys.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main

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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.navigation.navigateToCreateTemporaryAccessFragment
import ru.sybetra.smarthome.navigation.navigateToTemporaryAccessInfoFragment
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.data.SmartBarrierTemporaryAccessRepositoryImpl
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessEvent

internal class BarrierTemporaryAccessFragment : Fragment() {

    private val args: BarrierTemporaryAccessFragmentArgs by navArgs()

    /**
     * Because the view model is scoped to the graph, it lives as long as that graph stays on the
     * back stack, and the factory runs only when the instance is first created.
     */
    private val viewModel: BarrierTemporaryAccessViewModel by navGraphViewModels(R.id.nav_graph_smarties_barrier_temp_access) {
        BarrierTemporaryAccessViewModel.Factory(
            repository = SmartBarrierTemporaryAccessRepositoryImpl(),
            smartBarrier = args.smartBarrier
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // remember keeps a single blur effect across recompositions, and the provider
                // below passes that instance to descendants.
                val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }

                // Collection pauses while the view lifecycle is below STARTED, and the last value
                // is kept as state.
                val state by viewModel.state.collectAsStateWithLifecycle()

                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect
                ) {
                    SmarthomeTheme {
                        ObserveEvents(viewModel::loadTemporaryKeys)

                        BarrierTemporaryAccessScreen(
                            state = state,
                            onIntent = viewModel::onIntent,
                            onGoBack = this@BarrierTemporaryAccessFragment::popUp
                        )
                    }
                }
            }
        }

    @Composable
    private fun ObserveEvents(onUpdate: () -> Unit) {
        viewModel.events.collectWithLifecycle { event ->
            when (event) {
                BarrierTemporaryAccessEvent.CreateSuccess -> {
                    // Sends the fragment result under the key "create_key" with an empty bundle
                    // before popping, so a listener must register with that same key.
                    setFragmentResult("create_key", bundleOf())
                    popUp()
                }

                is BarrierTemporaryAccessEvent.OnAddTemporaryKey ->
                    navigateToCreateTemporaryAccessFragment(event.barrier) { onUpdate() }

                is BarrierTemporaryAccessEvent.OnSelect ->
                    navigateToTemporaryAccessInfoFragment { onUpdate() }
                else -> {}
            }
        }
    }
}
