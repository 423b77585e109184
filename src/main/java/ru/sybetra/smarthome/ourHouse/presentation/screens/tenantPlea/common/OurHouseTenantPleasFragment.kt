/*
 * Hosts the tenant plea list as Compose content inside a fragment, and builds its view model from
 * the navigation argument company and two repository objects. The content collects the view
 * model's state and paged history, and sends one-shot events either to navigation or to a paging
 * refresh. Data is reloaded through a success callback handed to the create screen, or through a
 * "tenant_plea" fragment result posted on the activity's fragment manager.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.navigation.navigateToOurHouseAboutFragment
import ru.sybetra.smarthome.navigation.navigateToOurHouseCreateTenantPleaFragment
import ru.sybetra.smarthome.navigation.navigateToOurHouseTenantPleaInfoFragment
import ru.sybetra.smarthome.ourHouse.data.OurHouseRepositoryImpl
import ru.sybetra.smarthome.ourHouse.data.OurHouseTenantPleaRepositoryImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.TenantPleaEvent
import ru.sybetra.smarthome.popUp

class OurHouseTenantPleasFragment : Fragment() {

    private val args: OurHouseTenantPleasFragmentArgs by navArgs()

    /**
     * The factory reads args.company only when viewModel is first accessed, so the navigation
     * arguments must be present by then.
     */
    internal val viewModel: OurHouseTenantPleaViewModel by viewModels {
        OurHouseTenantPleaViewModel.Factory(
            OurHouseRepositoryImpl,
            OurHouseTenantPleaRepositoryImpl,
            args.company
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to the view tree lifecycle means the composition is rebuilt whenever
            // the fragment's view is recreated, for example on return from the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    val tenantPleaHistory = viewModel.tenantPleaHistory.collectAsLazyPagingItems()
                    // onRefresh captures this composition's paging items, so a Refresh event
                    // reloads the list through paging instead of calling reloadData.
                    ObserveEvents(
                        onSuccess = { viewModel.reloadData() },
                        onRefresh = { tenantPleaHistory.refresh() }
                    )
                    OurHouseTenantPleasScreen(
                        state = state,
                        tenantPleaHistory = tenantPleaHistory,
                        onGoBack = this@OurHouseTenantPleasFragment::popUp,
                        onIntent = viewModel::onIntent
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is on the activity's fragment manager, so any fragment can set a result
        // under this key there. Registering with viewLifecycleOwner drops the listener when the
        // view is destroyed. A missing boolean reads as false, so only an explicit true triggers a
        // reload.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "tenant_plea",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("tenant_plea_event")) viewModel.reloadData()
        }
    }

    @Composable
    internal fun ObserveEvents(
        onSuccess: () -> Unit,
        onRefresh: () -> Unit
    ) {
        viewModel.events.collectWithLifecycle {
            when (it) {
                is TenantPleaEvent.OpenTenantPleaInfo -> navigateToOurHouseTenantPleaInfoFragment(it.tenantPlea)
                is TenantPleaEvent.CreateTenantPlea -> {
                    // onSuccess is passed on to the create navigation so that flow can trigger
                    // reloadData on this view model.
                    navigateToOurHouseCreateTenantPleaFragment(it.category, it.company, onSuccess)
                }
                TenantPleaEvent.OpenManagementCompany -> navigateToOurHouseAboutFragment()
                TenantPleaEvent.Refresh -> onRefresh()
            }
        }
    }
}
