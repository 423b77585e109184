package ru.sybetra.smarthome.smarties.telemetry.sensors.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * A sensor (route of TelemetryMainFragment.navigateToSensorDetailsFragment, argument "sensor_id"): the
 * socket is open while the screen is shown.
 */
class SensorDetailsFragment : Fragment() {

    private val viewModel: SensorDetailsViewModel by viewModels {
        SensorDetailsViewModel.Factory(requireArguments().getInt("sensor_id"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val message by viewModel.sensorMessages.collectAsStateWithLifecycle()
                SmarthomeTheme {
                    SensorDetailsScreen(
                        sensor = message.data,
                        onSwitch = { on -> viewModel.switchSensor(on, null) },
                        onRename = viewModel::editSensor,
                    )
                }
            }
        }

    override fun onStart() {
        super.onStart()
        viewModel.connectSocket()
    }

    override fun onStop() {
        viewModel.disconnectSocket()
        super.onStop()
    }
}
