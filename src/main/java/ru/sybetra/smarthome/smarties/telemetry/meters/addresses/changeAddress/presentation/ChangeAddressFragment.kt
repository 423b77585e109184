/*
 * Shows an address-change screen built with Compose and reacts to two event streams. The view
 * model's state is rendered inside the app theme with a dark palette on black. After the view
 * exists, a fragment result can trigger a reload of the user's addresses. While the view is
 * resumed, each editing result picks the next step: success shows a toast and navigates to splash,
 * error shows a toast and pops back, and loading shows the activity's wait indicator.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.addresses.changeAddress.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.SelectAddressScreenState
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.SelectAddressScreen
import ru.sybetra.smarthome.navigation.navigateToAddNewAddressFragment
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.telemetrymodule.Helpers.Status

class ChangeAddressFragment : Fragment() {
    private val viewModel by viewModels<ChangeAddressViewModel>()
    private val args by navArgs<ChangeAddressFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view's lifecycle, so it is released with the
        // view rather than the fragment. This matters when the fragment stays on the back stack
        // without a view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // Collection stops while the lifecycle is below STARTED, and each new state value
            // recomposes Render.
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme(
                colors = getDefaultSmarthomeDarkColorPalette(
                    background = RainbowPalette.black
                )
            ) {
                this@ChangeAddressFragment.Render(
                    state = state
                )
            }
        }
    }

    /** The address list: a tap moves the meter to that address, the last row adds a new one. */
    @Composable
    private fun Render(state: SelectAddressScreenState) = SelectAddressScreen(
        state = state,
        onAddressClick = { addressId -> viewModel.changeMeterAddress(args.meterId, addressId) },
        onCreateAddressClick = { navigateToAddNewAddressFragment() },
        onGoBack = { popUp() },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initObservers()
    }

    private fun initListeners() {
        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed. Only
        // results set on the parent fragment manager under this key reach it.
        parentFragmentManager.setFragmentResultListener(
            ADDRESSES_UPDATE_REQUEST_KEY,
            this@ChangeAddressFragment.viewLifecycleOwner
        ) { _, result ->
            val isUpdated = result.getBoolean(IS_UPDATED, false)
            // A result without IS_UPDATED reads as false, so it does not trigger a reload.
            if (!isUpdated) return@setFragmentResultListener
            viewModel.loadUserAddresses()
        }
    }


    private fun initObservers() {
        val owner = viewLifecycleOwner
        UtilsKt.launchAtState(owner, Lifecycle.State.RESUMED) {
            launch { observeMeterEditingResult() }
        }
    }

    private suspend fun observeMeterEditingResult() {
        viewModel.meterEditingResult
            .collect {
                // Every emission is handled through its status. The collect call suspends for as
                // long as the flow keeps emitting.
                with(it.status) {
                    when (this) {
                        Status.SUCCESS -> {
                            UtilsUI.coolToast(
                                text = getString(R.string.bt_meter_change_address_success)
                            )
                            navigateToSplash()
                        }

                        Status.ERROR -> {
                            UtilsUI.coolToast(
                                text = getString(R.string.bt_meter_change_address_fail)
                            )
                            popUp()
                        }

                        Status.LOADING -> (requireActivity() as MainActivity).showWait(
                            show = true
                        )
                    }
                }
            }
    }

    companion object {
        const val TAG = "ChangeAddressFragment"
        /**
         * Request key and Boolean flag read by the listener in initListeners.
         */
        const val ADDRESSES_UPDATE_REQUEST_KEY = "addresses_update_request_key"
        const val IS_UPDATED = "is_updated"
    }
}
