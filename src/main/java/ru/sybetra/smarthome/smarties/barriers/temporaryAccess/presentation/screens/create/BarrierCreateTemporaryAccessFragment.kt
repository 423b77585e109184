/*
 * Shows the screen for creating temporary access to a barrier, as a Compose view hosted in this
 * fragment. A view model, built from a new repository and the barrier taken from the navigation
 * arguments, supplies the state that the content composable renders and receives the content's
 * intents. When its event stream reports a successful creation, the fragment posts an empty result
 * under CREATE_TEMPORARY_KEY and pops itself, so the calling screen can react. The render-effect
 * locals are provided outside the theme, so the content can reach the shared blur effect.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.data.SmartBarrierTemporaryAccessRepositoryImpl
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.SmartBarrierTemporaryAccessRepository
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.create.models.BarrierCreateTemporaryAccessEvent
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.BarrierTemporaryAccessFragmentArgs

internal class BarrierCreateTemporaryAccessFragment : Fragment() {

    private val args by navArgs<BarrierTemporaryAccessFragmentArgs>()
    /**
     * The factory lambda runs only when the view model is first created, so the arguments are read
     * then and a retained instance keeps that barrier.
     */
    private val viewModel by viewModels<BarrierCreateTemporaryAccessViewModel> {
        val repository: SmartBarrierTemporaryAccessRepository = SmartBarrierTemporaryAccessRepositoryImpl()
        BarrierCreateTemporaryAccessViewModel.Factory(
            repository = repository,
            barrier = args.smartBarrier
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle instead of to
        // detaching the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // remember keeps a single blur effect across recompositions instead of building a new
            // one each time.
            val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }

            // Called inside setContent, so collecting events lasts as long as this composition.
            ObserveEvents()

            CompositionLocalProvider(
                LocalEffectCaches provides EffectCaches,
                LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect,
            ) {
                SmarthomeTheme {
                    BarrierCreateTemporaryAccessContent(
                        onIntent = viewModel::onIntent,
                        popUpAction = this@BarrierCreateTemporaryAccessFragment::popUp,
                        state = state
                    )
                }
            }
        }
    }

    @Composable
    private fun ObserveEvents() {
        viewModel.events.collectWithLifecycle { event ->
            when (event) {
                // CreateSuccess is the only event handled here.
                BarrierCreateTemporaryAccessEvent.CreateSuccess -> {
                    // The result is posted before popUp so it is waiting when the previous screen
                    // resumes; the empty bundle means the key alone signals success.
                    setFragmentResult(CREATE_TEMPORARY_KEY, bundleOf())
                    popUp()
                }
            }
        }
    }

    companion object {
        /**
         * Listeners must register for the fragment result under this key to learn that an access
         * was created.
         */
        const val CREATE_TEMPORARY_KEY = "create_key"
    }
}
