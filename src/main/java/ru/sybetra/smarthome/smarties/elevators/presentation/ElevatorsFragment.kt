/*
 * Hosts the elevator screens in a Compose view whose view model is shared across the elevators
 * navigation graph. When the view is created, the fragment registers a back handler and starts
 * loading. Errors are shown as snackbars with a retry action, and the content is drawn in a dark
 * theme. Back presses go to viewModel.navigateBack first and reach the activity only when that
 * returns false.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navGraphViewModels
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette

/**
 * Фрагмент для управления лифтами.
 */
class ElevatorsFragment : Fragment() {

    /**
     * Scoped to the navigation graph, so every destination in that graph shares one instance while
     * the graph stays on the back stack.
     */
    private val viewModel: ElevatorsViewModel by navGraphViewModels(R.id.nav_graph_smarties_elevators)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Bound to viewLifecycleOwner, so this one callback object is removed with each view and
        // registered again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = viewModel.state.collectAsStateWithLifecycle()
                val currentScreen = viewModel.currentScreen
                val selectedElevator = viewModel.selectedElevator
                val context = LocalContext.current
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // The Unit key runs this once each time the composition starts, so elevators
                // reload whenever the view is recreated.
                LaunchedEffect(Unit) {
                    viewModel.loadElevators()
                }

                // Re-runs only when the error value changes, and a null error does nothing.
                LaunchedEffect(state.value.error) {
                    val error = state.value.error
                    if (error != null) {
                        snackbar(error, action = "Повторить") {
                            viewModel.handleIntent(ElevatorIntent.Retry)
                        }
                        viewModel.handleIntent(ElevatorIntent.ClearError)
                    }
                }

                LaunchedEffect(currentScreen) {
                    // On the list screen the callback is off, so back goes straight to the
                    // activity.
                    backPressedCallback.isEnabled = currentScreen != ElevatorScreen.LIST
                }

                SmarthomeTheme(
                    colorPalette = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black),
                ) {
                    ElevatorsContent(
                        currentScreen = currentScreen,
                        viewModel = viewModel,
                        selectedElevator = selectedElevator,
                        state = state,
                        clipboard = clipboard,
                    )
                }
            }
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When navigateBack returns false, disabling the callback before re-dispatching keeps
            // the dispatcher from calling this handler again.
            if (!viewModel.navigateBack()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
