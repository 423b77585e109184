/*
 * Hosts the Compose screen for entering a verification code during the handset call flow. Three
 * view models feed it: the call cooldown is activity-scoped, the code state is fragment-scoped,
 * and the call state is shared across the handset call navigation graph. Their states go into
 * VerifyCodeScreen, and user intents go back through onIntent callbacks. Separately, each
 * successful call event starts the cooldown.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.StartHandsetCallViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.navigateToHandsetAddedFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.utils.extensions.vibrate

class VerifyCodeFragment : Fragment() {

    /**
     * Scoped to the handsetCallGraph navigation graph, so other destinations in that graph share
     * this instance while the graph stays on the back stack.
     */
    internal val handsetCallViewModel: StartHandsetCallViewModel by navGraphViewModels(R.id.handsetCallGraph)
    /**
     * Activity scope keeps the cooldown running after this fragment is left, so returning to it
     * does not reset the countdown.
     */
    private val localCallCooldownViewModel: LocalCallCooldownViewModel by activityViewModels()
    /**
     * Fragment scope means the entered-code state is discarded together with this fragment.
     */
    internal val verifyCodeViewModel: VerifyCodeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so a recreated view gets a fresh
            // composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below STARTED and resumes with the
                // latest value.
                val cooldownSeconds by localCallCooldownViewModel.cooldownSeconds.collectAsStateWithLifecycle()
                val codeState by verifyCodeViewModel.state.collectAsStateWithLifecycle()
                val handsetState by handsetCallViewModel.state.collectAsStateWithLifecycle()

                SmarthomeTheme {
                    VerifyCodeScreen(
                        localCallCooldown = cooldownSeconds,
                        codeState = codeState,
                        callState = handsetState,
                        onCallIntent = handsetCallViewModel::onIntent,
                        onCodeIntent = verifyCodeViewModel::onIntent,
                        vibratePhone = this@VerifyCodeFragment::vibrate,
                        onSuccess = this@VerifyCodeFragment::navigateToHandsetAddedFragment,
                        onGoBack = this@VerifyCodeFragment::popUp,
                    )
                }
            }
        }

    /**
     * The collection below runs in viewLifecycleOwner's scope, so it is cancelled when the view is
     * destroyed and starts again with each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Когда перезвон успешно отправлен — запускаем общий кулдаун
        handsetCallViewModel.successfulCallEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { localCallCooldownViewModel.startCooldown() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
