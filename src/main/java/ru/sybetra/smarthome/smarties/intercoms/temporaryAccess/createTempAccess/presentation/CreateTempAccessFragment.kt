/*
 * Hosts the screen for creating temporary intercom access as a Compose view inside a fragment. The
 * view model is built from the intercom passed through navigation arguments. The screen renders
 * the view model's state and passes the chosen duration to createTemporaryKey. A separate
 * collector watches creation responses: on success it notifies the parent fragment manager and
 * opens the details screen, and on error it shows a toast.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import kotlin.time.Duration
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToTempAccessDetailsFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

class CreateTempAccessFragment : Fragment() {
    /**
     * viewModels is lazy, so args is read only on first access to the view model, not while the
     * fragment is being constructed.
     */
    private val viewModel by viewModels<CreateTempAccessViewModel> {
        CreateTempAccessViewModel.Factory(args.intercom)
    }
    private val args: CreateTempAccessFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view tree lifecycle is destroyed, not
        // when the fragment itself is, so a fragment kept on the back stack drops its UI with its
        // view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // remember keeps one blur effect instance across recompositions instead of creating a
            // new one each time.
            val renderEffectSources = remember { ProgressiveBlurRenderEffect() }
            CompositionLocalProvider(
                LocalEffectCaches provides EffectCaches,
                LocalProgressiveBlurRenderEffect provides renderEffectSources,
            ) {
                val state = viewModel.state.collectAsStateWithLifecycle()
                SmarthomeTheme {
                    CreateTempAccessScreen(
                        state = state.value,
                        onGoBack = this@CreateTempAccessFragment::popUp,
                        onCreateClick = { duration: Duration -> viewModel.createTemporaryKey(duration) }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // The collector is started through launchAtState with RESUMED, after the view exists in
        // onViewCreated.
        launchAtState(Lifecycle.State.RESUMED) {
            observeTemporaryKeyCreation()
        }
    }

    private suspend fun observeTemporaryKeyCreation() {
        viewModel.tempKeyCreationResponse.collect {
            when (it.status) {
                // A success with null data does nothing. The fragment result with is_updated=true
                // is set before navigating, so a listener for that key receives it even though
                // this screen is being left.
                Status.SUCCESS -> it.data?.let { code ->
                    parentFragmentManager.setFragmentResult("temp_accesses_update_request_key", bundleOf("is_updated" to true))
                    navigateToTempAccessDetailsFragment(TemporaryAccess(args.intercom.id, args.intercom.title, args.intercom.address, args.intercom.previewUrl, code.link, code.timeEnd))
                }

                Status.ERROR -> UtilsUI.coolToast(getString(R.string.error_detailed, it.error))
                // Loading responses are ignored by this collector.
                Status.LOADING -> Unit
            }
        }
    }
}
