/*
 * Shows the device events Compose UI in a fragment, driven by a view model scoped to the parent
 * fragment so both use one instance. onCreateView returns a ComposeView that collects that model's
 * state. It passes the state and this fragment to DeviceEventsTooltipScreen inside the app theme
 * and a provided tooltip host.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.tooltip.LocalTooltipHost
import ru.sybetra.smarthome.compose.tooltip.requireTooltipHostOwner

class DeviceEventsFragment : Fragment() {

    // The view model is shared with the parent fragment
    val viewModel: DeviceEventsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so it lives no
        // longer than the view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // Collection pauses while the lifecycle is below STARTED, so a hidden screen does not
            // recompose.
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme {
                CompositionLocalProvider(LocalTooltipHost provides requireTooltipHostOwner()) {
                    DeviceEventsTooltipScreen(
                        fragment = this@DeviceEventsFragment,
                        screenState = state
                    )
                }
            }
        }
    }
}
