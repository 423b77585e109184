/*
 * Hosts ThemeScreen inside a ComposeView returned as the fragment's view, wrapped in
 * SmarthomeTheme so the screen gets the app's styling; the back action calls popUp from this
 * fragment.
 */
package ru.sybetra.smarthome.profile.settings.presentation.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.ThemeUtils
import ru.sybetra.smarthome.popUp

class ThemeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it is
            // released along with the fragment's view rather than when the ComposeView detaches
            // from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The stored mode is shown; a pick is applied and stored by ThemeUtils.
                var currentMode by remember { mutableStateOf(ThemeUtils.getPrefNightMode()) }
                SmarthomeTheme {
                    ThemeScreen(
                        currentTheme = currentMode,
                        onThemeChanged = { currentMode = it; ThemeUtils.setNightMode(it) },
                        onGoBack = { popUp() }
                    )
                }
            }
        }
    }
}
