/*
 * Lets the user scan a meter's QR code and turns the code into a meter model before address
 * selection. Each scanned code goes to the view model, whose meterModelSuggestions flow has two
 * readers. The composition reads it to show a spinner while a request runs, or the "unable to
 * define" dialog on an error or an empty result. A coroutine started in onViewCreated reads it to
 * navigate to address selection with the first model of a successful, non-empty result.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.navigation.navigateToInputManuallyFragment
import ru.sybetra.smarthome.navigation.navigateToSelectAddressesFragment
import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData

/**
 * BLE-сценарий: сканирование QR-кода счётчика.
 * По отсканированному QR определяется модель счётчика, после чего
 * переходим к выбору адреса (SelectAddressesFragment).
 */

class QrReaderFragment : Fragment() {
    /**
     * Scoped to this fragment, so the suggestions state survives configuration changes but is
     * dropped when the fragment is destroyed.
     */
    private val viewModel by viewModels<QrReaderViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle rather than on window
        // detach, matching the view's lifetime while the fragment sits on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Null until the flow emits; the content treats null as neither loading nor failed, so
            // the plain camera screen shows at first.
            val state by viewModel.meterModelSuggestions.collectAsStateWithLifecycle(initialValue = null)
            SmarthomeTheme(
                colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
            ) {
                QrReaderFragmentContent(
                    event = state,
                    onQrScanned = ::onQrScanned,
                    onInputManuallyClick = this@QrReaderFragment::navigateToInputManuallyFragment,
                    onBackClick = ::navigateBack,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, which is only available once the view exists,
        // so they are started here and not in onCreate.
        initObservers()
    }

    private fun onQrScanned(code: String) {
        Utils.printInfo("$TAG:: отсканирован QR: $code")
        // There is no return value; the outcome reaches both the screen and the navigation
        // observer through meterModelSuggestions.
        viewModel.defineMeterModel(code)
    }

    private fun navigateBack() {
        popUp()
    }

    private fun initObservers() {
        // Binds the collection to the view lifecycle and the RESUMED state instead of the
        // fragment's own lifecycle.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch {
                observeMeterModelSuggestions()
            }
        }
    }

    private suspend fun observeMeterModelSuggestions() {
        viewModel.meterModelSuggestions.collect { result ->
            when (result?.status) {
                Status.SUCCESS -> {
                    val meterData = result?.data
                    // With data [A, B], navigation uses A. A null or empty list does nothing here,
                    // and the composable shows the dialog for that same case.
                    if (!meterData.isNullOrEmpty()) {
                        // Переходим к выбору адресов с первой найденной моделью счётчика
                        navigateToSelectAddressesFragment(meterData.first())
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Used as the log prefix in onQrScanned.
         */
        const val TAG = "QrReaderFragment (BLE meters)"
        const val KEY_METER_DATA = "meter_data"
    }
}

/**
 * The camera screen over the last model request: a spinner while it runs, the "unable to define"
 * dialog when it failed or found no model.
 */
@Composable
internal fun QrReaderFragmentContent(
    event: Event<List<MeterData>>?,
    onQrScanned: (String) -> Unit,
    onInputManuallyClick: () -> Unit,
    onBackClick: () -> Unit,
) = QrReaderScreen(
    isNetworkRequestInProgress = event?.status == Status.LOADING,
    isUnableToDefineMeterModel = event?.status == Status.ERROR ||
        (event?.status == Status.SUCCESS && event.data.isNullOrEmpty()),
    onQRCodeScanned = onQrScanned,
    onGoToInputManually = onInputManuallyClick,
    onGoBack = onBackClick,
)
