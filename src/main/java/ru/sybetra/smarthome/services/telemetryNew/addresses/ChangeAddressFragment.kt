/*
 * Hosts a Compose screen for changing an address and reacts to two outside signals. onCreateView
 * builds a ComposeView whose content reads the view model state. onViewCreated then wires a
 * fragment-result listener and a meter-editing result collector, both bound to the view lifecycle.
 * A result with IS_UPDATED true makes the view model reload addresses, while each
 * meterEditingResult status shows a toast and navigates, or shows a wait indicator.
 */
package ru.sybetra.smarthome.services.telemetryNew.addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.popUp
import ru.sybetra.telemetrymodule.Helpers.Status

class ChangeAddressFragment : Fragment() {
    private val viewModel: ChangeAddressViewModel by viewModels()
    private val args: ChangeAddressFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the UI
            // follows each new view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Collects the view model state only while the lifecycle is at least STARTED. The
                // State holder itself, not its value, is passed to the content.
                val state = viewModel.state.collectAsStateWithLifecycle()

                // Dark palette with a black background
                SmarthomeTheme(
                    darkColorPalette = getDefaultSmarthomeDarkColorPalette(
                        background = RainbowPalette.Black
                    )
                ) {
                    ChangeAddressFragmentContent(
                        state = state,
                        fragment = this@ChangeAddressFragment
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        initObservers()
    }

    private fun initListeners() {
        // Registered on the parent fragment manager, so the sender must set its result there under
        // the same key. Passing viewLifecycleOwner removes the listener when the view is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(
            ADDRESSES_UPDATE_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val isUpdated = bundle.getBoolean(IS_UPDATED, false)
            // A bundle without IS_UPDATED reads as false and triggers no reload.
            if (isUpdated) {
                viewModel.loadUserAddresses()
            }
        }
    }

    private fun initObservers() {
        // Collection is launched through launchAtState with the view lifecycle and the RESUMED
        // state.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch { observeMeterEditingResult() }
        }
    }

    private suspend fun observeMeterEditingResult() {
        viewModel.meterEditingResult.collect { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    UtilsUI.coolToast(
                        getString(R.string.bt_meter_change_address_success)
                    )
                    navigateToSplash()
                }

                Status.ERROR -> {
                    UtilsUI.coolToast(
                        getString(R.string.bt_meter_change_address_fail)
                    )
                    popUp()
                }

                // The cast requires the host activity to be MainActivity and throws otherwise.
                Status.LOADING -> {
                    (requireActivity() as MainActivity).showWait(true)
                }
            }
        }
    }

    companion object {
        const val TAG = "ChangeAddressFragment"
        const val ADDRESSES_UPDATE_REQUEST_KEY = "addresses_update_request_key"
        const val IS_UPDATED = "is_updated"
    }
}
