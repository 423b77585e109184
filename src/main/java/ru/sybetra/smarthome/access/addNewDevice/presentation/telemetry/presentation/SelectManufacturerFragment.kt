/*
 * Hosts the Compose manufacturer-selection screen inside a fragment, using a dark theme on a black
 * background. Choosing a manufacturer navigates onward through the fragment navigation helper,
 * while going back closes the whole host activity.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.navigation.navigateToAddElehantFragment

class SelectManufacturerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, which can end
            // before the fragment itself is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SmarthomeTheme(
                    colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
                ) {
                    SelectManufacturerScreen(
                        onSelectManufacturer = { this@SelectManufacturerFragment.navigateToAddElehantFragment() },
                        onGoBack = ::navigateBack
                    )
                }
            }
        }
    }

    /**
     * Finishes the activity instead of popping the back stack, so back leaves the whole flow.
     */
    private fun navigateBack() {
        requireActivity().finish()
    }
}
