/*
 * Hosts a Compose country-selection screen inside a fragment. The view model supplies a state
 * flow, which CountrySelectContent renders, and a separate stream of one-off events, which the
 * fragment turns into navigation or snackbars. One snackbar host state and one coroutine scope are
 * remembered per composition and shared between event handling and the content. The fragment
 * itself is also passed into the content.
 */
package ru.sybetra.smarthome.authorization.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.CountrySelectEvent
import ru.sybetra.smarthome.authorization.viewModels.CountrySelectViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.navigateToAuthorizationFragment
import ru.sybetra.smarthome.navigateToQuickLoginByAccountFragment

/**
 * Экран выбора страны.
 */
class CountrySelectFragment : Fragment() {

    /**
     * The viewModels() delegate scopes the view model to this fragment, so its state outlives
     * configuration changes and the recreated views.
     */
    internal val viewModel: CountrySelectViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposing when the view tree's lifecycle is destroyed ties the composition to the
            // fragment's view rather than to the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                val coroutineScope = rememberCoroutineScope()
                val snackbarHostState = remember { SnackbarHostState() }

                // Events cause side effects instead of becoming part of the state, so a navigation
                // or snackbar is not replayed on every recomposition.
                viewModel.events.collectWithLifecycle { event ->
                    when (event) {
                        is CountrySelectEvent.NavigateToAuth -> {
                            // With stored accounts the quick-login-by-account screen opens,
                            // otherwise plain authorization; both receive the same argument.
                            if (event.hasStoredAccounts) {
                                navigateToQuickLoginByAccountFragment(event.authFragmentArg)
                            } else {
                                navigateToAuthorizationFragment(event.authFragmentArg)
                            }
                        }
                        CountrySelectEvent.NetworkError -> {
                            // showSnackbar suspends until the snackbar is dismissed, so it runs in
                            // the composition's scope, and a second call waits for the current
                            // snackbar.
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar(
                                    message = getString(R.string.no_internet_connection),
                                    withDismissAction = true
                                )
                            }
                        }
                        // Handled the same way as a network error, with a different message.
                        CountrySelectEvent.CountriesLoadError -> {
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar(
                                    message = getString(R.string.service_unavailable),
                                    withDismissAction = true
                                )
                            }
                        }
                    }
                }

                SmarthomeTheme(
                    darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
                ) {
                    CountrySelectContent(
                        snackbarHostState = snackbarHostState,
                        state = state,
                        fragment = this@CountrySelectFragment,
                    )
                }
            }
        }
    }

    /**
     * The match is exact and case-sensitive, so any other name falls back to the Russia flag, for
     * example "turkey" or an empty string.
     */
    fun getCountryFlagResource(countryNameEn: String): Int {
        return when (countryNameEn) {
            "Turkey" -> R.drawable.ic_country_turkey
            "Azerbaijan" -> R.drawable.ic_country_azerbaijan
            "Kyrgyzstan" -> R.drawable.ic_country_kyrgyzstan
            "Kazakhstan" -> R.drawable.ic_country_kazakhstan
            "Armenia" -> R.drawable.ic_country_armenia
            "Belarus" -> R.drawable.ic_country_belarus
            else -> R.drawable.ic_country_russia
        }
    }

    companion object {
        const val DEFAULT_RUSSIA_ID = 1
    }
}
