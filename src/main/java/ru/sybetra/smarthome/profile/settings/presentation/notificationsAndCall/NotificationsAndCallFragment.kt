/*
 * Hosts NotificationsAndCallScreen in a ComposeView. The view model is shared by the screens of
 * nav_graph_call_and_notifications; the intercom-calls row opens CallsFromIntercomsFragment.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.popUp

class NotificationsAndCallFragment : Fragment() {

    /**
     * navGraphViewModels keeps one instance per back-stack entry of
     * nav_graph_call_and_notifications, so this screen and CallsFromIntercomsFragment edit the
     * same state. The factory runs only when that instance is first created and reads
     * SkudManager's settings at that moment. The graph must be on the back stack when viewModel is
     * first used.
     */
    val viewModel: NotificationsAndCallViewModel by navGraphViewModels(R.id.nav_graph_call_and_notifications) {
        NotificationsAndCallViewModel.NotificationsAndCallViewModelFactory(SkudManager.get().settings)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Composition is released with the fragment's view lifecycle, not on detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collected only while the screen is at least STARTED, so changes made on the intercom
            // screen show up when the user comes back.
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme {
                // Only isCallsEnabled is taken from the shared state; the rest of it is used by
                // the intercom screens.
                NotificationsAndCallScreen(
                    isCallsEnabled = state.isCallsEnabled,
                    onCallsFromIntercomsClick = {
                        findNavController().navigate(
                            NotificationsAndCallFragmentDirections.actionNotificationsAndCallFragmentToCallsFromIntercomsFragment()
                        )
                    },
                    onGoBack = { popUp() }
                )
            }
        }
    }
}
