/*
 * Shows a tenant plea's details on a Compose screen hosted in a fragment. The view model is built
 * from the navigation argument and a shared repository object. The UI renders the view model's
 * state and sends user intents back to it. When the view model reports that the plea was
 * cancelled, the fragment vibrates, posts a fragment result so an earlier screen learns of it, and
 * navigates back.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs

import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.ourHouse.data.OurHouseTenantPleaRepositoryImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model.TenantPleaInfoEvent
import ru.sybetra.utils.extensions.vibrate

class TenantPleaInfoFragment: Fragment() {

    companion object {
        /**
         * TENANT_PLEA_ARG is the request key of the posted result, and this constant is the bundle
         * key holding true.
         */
        const val TENANT_PLEA_CANCEL_RESULT = "tenant_plea_event"
        const val TENANT_PLEA_ARG = "tenant_plea"
    }
    
    private val args by navArgs<TenantPleaInfoFragmentArgs>()
    private val repository = OurHouseTenantPleaRepositoryImpl

    /**
     * The factory reads the plea from navigation args, so the view model can only be created once
     * the fragment has its arguments.
     */
    private val viewModel by viewModels<TenantPleaInfoViewModel> {
        TenantPleaInfoViewModel.Factory(
            args.tenantPlea,
            repository
        )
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
            // Keeps the composition alive until the view tree's lifecycle owner is destroyed,
            // rather than disposing it when the view detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            
            setContent {
                ObserveEvents()
                
                val state by viewModel.state.collectAsStateWithLifecycle()
                
                SmarthomeTheme {
                    TenantPleaInfoScreen(
                        onIntent = remember { viewModel::onIntent },
                        onGoBack = remember { this@TenantPleaInfoFragment::popUp },
                        state = state
                    )
                }
            }
        }
    }

    @Composable
    private fun ObserveEvents() {
        viewModel.events.collectWithLifecycle { event: TenantPleaInfoEvent ->
            when (event) {
                TenantPleaInfoEvent.OnCancelSuccess -> {
                    vibrate()
                    // The result goes to the activity's fragment manager, so only a listener
                    // registered on that same manager receives it.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        TENANT_PLEA_ARG,
                        bundleOf(TENANT_PLEA_CANCEL_RESULT to true)
                    )
                    popUp()
                }
            }
        }
    }
}
