/*
 * Hosts CallsFromIntercomsScreen in a ComposeView, on the view model shared by the screens of
 * nav_graph_call_and_notifications: the switch turns intercom calls on or off, a flat's menu asks
 * to take it off the exceptions, and "add exceptions" opens the flat picker with the saved
 * selection.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms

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
import ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.NotificationsAndCallViewModel

class CallsFromIntercomsFragment : Fragment() {

    /**
     * Same graph-scoped instance and factory as NotificationsAndCallFragment, so changing the
     * switch here changes what that screen shows when the user goes back.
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
            // Collected only while the screen is at least STARTED.
            val state by viewModel.state.collectAsStateWithLifecycle()
            SmarthomeTheme {
                // Each callback goes straight to a method of the shared view model. For "add
                // exceptions", resetToSavedState runs before navigate, so the next screen, which
                // is in the same graph, reads the state after the reset and not unsaved edits.
                CallsFromIntercomsScreen(
                    state = state,
                    onCheckedChangeCall = viewModel::setCallsEnabled,
                    skudMenuClick = viewModel::showDeleteDialog,
                    onNavigateToAddExceptions = {
                        viewModel.resetToSavedState()
                        findNavController().navigate(
                            CallsFromIntercomsFragmentDirections.actionCallsFromIntercomsFragmentToAddIntercomsToExceptionFragment()
                        )
                    },
                    onGoBack = { popUp() },
                    onDismissDialogForDelete = viewModel::dismissDeleteDialog,
                    onConfirmButtonAction = viewModel::confirmDelete,
                )
            }
        }
    }
}
