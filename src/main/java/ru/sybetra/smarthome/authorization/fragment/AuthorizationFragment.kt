/*
 * Hosts the authorization screen as Compose content inside a fragment and turns events from two
 * view models into snackbars or navigation. The screen-scoped AuthorizationViewModel, built from
 * the navigation argument, supplies UI state and one-off events. Two of those events become
 * dismissible snackbars. A separate activity-scoped UserAgreementsViewModel is observed once the
 * view exists, and its outcomes send the user to either the agreements screen or the main screen.
 * The composition is disposed along with the fragment's view, so the snackbar host and focus
 * requester live only as long as that view.
 */
package ru.sybetra.smarthome.authorization.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs

import kotlinx.coroutines.launch

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.AuthorizationEvent
import ru.sybetra.smarthome.authorization.viewModels.AuthorizationViewModel
import ru.sybetra.smarthome.authorization.viewModels.AuthorizationViewModelFactory
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.navigateToAgreementsFragment
import ru.sybetra.smarthome.navigateToMainFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.userAgreements.presentation.UserAgreementsViewModel
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent

class AuthorizationFragment : Fragment() {

    private val args: AuthorizationFragmentArgs by navArgs()
    /**
     * A factory is needed because the view model takes the navigation argument in its constructor;
     * args are read lazily, on first access to viewModel.
     */
    internal val viewModel by viewModels<AuthorizationViewModel> {
        AuthorizationViewModelFactory(args.authFragmentArg)
    }

    /**
     * Scoped to the host activity, so this fragment gets the same instance that other fragments of
     * that activity would get.
     */
    internal val userAgreementViewModel by activityViewModels<UserAgreementsViewModel>()

    /**
     * The lint check is silenced because snackbar coroutines are launched from the event callback
     * inside setContent rather than from an effect.
     */
    @SuppressLint("CoroutineCreationDuringComposition")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle rather than to window detachment, so
            // a recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                val scope = rememberCoroutineScope()
                val snackbarHostState = remember { SnackbarHostState() }
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusRequester = remember { FocusRequester() }

                // Each snackbar runs in its own coroutine so that the suspending showSnackbar does
                // not hold up event collection; a second snackbar waits until the first is
                // dismissed.
                viewModel.events.collectWithLifecycle { event ->
                    when (event) {
                        AuthorizationEvent.NetworkFailure -> scope.launch {
                            snackbarHostState.showSnackbar(
                                message = getString(R.string.no_internet_connection),
                                withDismissAction = true
                            )
                        }

                        AuthorizationEvent.ServerFailure -> scope.launch {
                            snackbarHostState.showSnackbar(
                                message = getString(R.string.service_unavailable),
                                withDismissAction = true
                            )
                        }

                        else -> onAuthorizationEvent(event)
                    }
                }
                SmarthomeTheme {
                    authorizationScreen(
                        keyboardController = keyboardController,
                        focusRequester = focusRequester,
                        snackbarHostState = snackbarHostState,
                        state = state,
                        onBackClick = this@AuthorizationFragment::popUp
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here rather than in onCreateView ensures that viewLifecycleOwner is
        // available.
        observeUserAgreementsEvents()
    }

    private fun observeUserAgreementsEvents() {
        // Collection is bound to the view lifecycle at STARTED, so navigation is not attempted
        // while the view is stopped.
        viewLifecycleOwner.launchAtState(Lifecycle.State.STARTED) {
            userAgreementViewModel.events.collect { event ->
                when (event) {
                    // A failure to load agreements is handled like unsigned agreements, so the
                    // user goes to the agreements screen rather than the main one.
                    UserAgreementEvent.AgreementsError,
                    UserAgreementEvent.HasUnsignedAgreements ->
                        navigateToAgreementsFragment()

                    UserAgreementEvent.AllAgreementsSigned ->
                        navigateToMainFragment()

                    else -> Unit
                }
            }
        }
    }

}
