/*
 * Hosts a Compose screen for entering an address. The screen redraws from the view model's state,
 * and its input and button events go straight to the view model. Choosing city, street and house
 * opens a search screen, and its pick is written back to the view model. A separate collector of
 * the creation result tells the parent fragment manager that addresses changed, then closes this
 * screen.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigation.navigateToSearchAddressFragment
import ru.sybetra.telemetrymodule.Helpers.Status

class AddingAddressFragment : Fragment() {

    private val viewModel: AddingAddressViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with each
            // destroyed view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection follows the fragment's lifecycle, so the state is not collected while
                // the screen is not visible.
                val state by viewModel.state.collectAsStateWithLifecycle()
                SmarthomeTheme(
                    colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
                ) {
                    AddingAddressScreen(
                        state = state,
                        onGoBack = this@AddingAddressFragment::popUp,
                        onCityStreetAndHouseClick = this@AddingAddressFragment::navigateToAddresses,
                        onApartmentInputChange = {
                            viewModel.setApartment(it)
                        },
                        onAddAddressClick = {
                            viewModel.addUserAddress()
                        },
                        onDismissAddressCreationError = {
                            viewModel.hideAddressCreationError()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, which is only available once the view exists, so
        // they start here and not in onCreate.
        initObservers()
    }

    private fun initObservers() {
        // Runs the collector against the view lifecycle at RESUMED.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            observeAddressCreationResult()
        }
    }

    private suspend fun observeAddressCreationResult() {
        viewModel.addressCreationResult.collect {
            // Null results, failures and successes without data are ignored, so the screen stays
            // open.
            it?.let { result ->
                if (result.status == Status.SUCCESS && result.data != null) {
                    // A listener registered on the parent manager under this key receives true as
                    // the "is_updated" flag.
                    parentFragmentManager.setFragmentResult(
                        "addresses_update_request_key",
                        bundleOf("is_updated" to true)
                    )
                    popUp()
                }
            }
        }
    }

    private fun navigateToAddresses() {
        val address = viewModel.address.value
        // An absent address seeds the search with an empty string.
        navigateToSearchAddressFragment(address?.full ?: "") {
            viewModel.setCityStreetAndHouse(it)
        }
    }
}
