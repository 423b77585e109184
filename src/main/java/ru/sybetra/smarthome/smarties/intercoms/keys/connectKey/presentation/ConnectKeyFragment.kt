/*
 * Hosts a Compose screen for connecting a key to the intercom whose id comes from the navigation
 * arguments. While the fragment is resumed, a listener registered with SkudManager forwards each
 * new key to the view model, and it is cleared again on pause. The view model's state drives the
 * screen. Its error and key-id streams are collected in parallel: an error shows a toast and then
 * pops the screen, while a key id opens key details, both after the same pause.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.navigation.navigateToKeyDetailsFragment
import ru.sybetra.smarthome.smarties.intercoms.keys.common.errors.ConnectKeyUiError

class ConnectKeyFragment : Fragment() {

    private val args by navArgs<ConnectKeyFragmentArgs>()

    private val viewModel by viewModels<ConnectKeyViewModel> {
        // The factory gets intercomId from the navigation args, which are read only when the view
        // model is first accessed.
        ConnectKeyViewModel.Factory(intercomId = args.intercomId)
    }

    /**
     * Kept as one field so that the same instance is set in onResume and replaced with null in
     * onPause.
     */
    private val onNewSkudKeyListener = Callback.OnNewSkudKeyListener { keyType, keyId, securityData, timeToLive ->
        viewModel.processNewSkudKey(keyType, keyId, securityData!!, timeToLive!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SmarthomeTheme(
                darkColors = getDefaultSmarthomeDarkColorPalette(
                    background = RainbowPalette.black
                )
            ) {
                // collectAsStateWithLifecycle recomposes the screen with each new state emitted by
                // the view model.
                val state by viewModel.state.collectAsStateWithLifecycle()

                ConnectKeyScreen(
                    state = state,
                    onNextClick = remember(this@ConnectKeyFragment) { { viewModel.onNextClick() } },
                    onGoBack = remember(this@ConnectKeyFragment) { { popUp() } },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObservers()
    }

    private fun initObservers() {
        // Each stream gets its own child coroutine, so a collector suspended in delay does not
        // hold up the other stream.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch { observeErrors() }
            launch { observeReadyToNavigateFurther() }
        }
    }

    private suspend fun observeErrors() {
        viewModel.errors.collect { error ->
            when (error) {
                is ConnectKeyUiError.KeyAddingError -> {
                    // A blank error body falls back to the generic failed_to_add_key text, which
                    // is then placed into the error_detailed format.
                    UtilsUI.coolToast(
                        getString(R.string.error_detailed,
                            error.body.ifBlank { getString(R.string.failed_to_add_key) }
                        )
                    )
                }
                is ConnectKeyUiError.UnexpectedError -> {
                    UtilsUI.coolToast(getString(R.string.unexpected_error_occured))
                }
                is ConnectKeyUiError.TimeRanOut -> {
                    UtilsUI.coolToast(getString(R.string.time_is_up))
                }
                is ConnectKeyUiError.UserBlocked -> {
                    UtilsUI.coolToast(getString(R.string.key_adding_attempts_exceeded))
                }
            }
            // The collector handles errors one at a time, so the next error is not processed until
            // this pause and the pop are done.
            delay(RESULT_DISPLAYING_DELAY)
            // After showing error user is returned to previous screen
            popUp()
        }
    }

    private suspend fun observeReadyToNavigateFurther() {
        viewModel.readyToNavigateFurtherWithKeyId.collect { keyId ->
            delay(RESULT_DISPLAYING_DELAY)
            // Waits the same pause as the error path before opening key details for the received
            // id.
            navigateToKeyDetailsFragment(keyId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Keys reported while the screen is not resumed do not reach this view model.
        SkudManager.get().withSkudKeys().setOnNewSkudKeyListener(onNewSkudKeyListener)
    }

    override fun onPause() {
        SkudManager.get().withSkudKeys().setOnNewSkudKeyListener(null)
        super.onPause()
    }

    companion object {
        /**
         * Used by both the error path and the success path.
         */
        val RESULT_DISPLAYING_DELAY = 2.seconds
    }
}
