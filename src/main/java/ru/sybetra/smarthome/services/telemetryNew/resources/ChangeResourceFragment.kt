/*
 * Shows a Compose screen for changing a meter's resource and reacts to the result of that change.
 * The view model's resources flow is collected as lifecycle-aware state and passed, together with
 * this fragment, into the screen content. Once the view exists, a coroutine tied to the view
 * lifecycle collects editing events: success shows a toast and goes to the splash screen, error
 * shows a toast and pops back, and loading shows the host's wait indicator.
 */
package ru.sybetra.smarthome.services.telemetryNew.resources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.services.telemetryNew.addresses.ChangeAddressFragmentArgs
import ru.sybetra.telemetrymodule.Helpers.Status

class ChangeResourceFragment : Fragment() {
    private val viewModel: ChangeResourceViewModel by viewModels()
    private val args: ChangeAddressFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view rather than the fragment, so it
            // is torn down and rebuilt along with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The flow is collected only while the view lifecycle is at least STARTED.
                val resources = viewModel.resources.collectAsStateWithLifecycle()
                // Dark palette with a black background
                SmarthomeTheme(
                    colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black),
                ) {
                    ChangeResourceFragmentContent(
                        resourcesFlow = resources,
                        fragment = this@ChangeResourceFragment,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers start here because viewLifecycleOwner is available only after the view has
        // been created.
        initObservers()
    }

    private fun initObservers() {
        // The view lifecycle owner and the RESUMED state are handed to the helper, so the
        // collection is bound to this view's lifecycle.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch { observeMeterEditingResult() }
        }
    }

    private suspend fun observeMeterEditingResult() {
        // This collect suspends for as long as the flow stays active, and each emitted event is
        // handled once.
        viewModel.meterEditingResult.collect { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    UtilsUI.coolToast(getString(R.string.bt_meter_change_resource_success))
                    navigateToSplash()
                }
                Status.ERROR -> {
                    UtilsUI.coolToast(getString(R.string.bt_meter_change_resource_fail))
                    popUp()
                }
                // The host activity must be a MainActivity, because the cast throws a
                // ClassCastException otherwise.
                Status.LOADING -> (requireActivity() as MainActivity).showWait(true)
            }
        }
    }

    companion object {
        const val TAG = "ChangeResourceFragment"
    }
}
