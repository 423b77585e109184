/*
 * Shows a Compose screen for starting a handset call and moves on to code verification once a call
 * succeeds. The screen's view model is built from navigation arguments and shared across the
 * handset call graph. The cooldown view model is shared across the activity. Screen state and
 * cooldown seconds are both collected into the composition. Each successful call event first
 * starts the cooldown, then navigates.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.navigateToVerifyCodeFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.LocalCallCooldownViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme

internal class StartHandsetCallFragment : Fragment() {

    private val args by navArgs<StartHandsetCallFragmentArgs>()

    /**
     * Scoped to handsetCallGraph, so other destinations in that graph share this instance; the
     * factory, and thus args, is used only when the instance is first created.
     */
    internal val viewModel by navGraphViewModels<StartHandsetCallViewModel>(
        navGraphId = R.id.handsetCallGraph,
        factoryProducer = {
            StartHandsetCallViewModel.Factory(
                fullAddress = args.handsetInfo.fullAddress,
                houseId = args.handsetInfo.houseId,
                flat = args.handsetInfo.flat,
                isAccessRestricted = args.handsetInfo.isAccessRestricted,
                secondsUntilNextAttempt = args.handsetInfo.secondsUntilNextAttempt
            )
        }
    )

    /**
     * Activity scope lets the cooldown outlive this fragment and stay visible to the verify code
     * screen.
     */
    private val localCallCooldownViewModel by activityViewModels<LocalCallCooldownViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than the
        // fragment's own, which can outlive its view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            val cooldownSeconds by localCallCooldownViewModel.cooldownSeconds
                .collectAsStateWithLifecycle()
            val screenState by viewModel.state.collectAsStateWithLifecycle()

            SmarthomeTheme {
                StartHandsetCallScreen(
                    state = screenState,
                    localCallCooldown = cooldownSeconds,
                    onIntent = viewModel::onIntent,
                    onGoBack = this@StartHandsetCallFragment::popUp
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flowWithLifecycle collects only while the view is at least STARTED and stops when the
        // view is destroyed.
        viewModel.successfulCallEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The cooldown starts before navigating, so the next screen already sees it
                // running.
                localCallCooldownViewModel.startCooldown()
                navigateToVerifyCodeFragment()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
