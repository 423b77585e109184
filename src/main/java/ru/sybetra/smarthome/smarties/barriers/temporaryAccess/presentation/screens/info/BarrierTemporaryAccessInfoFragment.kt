/*
 * Shows the temporary-access info screen as Compose content inside a fragment. The screen shares
 * one view model with the other screens in its navigation graph. The view model's state feeds the
 * content composable, and user actions go back through onIntent. One-shot events from the same
 * view model either open a share sheet with a link, or, after a successful delete, publish an
 * empty fragment result and go back.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.info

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
import androidx.navigation.navGraphViewModels
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.BarrierTemporaryAccessViewModel
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessEvent

class BarrierTemporaryAccessInfoFragment : Fragment() {

    companion object {
        /**
         * The result set under this key carries an empty bundle, so a listener learns only that a
         * deletion succeeded.
         */
        const val DELETE_TEMPORARY_KEY = "delete_temporary_key"
    }

    /**
     * Scoped to the navigation graph, so this screen reads the same view model instance as the
     * other screens in that graph.
     */
    private val viewModel: BarrierTemporaryAccessViewModel by navGraphViewModels(
        R.id.nav_graph_smarties_barrier_temp_access
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle owner is destroyed, so it does not
        // outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // remember keeps one blur effect instance across recompositions, and the provider
            // below hands it to the content.
            val progressiveBlurCache = remember { ProgressiveBlurRenderEffect() }

            // Collection starts with this composition and follows its lifecycle, so events are
            // handled only while the screen is shown.
            ObserveEvents()

            CompositionLocalProvider(
                LocalEffectCaches provides EffectCaches,
                LocalProgressiveBlurRenderEffect provides progressiveBlurCache,
            ) {
                SmarthomeTheme {
                    BarrierTemporaryAccessInfoContent(
                        state = state,
                        onIntent = viewModel::onIntent,
                        onGoBack = { popUp() },
                    )
                }
            }
        }
    }

    @Composable
    private fun ObserveEvents() {
        viewModel.events.collectWithLifecycle { event ->
            when (event) {
                is BarrierTemporaryAccessEvent.Share -> UtilsKt.shareText(
                    getString(R.string.temporary_access),
                    event.link,
                    requireContext(),
                )
                is BarrierTemporaryAccessEvent.DeleteSuccess -> {
                    // The result is set before popping, so it is already pending when the previous
                    // screen resumes.
                    setFragmentResult(DELETE_TEMPORARY_KEY, bundleOf())
                    popUp()
                }
                else -> {}
            }
        }
    }

}
