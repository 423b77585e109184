/*
 * Shows one meter's readings as a Compose screen whose content comes from MeterReadingsViewModel
 * state, and for meters where isElehant() holds it runs a BLE scan that passes each found device
 * to the view model. Every scan is bounded by a five-minute timer that stops it and shows a
 * not-found state. One-off meter network events drive the wait indicator, toasts and navigation
 * after deletion. Period changes arrive as fragment results, and going back reports to the
 * previous screen whether its meter list needs refreshing.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.BaseFragment
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.BleTelemetryScanner
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToChangeAddressFragment
import ru.sybetra.smarthome.navigation.navigateToChangeResourceFragment
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.smarties.telemetry.extensions.isElehant
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.PeriodParameters
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel
import ru.sybetra.telemetrymodule.newtelemetry.models.meters.MeterNetworkEvent

class MeterReadingsFragment : BaseFragment() {

    private val args: MeterReadingsFragmentArgs by navArgs()

    /**
     * Lazily read meter id from the navigation arguments; it also keys the view model through its
     * factory.
     */
    private val deviceId by lazy { args.meterId }

    private val viewModel: MeterReadingsViewModel by viewModels {
        MeterReadingsViewModel.Factory(deviceId)
    }

    /**
     * Decided once, on first access during composition or in onViewCreated. If the state has no
     * current device yet, the check fails and the cached null stays for the fragment's lifetime,
     * so no scanning happens.
     */
    private val bleScanner: BleTelemetryScanner? by lazy {
        if (currentDevice?.isElehant() == true) {
            BleTelemetryScanner(
                context = requireContext(),
                onDeviceFound = { device ->
                    val number = currentDevice?.number.orEmpty()
                    viewModel.onDeviceScanned(
                        device = device,
                        meterId = deviceId,
                        serialNumber = number,
                    )
                },
            )
        } else {
            null
        }
    }

    /**
     * Re-reads the view model state on every access rather than keeping a snapshot.
     */
    private val currentDevice
        get() = viewModel.state.value.currentDevice

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view tree lifecycle is destroyed, so the
        // content does not outlive the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // Without a scanner, a remembered constant false stands in, so the UI always gets a
            // plain boolean.
            val isScanning by bleScanner?.isScanning?.collectAsStateWithLifecycle() ?: remember { mutableStateOf(false) }

            SmarthomeTheme(darkColorPalette = getDefaultSmarthomeDarkColorPalette(surface = RainbowPalette.black)) {
                MeterReadingsContent(
                    state = state,
                    isScanning = isScanning,
                    navigateBack = ::navigateBack,
                    navigateToChangeResource = this@MeterReadingsFragment::navigateToChangeResourceFragment,
                    navigateToChangeAddress = this@MeterReadingsFragment::navigateToChangeAddressFragment,
                    startScanning = ::startScanning,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObservers()
        initListeners()
        // Scanning starts as soon as the view exists; it is a no-op for meters without a scanner.
        startScanning()
    }

    private fun navigateBack() {
        with(findNavController()) {
            // With a previous entry, the refresh flag is published on the activity's fragment
            // manager before popping, so the listener must be registered there. With no previous
            // entry, the activity is closed instead.
            if (previousBackStackEntry != null) {
                requireActivity()
                    .supportFragmentManager
                    .setFragmentResult(
                        IS_REFRESH_REQUIRED_REQUEST_KEY,
                        bundleOf(IS_REFRESH_REQUIRED to viewModel.isMeterListRefreshRequired),
                    )
                popBackStack()
            } else {
                requireActivity().finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops whenever the fragment leaves the foreground; the UI can restart it
        // through startScanning.
        bleScanner?.stopScanningSafely()
    }

    override fun onDestroy() {
        super.onDestroy()

        bleScanner?.finish()
    }

    private fun startScanning() {
        // Clears any earlier scan result first, so a rescan starts from an empty result.
        viewModel.clearScannedDevice()

        bleScanner?.let {
            it.startScanningSafely()

            // Cancelling before relaunching means repeated calls restart the five-minute window
            // instead of stacking timers. The job is kept in the view model but runs in the
            // fragment's lifecycleScope, so it ends when the fragment is destroyed.
            viewModel.scanTimerJob?.cancel()
            viewModel.scanTimerJob = lifecycleScope.launch {
                delay(SCAN_DURATION_MILLIS)
                stopScanningAndShowNotFound()
            }
        }
    }

    private fun stopScanningAndShowNotFound() {
        // Without a scanner, nothing is stopped and the not-found state is never shown.
        bleScanner?.let {
            it.stopScanningSafely()
            viewModel.showDeviceNotFound()
        }
    }

    private fun initObservers() {
        viewLifecycleOwner.launchAtState(Lifecycle.State.RESUMED) {
            observeMeterEvents()
        }
    }

    private suspend fun observeMeterEvents() {
        // Loading turns the wait indicator on. Only the rename and deletion outcomes turn it off;
        // send and detail-loading results leave it unchanged.
        viewModel.meterEvents.collect { result ->
            when (result) {
                is MeterNetworkEvent.Loading -> {
                    mainActivity.showWait(show = true)
                }
                is MeterNetworkEvent.SendReadingsError -> {
                    // A failed send is only logged here; nothing else is done in this branch.
                    Utils.printInfo("$TAG :: observeSendingReadingsResult :: ошибка ${result.message}, пробуем повторно")
                }
                is MeterNetworkEvent.SendReadingsSuccess -> {
                    Utils.printInfo("$TAG :: observeSendingReadingsResult :: успешно; показания переданы")
                    // After a successful send, the scanner is released entirely rather than just
                    // stopped.
                    bleScanner?.finish()
                }
                is MeterNetworkEvent.MeterNameChangeSuccess -> {
                    mainActivity.showWait(show = false)
                    UtilsUI.coolToast(getString(R.string.meter_rename_success))
                }
                is MeterNetworkEvent.MeterDeletionSuccess -> {
                    mainActivity.showWait(show = false)
                    UtilsUI.coolToast(getString(R.string.meter_delete_success))
                    // After deletion, the meter no longer exists, so the app returns to the splash
                    // screen.
                    navigateToSplash()
                }
                is MeterNetworkEvent.MeterNameChangeError -> {
                    mainActivity.showWait(show = false)
                    UtilsUI.coolToast(getString(R.string.meter_rename_error, result.message))
                }
                is MeterNetworkEvent.MeterDeletionError -> {
                    mainActivity.showWait(show = false)
                    UtilsUI.coolToast(getString(R.string.meter_delete_error, result.message))
                }
                is MeterNetworkEvent.LoadDetailsError -> {
                    UtilsUI.coolToast(getString(R.string.meter_readings_loading_error, result.message))
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun initListeners() {
        // Registered on the parent fragment manager and bound to the view lifecycle. A bundle
        // without the parcelable is ignored.
        parentFragmentManager.setFragmentResultListener(
            "period_update_request_key",
            viewLifecycleOwner,
        ) { _, bundle ->
            val newParameters = bundle.getParcelable<PeriodParameters>("new_period_parameters")
            newParameters?.let { viewModel.updatePeriodParameters(it) }
        }
    }

    companion object {
        private const val TAG = "MeterReadingsFragment"
        /**
         * 5 × 60 × 1000 = 300000 ms, which is five minutes per scan.
         */
        private const val SCAN_DURATION_MILLIS = 5 * 60 * 1000L
        /**
         * Public so that the screen receiving the back result can register for this key and read
         * the flag.
         */
        const val IS_REFRESH_REQUIRED_REQUEST_KEY = "is_refresh_required_request_key"
        const val IS_REFRESH_REQUIRED = "is_refresh_required"
    }
}
