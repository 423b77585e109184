/*
 * Shows the phone authorization screen in Compose and sends user intents to
 * PhoneAuthorizationViewModel. One-off events from that view model lead to going back, contract
 * selection, the phone dialer or a load of user agreements. The agreements view model then reports
 * its result, and that result picks either the main screen or the agreements screen. Call status
 * is checked again on every resume.
 */
package ru.sybetra.smarthome.authorization.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.PhoneAuthorizationEvent
import ru.sybetra.smarthome.authorization.screens.PhoneAuthorizationScreen
import ru.sybetra.smarthome.authorization.model.PhoneAuthorizationNavArgs
import ru.sybetra.smarthome.authorization.viewModels.PhoneAuthorizationViewModel
import ru.sybetra.smarthome.authorization.viewModels.PhoneAuthorizationViewModelFactory
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigateToAgreementsFragment
import ru.sybetra.smarthome.navigateToMainFragment
import ru.sybetra.smarthome.navigateToSelectContractFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.userAgreements.presentation.UserAgreementsViewModel
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent

class PhoneAuthorizationFragment : Fragment() {

    private val args: PhoneAuthorizationFragmentArgs by navArgs()
    /**
     * Computed on each read, so the view model factory below reads the nav args only when the view
     * model is first created.
     */
    private val phoneArgs: PhoneAuthorizationNavArgs get() = args.phoneFragmentArg

    /**
     * Scoped to the nav_phone_auth graph, so fragments in that graph share one instance and its
     * state outlives this fragment; requestId and timeout come from nav args.
     */
    private val viewModel: PhoneAuthorizationViewModel by navGraphViewModels(R.id.nav_phone_auth) {
        PhoneAuthorizationViewModelFactory(
            phoneArgs.requestId,
            phoneArgs.timeout,
        )
    }

    /**
     * Activity-scoped, so the agreements load and its events are shared with other fragments of
     * the same activity.
     */
    private val userAgreementViewModel: UserAgreementsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, not on window detach,
            // so it follows view recreation.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                val timerSeconds by viewModel.callTimerSeconds.collectAsState()

                // Events are collected at RESUMED here, while agreement events below use STARTED.
                viewModel.events.collectWithLifecycle(Lifecycle.State.RESUMED) { event ->
                    when (event) {
                        PhoneAuthorizationEvent.NavigateBack -> popUp()
                        PhoneAuthorizationEvent.NavigateToContractSelection -> navigateToSelectContractFragment()
                        PhoneAuthorizationEvent.PhoneAuthorized -> {
                            // Success does not navigate by itself: this load produces an agreement
                            // event, and observeUserAgreementsEvents chooses the destination from
                            // it.
                            userAgreementViewModel.loadUserAgreements()
                        }

                        // The number comes from nav args, not from screen state.
                        PhoneAuthorizationEvent.OpenPhoneDialer -> openPhoneDialer(phoneArgs.phoneForCall)
                    }
                }

                // Dark palette with a black background
                SmarthomeTheme(
                    darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
                ) {
                    PhoneAuthorizationScreen(
                        state = state,
                        timerSeconds = timerSeconds,
                        phoneNumber = phoneArgs.phoneForCall,
                        onIntent = viewModel::onIntent,
                    )
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the dialer opened by openPhoneDialer.
        viewModel.checkCallStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUserAgreementsEvents()
    }

    private fun observeUserAgreementsEvents() {
        with(UtilsKt) {
            // Tied to viewLifecycleOwner, so collection follows the view and is set up again for
            // each new view in onViewCreated.
            viewLifecycleOwner.launchAtState(Lifecycle.State.STARTED) {
                userAgreementViewModel.events.collect { event ->
                    when (event) {
                        UserAgreementEvent.AllAgreementsSigned -> {
                            navigateToMainFragment()
                        }

                        // Unsigned agreements and a loading error both lead to the agreements
                        // screen; other events are ignored.
                        UserAgreementEvent.HasUnsignedAgreements,
                        UserAgreementEvent.AgreementsError,
                            -> {
                            navigateToAgreementsFragment()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    fun openPhoneDialer(callNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, for example "tel:" followed
        // by the number; the user still places the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$callNumber")
        requireContext().startActivity(intent)
    }
}
