package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette

/**
 * The last step of the add-device flow (successFragment of nav_graph_adding_telemetry_device,
 * reached by AddTelemetryDeviceActivity once the meter is added): the button closes the flow with
 * RESULT_OK, on which its launchers (AddIntercomFragment, CamerasAndBarriersListFragment) restart
 * the app through the splash screen so that the new meter is listed.
 */
class SuccessFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SmarthomeTheme(
                colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
            ) {
                Scaffold(containerColor = RainbowTheme.colors.bgSecondary) { paddingValues ->
                    StatusPageContent.Success(
                        modifier = Modifier.fillMaxSize().padding(paddingValues),
                        title = stringResource(R.string.devices_are_added),
                        onButtonClick = {
                            requireActivity().setResult(Activity.RESULT_OK)
                            requireActivity().finish()
                        }
                    )
                }
            }
        }
    }
}
