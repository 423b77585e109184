/*
 * Shows a splash screen and routes the user onward based on two event streams. The fragment-scoped
 * SplashViewModel reports either a failed authorization or an active user. For an active user, the
 * login is attached to crash reports and the activity-scoped UserAgreementsViewModel is asked to
 * load agreements. The agreement events, collected through launchAtState at the STARTED state,
 * then choose between the main screen and the agreements screen. A reauthorize argument sends the
 * user straight to country selection.
 */
package ru.sybetra.smarthome.authorization.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.authorization.SplashEvent
import ru.sybetra.smarthome.authorization.screens.SplashScreen
import ru.sybetra.smarthome.authorization.viewModels.SplashViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigateToAgreementsFragment
import ru.sybetra.smarthome.navigateToCountrySelectFragment
import ru.sybetra.smarthome.navigateToMainFragment
import ru.sybetra.smarthome.userAgreements.presentation.UserAgreementsViewModel
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent

class SplashFragment : Fragment() {

    private val viewModel: SplashViewModel by viewModels()

    /**
     * Scoped to the activity, so the agreement events collected below come from the same instance
     * that loadUserAgreements is called on.
     */
    private val userAgreementViewModel: UserAgreementsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition, and the event collection running inside it, when the
            // fragment's view lifecycle is destroyed rather than when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // Splash events are collected from inside the composition, so they are handled
                // only while this content is composed.
                viewModel.events.collectWithLifecycle { event ->
                    when (event) {
                        SplashEvent.AuthorizationFailed -> {
                            navigateToCountrySelectFragment()
                        }
                        is SplashEvent.HasActiveUser -> {
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                KEY_FOR_FIREBASE,
                                event.userModel.login,
                            )
                            // A found user is not routed here; the next screen is chosen later,
                            // when observeUserAgreementsEvents receives an agreement event.
                            userAgreementViewModel.loadUserAgreements()
                        }
                    }
                }

                SmarthomeTheme(
                    darkColors = getDefaultSmarthomeDarkColorPalette(
                        background = RainbowPalette.black
                    )
                ) {
                    SplashScreen()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are null-checked first because requireArguments throws when there are none; a
        // missing key counts as false.
        if (arguments != null && requireArguments().getBoolean("need_to_reauthorize", false)) {
            navigateToCountrySelectFragment()
        }

        observeUserAgreementsEvents()
    }

    private fun observeUserAgreementsEvents() {
        UtilsKt.launchAtState(viewLifecycleOwner, state = Lifecycle.State.STARTED) {
            userAgreementViewModel.events.collect { event ->
                when (event) {
                    UserAgreementEvent.AllAgreementsSigned -> {
                        navigateToMainFragment()
                    }
                    // An error while loading agreements is routed the same way as unsigned
                    // agreements, and all other event types are ignored.
                    UserAgreementEvent.HasUnsignedAgreements, UserAgreementEvent.AgreementsError -> {
                        navigateToAgreementsFragment()
                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {
        /**
         * Crashlytics custom key under which the active user's login is recorded.
         */
        private const val KEY_FOR_FIREBASE = "login"
    }
}
