/*
 * Shows the screen for adding a new address as a Compose view and sends its user actions to
 * AddNewAddressViewModel. The screen state is collected with lifecycle awareness. Once the view is
 * resumed, the fragment watches the view model's address creation result. On success it tells the
 * parent fragment manager that the addresses changed, then closes itself.
 */
package ru.sybetra.smarthome.services.telemetryNew.addresses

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
import ru.sybetra.smarthome.navigateToSearchAddressFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.smarties.telemetry.meters.addresses.newAddress.presentation.AddNewAddressViewModel
import ru.sybetra.telemetrymodule.Helpers.Status

class AddNewAddressFragment : Fragment() {

    private val viewModel: AddNewAddressViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed only when the view lifecycle is destroyed, so the state
        // collector below lives exactly as long as the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme(colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)) {
                AddNewAddressScreen(
                    state = state,
                    onCityStreetAndHouseClick = ::navigateToAddresses,
                    onApartmentInputChange = viewModel::setApartment,
                    onAddAddressClick = viewModel::addUserAddress,
                    onDismissAddressCreationDialog = viewModel::hideAddressCreationError,
                    onGoBack = this@AddNewAddressFragment::popUp,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers start here and not in onCreateView, because viewLifecycleOwner exists only
        // once the view has been created.
        initObservers()
    }

    private fun initObservers() {
        viewLifecycleOwner.launchAtState(Lifecycle.State.RESUMED) {
            observeAddressCreationResult()
        }
    }

    /**
     * The return type is Nothing because collecting this flow never completes normally. The
     * coroutine ends only by cancellation.
     */
    private suspend fun observeAddressCreationResult(): Nothing =
        viewModel.addressCreationResult.collect {
            // A null result, a non-success status or a success without data is ignored, so the
            // screen stays open.
            if (it != null && it.status == Status.SUCCESS && it.data != null) {
                parentFragmentManager.setFragmentResult(
                    "addresses_update_request_key", bundleOf("is_updated" to true)
                )
                popUp()
            }
        }

    /**
     * The search screen starts from the current full address, or from an empty string when there
     * is none. The address it picks is handed back to setCityStreetAndHouse.
     */
    private fun navigateToAddresses() = navigateToSearchAddressFragment(
        viewModel.address.value?.full ?: "",
    ) { viewModel.setCityStreetAndHouse(it) }
}
