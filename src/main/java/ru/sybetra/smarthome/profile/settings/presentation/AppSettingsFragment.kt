/*
 * Hosts AppSettingsScreen in a ComposeView. The state comes from AppSettingViewModel; the rows open
 * the permissions overview, the language list and the notifications-and-calls graph, and back pops
 * this screen.
 */
package ru.sybetra.smarthome.profile.settings.presentation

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
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.navigateToSettingsAllPermissions
import ru.sybetra.smarthome.popUp

class AppSettingsFragment : Fragment() {

    /**
     * Scoped to this fragment, so the state lasts as long as this screen's entry on the back
     * stack.
     */
    private val viewModel: AppSettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Composition is disposed when the view tree's lifecycle is destroyed, not when the view
        // is detached, so it follows the fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so a screen in the background doesn't recompose on state changes.
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme {
                // The language row uses a global action, so it doesn't depend on where this screen
                // sits in the graph. The notifications row uses the generated Safe Args directions
                // of this destination.
                AppSettingsScreen(
                    state = state,
                    onPermissionsClick = { navigateToSettingsAllPermissions() },
                    onLanguageClick = { findNavController().navigate(R.id.action_global_languageFragment) },
                    onNotificationsAndCallClick = {
                        findNavController().navigate(
                            AppSettingsFragmentDirections.appSettingsFragmentToNavGraphCallAndNotifications()
                        )
                    },
                    onGoBack = { popUp() }
                )
            }
        }
    }
}
