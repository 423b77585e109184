/*
 * Scans for BLE telemetry meters and hands each scanned device to the view model. The scanner is
 * built in onCreate and runs only while the activity is resumed: onResume starts it, onPause stops
 * it, and onDestroy releases it. Two coroutines started at the RESUMED state collect the view
 * model's meter creation result and its loading flag. Success navigates to the success fragment,
 * while an error shows a toast and closes the activity.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.BaseActivity
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.BleTelemetryScanner
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.MeterScanner
import ru.sybetra.smarthome.databinding.ActivityAddTelemetryDeviceBinding
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToSuccessFragment
import ru.sybetra.telemetrymodule.Helpers.Status

class AddTelemetryDeviceActivity : BaseActivity(), MeterScanner {
    private lateinit var binding: ActivityAddTelemetryDeviceBinding
    private lateinit var bleScanner: BleTelemetryScanner
    private val viewModel by viewModels<AddTelemetryDeviceActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAddTelemetryDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initBleScanner must run before onResume, because bleScanner is lateinit and onResume
        // starts it.
        initBleScanner()
        initObservers()
    }

    private fun initBleScanner() {
        bleScanner = BleTelemetryScanner(this) { elehantDevice ->
            viewModel.onDeviceScanned(elehantDevice)
        }
    }

    override fun onResume() {
        super.onResume()
        bleScanner.startScanningSafely()
    }

    override fun onPause() {
        super.onPause()
        bleScanner.stopScanningSafely()
    }

    override fun onDestroy() {
        super.onDestroy()
        bleScanner.finish()
    }

    /**
     * Called through the MeterScanner interface, and uses the same safe start as onResume.
     */
    override fun startScanning() {
        bleScanner.startScanningSafely()
    }

    private fun initObservers() {
        UtilsKt.launchAtState(this, Lifecycle.State.RESUMED) {
            // Each collector runs in its own child coroutine, because each collect suspends until
            // its flow ends and would block the other.
            launch { observeMeterCreationResult() }
            launch { observeLoading() }
        }
    }

    private suspend fun observeMeterCreationResult() {
        viewModel.meterCreationResult.collect { event ->
            when (event?.status) {
                Status.SUCCESS -> this@AddTelemetryDeviceActivity.navigateToSuccessFragment()
                Status.ERROR -> {
                    UtilsUI.coolToast(
                        getString(
                            R.string.bt_meter_adding_error,
                            event?.error
                        )
                    )
                    // After the toast, the screen closes, so onPause and onDestroy then stop and
                    // release the scanner.
                    finish()
                }

                else -> {}
            }
        }
    }

    private suspend fun observeLoading() {
        viewModel.isLoading.collect { loading ->
            showWait(loading)
        }
    }
}
