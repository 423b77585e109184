/*
 * Shows an add-address screen as a Compose view that draws the view model's state, and closes the
 * screen once an address has been created. The same view model feeds the content, the
 * creation-result observer started in onViewCreated, and the callback from the address search
 * screen. On a successful creation, the parent fragment manager gets a result asking the address
 * list to reload, and then the screen pops.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.addresses.newAddress.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.AddingAddressScreenState
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddingAddressScreen
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigateToSearchAddressFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.telemetrymodule.Helpers.Status

class AddNewAddressFragment : Fragment() {
    private val viewModel: AddNewAddressViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Because the composition is disposed with the view tree lifecycle, it is released
            // when the fragment's view is destroyed, even if the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below started, so updates that arrive
                // while the screen is hidden are not drawn.
                val state by viewModel.state.collectAsStateWithLifecycle()
                SmarthomeTheme(
                    colorPalette = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
                ) {
                    AddNewAddressContent(
                        state = state,
                        onAddressClick = this@AddNewAddressFragment::navigateToAddresses,
                        onBackClick = this@AddNewAddressFragment::popUp
                    )
                }
            }
        }

    /** The add-address form: the city/street/house row opens the search, the apartment and the add button go to the view model. */
    @Composable
    private fun AddNewAddressContent(state: AddingAddressScreenState, onAddressClick: () -> Unit, onBackClick: () -> Unit) =
        AddingAddressScreen(
            state = state,
            onCityStreetAndHouseClick = onAddressClick,
            onApartmentInputChange = viewModel::setApartment,
            onAddAddressClick = viewModel::addUserAddress,
            onDismissAddressCreationError = viewModel::hideAddressCreationError,
            onGoBack = onBackClick,
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            observeAddressCreationResult()
        }
    }

    private suspend fun observeAddressCreationResult() {
        // A null event, any status other than SUCCESS, or a success without data is ignored, and
        // the screen stays open.
        viewModel.addressCreationResult
            .collect { event ->
                if (event?.status == Status.SUCCESS && event.data != null) {
                    // Tell the addresses list to reload, then close this screen
                    parentFragmentManager.setFragmentResult(
                        "addresses_update_request_key",
                        bundleOf("is_updated" to true)
                    )
                    popUp()
                }
            }

    }

    private fun navigateToAddresses(){
        // If there is no address yet, or it has no full text, the search opens with an empty
        // query.
        val address = viewModel.address.value?.full ?: ""
        navigateToSearchAddressFragment(address) {
            // The address chosen in the search screen goes only to the view model; nothing else is
            // done with it here.
            viewModel.setCityStreetAndHouse(it)
        }
    }

}
