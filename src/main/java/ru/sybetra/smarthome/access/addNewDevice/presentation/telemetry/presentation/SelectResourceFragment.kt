/*
 * Shows a Compose screen that lists the resources of the meter passed in navigation arguments.
 * Tapping a resource asks the activity-scoped view model to add that meter under the given
 * address, with the chosen resource's id. The back action pops this fragment.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.popUp
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource

class SelectResourceFragment : Fragment() {
    /**
     * Scoped to the host activity, so the add request goes to the same view model instance the
     * activity and its other fragments use.
     */
    private val activityViewModel: AddTelemetryDeviceActivityViewModel by activityViewModels()
    private val args: SelectResourceFragmentArgs by navArgs()

    /**
     * Read on first use, during composition, once the fragment's arguments are available.
     */
    private val meterResources: List<Resource> by lazy {
        args.meterData.resources
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle, so it is released when the
            // fragment's view is destroyed, even while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Dark palette with a black background
                SmarthomeTheme(
                    palette = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
                ) {
                    // Only the tapped resource's id is taken from the click; meter data and
                    // address id come from the same navigation arguments.
                    SelectResourceScreen(
                        resources = meterResources,
                        onResourceClick = { selectedResource ->
                            activityViewModel.addMeter(
                                meterData = args.meterData,
                                addressId = args.addressId,
                                resourceId = selectedResource.id
                            )
                        },
                        onGoBack = {
                            this@SelectResourceFragment.popUp()
                        }
                    )
                }
            }
        }
    }
}
