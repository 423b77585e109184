/*
 * Shows the intercom keys list as a Compose screen, backed by a view model created for the
 * intercom id from the navigation arguments. The view collects the view model's state and renders
 * it inside composition locals for blur effects and the app theme. Once the view exists, it
 * listens for a fragment result saying keys changed and collects deletion responses and errors,
 * showing toasts on failure. Every path that changes keys ends in getKeys(clearAndRequest = true),
 * so the list is reloaded from scratch.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.smarties.intercoms.keys.common.errors.IntercomKeyUiError

class KeysListFragment : Fragment() {

    private val args by navArgs<KeysListFragmentArgs>()

    /**
     * The factory reads args.intercom.id only when viewModel is first accessed, so the navigation
     * arguments must be present by then.
     */
    private val viewModel: KeysListViewModel by viewModels {
        KeysListViewModel.Factory(
            intercomId = args.intercom.id
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposal follows the view tree lifecycle, so the composition survives detach and
            // reattach and is released only when the fragment's view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val state by viewModel.state.collectAsStateWithLifecycle()
                // Remembering the effect keeps one instance across recompositions instead of
                // building a new one each time.
                val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }
                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect,
                ) {
                    SmarthomeTheme {
                        KeysListScreen(fragment = this@KeysListFragment, state = state)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initObservers()
    }

    private fun initListeners() {
        // Registered on the parent manager under a shared key, so another screen posts its result
        // there; binding it to viewLifecycleOwner removes it with the view. A bundle without
        // IS_UPDATED reads as false and triggers nothing.
        parentFragmentManager.setFragmentResultListener(
            INTERCOM_KEYS_UPDATE_REQUEST_KEY, viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean(IS_UPDATED, false)) {
                viewModel.getKeys(isRefreshRequired = true)
            }
        }
    }

    private fun initObservers() {
        launchAtState(Lifecycle.State.RESUMED) {
            // Each collector runs in its own child coroutine, because collect keeps suspending
            // while its flow is active and would otherwise block the other.
            launch { observeKeyDeletion() }
            launch { observeErrors() }
        }
    }

    private suspend fun observeKeyDeletion() {
        viewModel.keyDeletionResponse.collect {
            when (it.status) {
                Status.SUCCESS -> viewModel.getKeys(isRefreshRequired = true)
                Status.ERROR -> UtilsUI.coolToast("${getString(R.string.error)}: ${it.error}")
                // Loading needs no feedback here.
                Status.LOADING -> {}
            }
        }
    }

    private suspend fun observeErrors() {
        viewModel.errors.collect {
            when (it) {
                is IntercomKeyUiError.KeysLoadingError -> {
                    UtilsUI.coolToast(getString(R.string.keys_loading_error_text))
                }

                is IntercomKeyUiError.KeyDeletionError -> {
                    UtilsUI.coolToast(getString(R.string.key_deletion_error_text))
                }

                else -> {
                    // Any other error falls back to a generic message that includes its own text.
                    UtilsUI.coolToast(getString(R.string.error_detailed, it.message))
                }
            }
        }
    }


    companion object {
        const val IS_UPDATED = "is_updated"
        const val INTERCOM_KEYS_UPDATE_REQUEST_KEY = "intercom_keys_update_request_key"
    }
}
