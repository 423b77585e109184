/*
 * Hosts the smarties screen in a Compose view, fed by a view model shared with the parent
 * fragment, and turns the screen's callbacks into navigation or view-model intents. State flows
 * from viewModel.state into SmartiesScreen. Service clicks are routed by service type to a
 * destination screen, and store clicks open a URL viewer. Refresh, screen visibility and tooltip
 * dismissal go back to the view model.
 */
package ru.sybetra.smarthome.smarties.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.tooltip.LocalTooltipHost
import ru.sybetra.smarthome.compose.tooltip.requireTooltipHostOwner
import ru.sybetra.smarthome.navigateToAddSmartieOptionsFragment
import ru.sybetra.smarthome.navigateToAllCityCameras
import ru.sybetra.smarthome.navigateToElevatorsMainFragment
import ru.sybetra.smarthome.navigateToIntercomsMainFragment
import ru.sybetra.smarthome.navigateToSberSmartHouseFragment
import ru.sybetra.smarthome.navigateToSmartBarriersFragment
import ru.sybetra.smarthome.navigateToSmartHomeFragment
import ru.sybetra.smarthome.navigateToTelemetryMainFragment
import ru.sybetra.smarthome.navigateToUrlViewer
import ru.sybetra.smarthome.navigateToVideoMonitoringMainFragment
import ru.sybetra.smarthome.push.PushUtils
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieService
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieServiceType
import ru.sybetra.smarthome.smarties.main.presentation.mvi.SmartiesIntent

class SmartiesFragment : Fragment() {

	/**
	 * Because the owner is the parent fragment, this fragment gets the parent's SmartiesViewModel
	 * instance. requireParentFragment throws if this fragment is not nested in another fragment.
	 */
	private val viewModel by viewModels<SmartiesViewModel>(
		ownerProducer = { requireParentFragment() }
	)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) =
		ComposeView(requireContext()).apply {
			// The composition is disposed when the view tree's lifecycle owner is destroyed, so it
			// follows the fragment's view rather than window detachment.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				SmarthomeTheme {
					// Collection pauses while the lifecycle is below STARTED, so a hidden fragment
					// stops observing state.
					val state by viewModel.state.collectAsStateWithLifecycle()

					CompositionLocalProvider(LocalTooltipHost provides requireTooltipHostOwner()) {
						// The general-store lambda reads state.generalStoreLink from the latest
						// collected state at click time.
						SmartiesScreen(
							state = state,
							onActiveSmartieClick = ::navigateToSmartie,
							onSmartieStoreClick = ::openSmartieStore,
							onGeneralStoreClick = {
								navigateToUrlViewer(
									this@SmartiesFragment,
									state.generalStoreLink,
									R.string.smarties_store
								)
							},
							onAddSmartiesClick = { navigateToAddSmartieOptionsFragment(this@SmartiesFragment) },
							onRefreshClick = viewModel::refresh,
							onVisibleScreen = { viewModel.onIntent(SmartiesIntent.VisibleScreen) },
							onDismissTooltip = { viewModel.onIntent(SmartiesIntent.DismissCurrentTooltip) }
						)
					}
				}
			}
		}

	private fun navigateToSmartie(activeSmartie: SmartieService) {
		when (activeSmartie.type) {
			// Public cameras also receive whether Google services are available on this device.
			SmartieServiceType.PublicCamera ->
				navigateToAllCityCameras(this, PushUtils.hasGoogleServices(requireContext()))
			SmartieServiceType.PrivateCamera -> navigateToVideoMonitoringMainFragment(this)
			SmartieServiceType.Intercom -> navigateToIntercomsMainFragment(this)

			SmartieServiceType.Barrier -> navigateToSmartBarriersFragment(this)
			SmartieServiceType.Elevator -> navigateToElevatorsMainFragment(this)
			// A click on a Flat service does nothing.
			SmartieServiceType.Flat -> {
			}
			SmartieServiceType.Telemetry ->
				navigateToTelemetryMainFragment(this)
			SmartieServiceType.Hub -> navigateToSmartHomeFragment(this)
			SmartieServiceType.SberSmartHouse -> navigateToSberSmartHouseFragment(this)
		}
	}

	/**
	 * Opens the given store link in the URL viewer under the same smarties-store title used for
	 * the general store link.
	 */
	private fun openSmartieStore(smartieType: SmartieServiceType, storeLink: String) {
		navigateToUrlViewer(this, storeLink, R.string.smarties_store)
	}
}
