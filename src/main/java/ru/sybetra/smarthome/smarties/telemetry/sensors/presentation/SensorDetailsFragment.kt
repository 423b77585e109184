/*
 * Hosts the Compose sensor screen and ties the view model's socket to it. The socket connects when
 * the screen starts collecting sensorMessages and disconnects in onStop. The "sensor_id" argument
 * goes to the view model factory. Each message's data feeds SensorDetailsScreen, and that screen's
 * switch and rename calls go back to the view model.
 */
package ru.sybetra.smarthome.smarties.telemetry.sensors.presentation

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.onSubscription
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * A sensor (route of TelemetryMainFragment.navigateToSensorDetailsFragment, argument "sensor_id"): the
 * socket is open while the screen is shown and collects its state.
 */
class SensorDetailsFragment : Fragment() {

    /**
     * Built lazily on first use, so the arguments are read only once the fragment has them. getInt
     * gives 0 if "sensor_id" is absent.
     */
    private val viewModel: SensorDetailsViewModel by viewModels {
        SensorDetailsViewModel.Factory(requireArguments().getInt("sensor_id"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle is destroyed, not when the
            // view is detached, so it lives as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // the socket connects once the screen collects: its messages are not replayed to a later collector
                val messages = remember { viewModel.sensorMessages.onSubscription { viewModel.connectSocket() } }
                // Starts from the current value, so the first frame shows the latest message.
                // Collection stops below STARTED, which pairs with the disconnect in onStop. When
                // the screen starts again, a new subscription runs onSubscription and connects the
                // socket again.
                val message by messages.collectAsStateWithLifecycle(viewModel.sensorMessages.value)
                SmarthomeTheme {
                    SensorDetailsScreen(
                        sensor = message.data,
                        onSwitch = { on -> viewModel.switchSensor(on, null) },
                        onRename = viewModel::editSensor,
                    )
                }
            }
        }

    override fun onStop() {
        viewModel.disconnectSocket()
        super.onStop()
    }
}
