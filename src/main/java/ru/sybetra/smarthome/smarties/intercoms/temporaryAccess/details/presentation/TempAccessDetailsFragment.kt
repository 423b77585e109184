/*
 * Shows one temporary intercom access in a Compose screen hosted by a fragment and handles
 * deleting it. The view model is built from the navigation argument. The Compose tree reads its
 * state and passes clicks back to view-model methods. A separate collector of deletion events
 * reports success to the parent fragment manager, or asks the view model for an error dialog.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI

class TempAccessDetailsFragment : Fragment() {

    private val args: TempAccessDetailsFragmentArgs by navArgs()
    /**
     * The factory reads args.temporaryAccess, so the view model is created lazily on first use,
     * once the arguments exist.
     */
    private val viewModel: TempAccessDetailsViewModel by viewModels {
        TempAccessDetailsViewModel.Factory(args.temporaryAccess)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is tied to the view's lifecycle, not the fragment's, so it is disposed
        // whenever the fragment's view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        this.setContent {
            val uiState by viewModel.state.collectAsStateWithLifecycle()
            // remember keeps a single blur effect across recompositions. It is handed to
            // descendants through a composition local, along with the shared EffectCaches.
            val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }
            CompositionLocalProvider(
                LocalEffectCaches provides EffectCaches,
                LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect,
            ) {
                SmarthomeTheme {
                    TempAccessDetailsContent(
                        uiState = uiState,
                        onBackClick = this@TempAccessDetailsFragment::popUp,
                        onDeleteClick = viewModel::showConfirmationDialog,
                        onDismissDialog = viewModel::dismissDialog,
                        onConfirmDeletion = viewModel::deleteTemporaryKey,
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
        UtilsKt.launchAtState(this, Lifecycle.State.RESUMED) { observeTemporaryKeyDeletion() }
    }

    private suspend fun observeTemporaryKeyDeletion() {
        // Each event is handled by its status. Statuses other than SUCCESS and ERROR do nothing.
        viewModel.tempKeyDeletionResponse.collect { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    UtilsUI.coolToast(getString(R.string.temp_access_deletion_success))
                    viewModel.dismissDialog()
                    // A listener on the parent fragment manager for this key receives is_updated =
                    // true and can refresh its list of accesses.
                    parentFragmentManager.setFragmentResult(
                        "temp_accesses_update_request_key",
                        bundleOf("is_updated" to true),
                    )
                    // popUp runs last, after the dialog is dismissed and the result is set.
                    popUp()
                }

                Status.ERROR -> viewModel.showErrorDialog()
                else -> Unit
            }
        }
    }
}
