/*
 * Hosts the list of temporary intercom links (TemporaryAccessScreen) in a fragment. The list comes
 * from TemporaryAccessViewModel and is reloaded when the details screen reports a deletion
 * ("temp_accesses_update_request_key"); load errors are shown as a toast.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.navigation.navigateToChooseIntercomFragment
import ru.sybetra.smarthome.navigation.navigateToTempAccessDetailsFragment
import ru.sybetra.smarthome.popUp

class TemporaryAccessFragment : Fragment() {

    private val viewModel by viewModels<TemporaryAccessViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so a result set while the
        // fragment sits on the back stack is delivered once it is started again. The result must
        // be set on this same fragment manager under UPDATE_REQUEST_KEY; a bundle without
        // IS_UPDATED_KEY reads false and triggers no refresh.
        parentFragmentManager.setFragmentResultListener(UPDATE_REQUEST_KEY, this) { _, bundle ->
            if (bundle.getBoolean(IS_UPDATED_KEY)) viewModel.refreshData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view lifecycle, so the fragment can stay on the back
        // stack while details are open without holding a composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()

            SmarthomeTheme {
                // The remembered popUp reference keeps the back callback the same object across
                // recompositions; the two navigation lambdas need no state and only navigate.
                TemporaryAccessScreen(
                    state = state,
                    onGoBack = remember { this@TemporaryAccessFragment::popUp },
                    onCreateTemporaryAccessClick = { navigateToChooseIntercomFragment() },
                    onTemporaryAccessClick = { navigateToTempAccessDetailsFragment(it) },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection restarts each time the view reaches STARTED and stops below it, so no toast
        // is shown while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each error shows the same generic toast, whatever the emitted value is.
                viewModel.errors.collect {
                    UtilsUI.coolToast(getString(R.string.error))
                }
            }
        }
    }

    private companion object {
        /**
         * A result counts only when it arrives under this key and carries IS_UPDATED_KEY set to
         * true.
         */
        const val UPDATE_REQUEST_KEY = "temp_accesses_update_request_key"
        const val IS_UPDATED_KEY = "is_updated"
    }
}
