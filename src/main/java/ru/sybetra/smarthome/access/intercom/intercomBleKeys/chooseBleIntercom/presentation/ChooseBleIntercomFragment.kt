/*
 * Shows the BLE intercom selection screen inside a fragment by returning a ComposeView whose
 * content follows the view model's state and redraws on each new value.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation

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

class ChooseBleIntercomFragment : Fragment() {

    /**
     * Scoped to this fragment, so the same instance survives configuration changes.
     */
    private val viewModel: ChooseBleIntercomViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Releases the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment itself is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below STARTED.
                val state by viewModel.state.collectAsStateWithLifecycle()
                SmarthomeTheme {
                    ChooseBleIntercomContent(
                        state = state,
                        fragment = this@ChooseBleIntercomFragment
                    )
                }
            }
        }
    }
}
