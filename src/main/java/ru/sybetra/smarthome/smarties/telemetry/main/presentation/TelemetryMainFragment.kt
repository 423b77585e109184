/*
 * Shows a Compose telemetry screen inside a fragment and connects its user actions to navigation
 * or the view model. The screen is redrawn from the view model's state flow. A separate errors
 * flow is collected in the fragment and shown as toasts. The meter-readings navigation also
 * receives viewModel::loadData as a callback.
 */
package ru.sybetra.smarthome.smarties.telemetry.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToMeterReadingsFragment
import ru.sybetra.smarthome.navigation.navigateToSensorDetailsFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.telemetry.main.presentation.errors.TelemetryError

class TelemetryMainFragment : Fragment() {
    companion object {
        const val TELEMETRY_DEVICES_UPDATE_KEY = "telemetry_devices_update_key"
    }

    private val viewModel by viewModels<TelemetryMainViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // ComposeView detaching from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme {
                    // collectAsStateWithLifecycle collects only while the lifecycle is at least
                    // STARTED, so state emissions are not drawn while the screen is stopped.
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    TelemetryMainScreen(
                        state = state,
                        onMeterCardClick = remember(this@TelemetryMainFragment) {
                            { meterId -> navigateToMeterReadingsFragment(meterId, viewModel::loadData) }
                        },
                        onMeterCopyBtnClick = remember(viewModel) { viewModel::copyMeterValue },
                        onSensorCardClick = remember(this@TelemetryMainFragment) {
                            { sensorId -> navigateToSensorDetailsFragment(sensorId) }
                        },
                        onRefresh = remember(viewModel) { viewModel::loadData },
                        onGoBack = remember(this@TelemetryMainFragment) { { popUp() } },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // observeErrors is launched with RESUMED as the target state passed to launchAtState.
        launchAtState(Lifecycle.State.RESUMED) {
            observeErrors()
        }
    }

    private suspend fun observeErrors() {
        // collect suspends for as long as the flow keeps emitting. Each error's message is
        // formatted into a string resource that matches its TelemetryError subtype.
        viewModel.errors.collect { error ->
            when (error) {
                is TelemetryError.MetersLoadingError -> UtilsUI.coolToast(getString(R.string.meters_loading_error, error.message))
                is TelemetryError.SensorsLoadingError -> UtilsUI.coolToast(getString(R.string.sensors_loading_error, error.message))
            }
        }
    }
}
