/*
 * Shows the address-selection screen in a ComposeView. The fragment collects the view model's
 * screen state and draws it in a dark theme, and the composable below turns taps into navigation.
 * The meter from the nav args goes with the chosen address id to the resource screen, and an
 * address tap does nothing when the args carry no meter. A fragment result with IS_UPDATED set to
 * true makes the fragment reload the addresses.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.SelectAddressScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource
import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.navigation.navigateToAddingAddressFragment
import ru.sybetra.smarthome.navigation.navigateToSelectResourceFragment
import ru.sybetra.smarthome.popUp

class SelectAddressFragment : Fragment() {

    private val viewModel: SelectAddressViewModel by viewModels()
    val activityViewModel: AddTelemetryDeviceActivityViewModel by activityViewModels()
    val args: SelectAddressFragmentArgs by navArgs()
    /**
     * Empty when the args carry no meter data; it is computed once, on first access.
     */
    val meterResources: List<Resource> by lazy {
        args.meterData?.resources ?: listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        // Ties the composition to the view's lifecycle, so it is disposed when the view is
        // destroyed, for example while the fragment sits on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collection stops while the view lifecycle is below STARTED and resumes with the
            // latest state.
            val state: SelectAddressScreenState by viewModel.state.collectAsStateWithLifecycle()
            // Dark palette with a black background
            SmarthomeTheme(
                darkColorPalette = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
            ) {
                SelectAddressFragmentContent(
                    state = state,
                    fragmentContext = this@SelectAddressFragment
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens here rather than in onCreate because viewLifecycleOwner only exists
        // once the view has been created.
        initListeners()
    }

    private fun initListeners() {
        // The listener is removed when the view is destroyed. A sender must set its result on this
        // same parent fragment manager under ADDRESSES_UPDATE_REQUEST_KEY.
        parentFragmentManager.setFragmentResultListener(
            ADDRESSES_UPDATE_REQUEST_KEY,
            viewLifecycleOwner
        ) { _key, bundle ->
            val isUpdated = bundle.getBoolean(IS_UPDATED, false)
            // A bundle without the flag reads as false, so it does not trigger a reload.
            if (isUpdated) {
                viewModel.loadUserAddresses()
            }
        }
    }

    companion object {
        const val ADDRESS_ID_KEY = "address_id"

        const val ADDRESSES_UPDATE_REQUEST_KEY = "addresses_update_request_key"
        const val IS_UPDATED = "is_updated"
    }
}

/**
 * The user's addresses: a tap takes the meter with the chosen address on to the resource, the
 * last row opens the new-address form.
 */
@Composable
internal fun SelectAddressFragmentContent(
    state: SelectAddressScreenState,
    fragmentContext: SelectAddressFragment,
) = SelectAddressScreen(
    state = state,
    onAddressClick = { addressId ->
        fragmentContext.args.meterData?.let { fragmentContext.navigateToSelectResourceFragment(it, addressId) }
    },
    onCreateAddressClick = { fragmentContext.navigateToAddingAddressFragment() },
    onGoBack = { fragmentContext.popUp() },
)
