/*
 * Shows a Compose list of meters scanned by the activity-level view model and moves on to address
 * selection once this fragment's view model returns model suggestions. A tap on a device sends the
 * first tariff's raw value to defineMeterModel. An observer, started when the view is created,
 * collects meterModelSuggestions and navigates on a non-empty success. Back closes the whole
 * activity.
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigation.navigateToSelectAddressesFragment
import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.InputManuallyScreenState

class InputManuallyFragment : Fragment() {
    /**
     * Kept internal rather than private so that the top-level InputManuallyFragmentContent
     * extension below can call defineMeterModel on it.
     */
    internal val viewModel: InputManuallyViewModel by viewModels()
    /**
     * Scoped to the host activity, so the scanned list is the one held by the activity, not a
     * per-fragment copy.
     */
    private val activityViewModel: AddTelemetryDeviceActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).also { composeView ->
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        composeView.setContent {
            // Collection pauses while the lifecycle is below STARTED, and each new list recomposes
            // the screen.
            val scannedDevices by activityViewModel.scannedDevices.collectAsStateWithLifecycle()
            SmarthomeTheme(
                colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black),
            ) {
                InputManuallyFragmentContent(
                    scannedDevices = scannedDevices,
                    onBackClick = ::navigateBack,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // Bound to viewLifecycleOwner rather than the fragment, so collection cannot outlive the
        // current view.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch { observeMeterModelSuggestions() }
        }
    }

    private suspend fun observeMeterModelSuggestions() {
        viewModel.meterModelSuggestions.collect { result ->
            // Opens address selection for the first suggested meter
            if (result?.status == Status.SUCCESS && !result.data.isNullOrEmpty()) {
                navigateToSelectAddressesFragment(result.data.first())
            }
        }
    }

    private fun navigateBack() {
        requireActivity().finish()
    }

    companion object {
        const val KEY_METER_DATA = "meter_data"
    }
}

/**
 * The list of scanned meters filtered by the typed number; a tap asks the server for the meter's
 * model by the device's raw advertisement, and the observer above moves on to the address.
 */
@Composable
internal fun InputManuallyFragment.InputManuallyFragmentContent(
    scannedDevices: List<ElehantDevice>,
    onBackClick: () -> Unit,
) = InputManuallyScreen(
    state = InputManuallyScreenState(devices = scannedDevices),
    onDeviceClick = { device -> viewModel.defineMeterModel(device.tariffs.first().raw) },
    onGoBack = onBackClick,
)
