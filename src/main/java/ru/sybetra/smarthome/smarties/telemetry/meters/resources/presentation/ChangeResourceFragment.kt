/*
 * Shows a dark-themed list of resources from ChangeResourceViewModel and lets the user pick one to
 * assign to a meter. The Compose UI reads viewModel.resources. A tap sends the chosen resource,
 * together with the meterId and meterType navigation arguments, to changeMeterResource. The
 * outcome comes back separately on viewModel.meterEditingResult, which the fragment collects after
 * its view is created and turns into a toast plus navigation, or a wait indicator while loading.
 * The UI and the result handling share only the view model, so building the screen and reacting to
 * the edit stay independent.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.resources.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.SelectResourceScreen
import ru.sybetra.smarthome.compose.LocalColors
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigateToSplash
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.telemetrymodule.Helpers.Status

class ChangeResourceFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels(), so the resource list and any pending editing
     * result survive configuration changes but are cleared when the fragment is finally destroyed.
     */
    private val viewModel: ChangeResourceViewModel by viewModels()
    /**
     * Resolved lazily on first access, which here happens at the first tap, so missing or mistyped
     * navigation arguments surface only then.
     */
    private val args: ChangeResourceFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so a view
        // recreated after returning from the back stack gets a fresh composition instead of one
        // tied to the old view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // Collects the resources flow only while the lifecycle is at least STARTED.
            // state.value is the list rendered below, and an empty list leaves just the app bar
            // and the spacer on screen.
            val state = viewModel.state.collectAsStateWithLifecycle()

            SmarthomeTheme(
                colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
            ) {
                SelectResourceScreen(
                    resources = state.value.resources,
                    // A tap sends the chosen resource's id for this meter to changeMeterResource.
                    onResourceClick = { resource ->
                        viewModel.changeMeterResource(meterId = args.meterId, resourceId = resource.id)
                    },
                    onGoBack = { popUp() }
                )
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // Passes viewLifecycleOwner and RESUMED to UtilsKt.launchAtState. The inner launch runs
        // the collector as a child coroutine of the scope that block receives.
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            launch { observeMeterEditingResult() }
        }
    }

    private suspend fun observeMeterEditingResult() {
        viewModel.meterEditingResult.collect { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    (requireActivity() as MainActivity).showWait(false)
                    UtilsUI.coolToast(getString(R.string.bt_meter_change_resource_success))
                    navigateToSplash()
                }

                Status.ERROR -> {
                    (requireActivity() as MainActivity).showWait(false)
                    UtilsUI.coolToast(getString(R.string.bt_meter_change_resource_fail))
                    popUp()
                }

                // The cast requires the fragment to be hosted by MainActivity, and any other host
                // throws ClassCastException. SUCCESS and ERROR hide it again with showWait(false).
                Status.LOADING -> (requireActivity() as MainActivity).showWait(true)
            }
        }
    }

    companion object {
        /**
         * Compile-time constant that callers can read as ChangeResourceFragment.TAG without an
         * instance.
         */
        const val TAG = "ChangeResourceFragment"
    }
}
