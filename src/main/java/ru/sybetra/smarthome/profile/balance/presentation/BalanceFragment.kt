/*
 * Shows the balance screen for the contract given in the navigation arguments, with Compose
 * content hosted inside a fragment. The view model is scoped to the profile balance navigation
 * graph and built from the contract id, so screens in that graph share one instance. Its state is
 * collected and passed, together with the fragment itself, to BalanceScreenContent, which can call
 * back to open the amount entry dialog.
 */
package ru.sybetra.smarthome.profile.balance.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.profile.balance.presentation.viewModel.BalanceViewModel

/**
 * Экран с балансом лицевого счета [BalanceFragmentArgs.contractId]
 */
class BalanceFragment : Fragment() {

    private val args: BalanceFragmentArgs by navArgs()

    private val viewModel: BalanceViewModel by navGraphViewModels(R.id.nav_graph_profile_balance) {
        BalanceViewModel.Factory(args.contractId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses below STARTED, so state is not consumed while the screen is
                // not visible.
                val state by viewModel.state.collectAsStateWithLifecycle()
                SmarthomeTheme {
                    BalanceScreenContent(
                        fragment = this@BalanceFragment,
                        state = state
                    )
                }
            }
        }
    }

    /**
     * Открыть [EnterAmountProfileFragment]
     */
    internal fun showEnterAmountProfileFragment() {
        // The dialog belongs to this fragment's child manager and is tagged by its class name.
        EnterAmountProfileFragment.newInstance()
            .show(childFragmentManager, EnterAmountProfileFragment::class.java.name)
    }
}
