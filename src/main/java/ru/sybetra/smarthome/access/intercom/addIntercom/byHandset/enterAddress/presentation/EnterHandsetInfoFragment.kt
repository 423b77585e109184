/*
 * Hosts a Compose screen where the user enters an address and a flat number, in the
 * add-intercom-by-handset flow. Input from the screen goes to EnterHandsetInfoViewModel. The
 * fragment renders the view model's state and reacts to its one-off events. An empty-fields event
 * shakes the offending inputs and vibrates. A proceed event opens the handset call screen with
 * arguments built from the event.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation

import androidx.compose.runtime.getValue
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.mvi.EnterHandsetInfoEvent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model.StartHandsetCallArgs
import ru.sybetra.smarthome.compose.animations.rememberShakeController
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.shakeable
import ru.sybetra.smarthome.navigateToSearchAddressFragment
import ru.sybetra.smarthome.navigateToStartHandsetCallFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.utils.extensions.vibrate

internal class EnterHandsetInfoFragment : Fragment() {
    /**
     * Scoped to this fragment through viewModels(), so the entered address and flat outlive
     * configuration changes while the fragment stays alive.
     */
    private val viewModel: EnterHandsetInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle ends, not the fragment's
        // own, because the fragment can stay in the back stack after its view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            SmarthomeTheme {
                // Each field has its own controller, so either field can shake alone or both can
                // shake together.
                val addressController = rememberShakeController()
                val flatController = rememberShakeController()

                // Collected with the lifecycle, so the state is not gathered while the view is
                // stopped.
                val state by viewModel.state.collectAsStateWithLifecycle()

                // Events travel separately from state, so a shake or a navigation fires once per
                // emission instead of being replayed as state.
                viewModel.events.collectWithLifecycle {
                    when (it) {
                        is EnterHandsetInfoEvent.EmptyFieldsDetected -> {
                            // The two flags are checked independently, so both fields shake when
                            // both are empty, followed by a single vibration.
                            if (it.isAddressEmpty) addressController.shake()
                            if (it.isFlatEmpty) flatController.shake()
                            this@EnterHandsetInfoFragment.vibrate()
                        }

                        is EnterHandsetInfoEvent.ProceedToHandsetCall ->
                            this@EnterHandsetInfoFragment.navigateToStartHandsetCallFragment(
                                StartHandsetCallArgs(
                                    houseId = it.houseId,
                                    fullAddress = constructFullAddress(address = it.address, flat = it.flat),
                                    flat = it.flat,
                                    isAccessRestricted = it.isAccessRestricted,
                                    secondsUntilNextAttempt = it.secondsUntilNextAttempt,
                                ),
                            )
                    }
                }

                // The address search opens with the current full address, or an empty string if
                // none is chosen. The picked address comes back through onSelectAddress, and
                // clearing the field passes null to that same method.
                EnterHandsetInfoScreen(
                    addressFieldModifier = Modifier.shakeable(addressController),
                    flatFieldModifier = Modifier.shakeable(flatController),
                    state = state,
                    onClearAddress = { viewModel.onSelectAddress(null) },
                    onNewFlatValue = { viewModel.onNewFlatValue(it) },
                    onStartAddressSelection = {
                        this@EnterHandsetInfoFragment.navigateToSearchAddressFragment(state.address?.full.orEmpty()) { newAddress ->
                            viewModel.onSelectAddress(newAddress)
                        }
                    },
                    onClickNext = { viewModel.checkEnteredInfoToProceed() },
                    onDismissError = { viewModel.clearError() },
                    onGoBack = { this@EnterHandsetInfoFragment.popUp() },
                )
            }
        }
    }

    /**
     * For address "Street 1" and flat "12", the result is "Street 1, 12".
     */
    private fun constructFullAddress(address: String, flat: String): String = "$address, $flat"
}
