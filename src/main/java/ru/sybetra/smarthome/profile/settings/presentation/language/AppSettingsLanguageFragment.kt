/*
 * Hosts the app-language list in a ComposeView. Picking a language or "same as device" goes to
 * AppSettingsLanguageViewModel, which stores it; MainActivity applies a stored change by
 * restarting itself.
 */
package ru.sybetra.smarthome.profile.settings.presentation.language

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
import ru.sybetra.smarthome.popUp

class AppSettingsLanguageFragment : Fragment() {

    /**
     * Scoped to this fragment, so the language state is created again each time this screen is
     * opened.
     */
    private val viewModel: AppSettingsLanguageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Composition is released with the fragment's view lifecycle rather than on detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collected only while the screen is at least STARTED; what the list shows as selected
            // comes from this state.
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme {
                // Method references send the pick and the reset straight to the view model, so
                // this fragment keeps no state of its own.
                LanguageScreen(
                    state = state,
                    onLanguageSelect = viewModel::setLanguage,
                    onResetToSystem = viewModel::resetToSystem,
                    onGoBack = { popUp() },
                )
            }
        }
    }
}
