/*
 * Shows the user-agreements screen as Compose content inside a fragment and connects it to two
 * view models. UserAgreementsViewModel supplies the screen state and one-off events. Each event
 * becomes a shake with vibration, a move to the main screen, or a snackbar. LoggedOutViewModel
 * supplies a loading flag for the content and a logout result, which is collected in
 * onViewCreated. That result leads to the splash screen on success or to an error toast otherwise.
 */
package ru.sybetra.smarthome.userAgreements.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.navigateToMainFragment
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.animations.rememberShakeController
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent
import ru.sybetra.utils.extensions.vibrate

class UserAgreementsFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and it
     * outlives this fragment's view.
     */
    internal val viewModel: UserAgreementsViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so its loading and logout state are cleared when the fragment is
     * destroyed.
     */
    internal val logoutViewModel: LoggedOutViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, matching the
        // view's lifespan rather than window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // Remembered so the same snackbar host, shake controller and scope persist across
            // recompositions and are shared by the event handler and the content.
            val snackbarHostState = remember { SnackbarHostState() }
            val controller = rememberShakeController()
            val coroutineScope = rememberCoroutineScope()
            val state by viewModel.state.collectAsStateWithLifecycle()
            val isLoading by logoutViewModel.isLoading.collectAsStateWithLifecycle()

            // Each event type has its own reaction, and the else branch ignores any other event.
            viewModel.events.collectWithLifecycle {
                when (it) {
                    UserAgreementEvent.MissingRequiredDocuments -> {
                        controller.shake()
                        vibrate()
                    }

                    UserAgreementEvent.AgreementsSignedSuccessfully -> {
                        this@UserAgreementsFragment.navigateToMainFragment()
                    }

                    UserAgreementEvent.AgreementsError -> {
                        // showSnackbar suspends until the snackbar is dismissed, so it is launched
                        // in the composition scope and the handler returns at once.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(
                                message = getString(R.string.service_unavailable)
                            )
                        }
                    }

                    UserAgreementEvent.NetworkError -> {
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(
                                message = getString(R.string.no_internet_connection)
                            )
                        }
                    }

                    else -> Unit
                }
            }

            SmarthomeTheme(
                darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black)
            ) {
                UserAgreementsContent(
                    controller = controller,
                    snackbarHostState = snackbarHostState,
                    state = state,
                    isLoading = isLoading,
                    fragment = this@UserAgreementsFragment
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view lifecycle owner at STARTED rather than to the fragment
        // itself.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // Every emitted false shows the generic error toast, and true always navigates to the
            // splash screen.
            logoutViewModel.hasUserLoggedOut.collect { isCompleted ->
                if (isCompleted) {
                    this@UserAgreementsFragment.navigateToSplash()
                } else {
                    UtilsUI.coolToast(getString(R.string.error))
                }
            }
        }
    }
}
