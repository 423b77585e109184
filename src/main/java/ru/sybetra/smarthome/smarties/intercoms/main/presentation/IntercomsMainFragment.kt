/*
 * Hosts the intercoms hub (IntercomsMainScreen) as Compose UI inside a fragment: the paged intercom
 * cards and the feature menu come from IntercomsMainViewModel, a door is opened through the view
 * model, a card opens the intercom's camera, and the menu rows lead to the intercom sub-screens.
 */
package ru.sybetra.smarthome.smarties.intercoms.main.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.navigation.navigateToChooseBleIntercomFragment
import ru.sybetra.smarthome.navigation.navigateToEntryByFaceFragment
import ru.sybetra.smarthome.navigation.navigateToIntercomKeysMainFragment
import ru.sybetra.smarthome.navigation.navigateToPersonalIntercomsFragment
import ru.sybetra.smarthome.navigation.navigateToShareAccessFragment
import ru.sybetra.smarthome.navigation.navigateToTemporaryAccessFragment
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.common.presentation.IntercomsMainViewModel
import ru.sybetra.smarthome.smarties.intercoms.main.utils.checkIfFreeHandsAvailable
import ru.sybetra.smarthome.smarties.intercoms.personal.main.domain.PersonalIntercomsNavArgs

class IntercomsMainFragment : Fragment() {

    /**
     * viewModels scopes the view model to this fragment, so it survives the view being destroyed
     * and recreated, and the paging and state flows keep their data across that.
     */
    private val viewModel by viewModels<IntercomsMainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle ends, so a fragment kept on the back
        // stack drops its UI and builds a new one in the next onCreateView, while the view model
        // keeps the data.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // collectAsLazyPagingItems ties paging collection to this composition; the same object
            // feeds the cards and is what a pull to refresh reloads through the view model.
            val intercoms = viewModel.intercomsPagingFlow.collectAsLazyPagingItems()
            // Because state is a delegated local, the management click below reads
            // personalIntercoms from the latest state at click time, not from the state at the
            // last composition.
            val state by viewModel.state.collectAsStateWithLifecycle()
            // Checked once and remembered, so a change in free-hands availability shows only when
            // this composition is built again, for example after the view is recreated.
            val areFreeHandsAvailable = remember { checkIfFreeHandsAvailable(requireContext()) }

            // the cards' caption blur reads these locals, as in the other intercom screens
            CompositionLocalProvider(LocalEffectCaches provides EffectCaches, LocalProgressiveBlurRenderEffect provides remember { ProgressiveBlurRenderEffect() }) { SmarthomeTheme {
                // Every callback either navigates or calls the view model: a card starts the
                // intercom's live stream in PlayerActivity by its id, the open button passes both
                // the intercom and the chosen relay, and refresh calls loadData.
                IntercomsMainScreen(
                    state = state,
                    intercoms = intercoms,
                    areFreeHandsAvailable = areFreeHandsAvailable,
                    onIntercomsManagementClick = {
                        navigateToPersonalIntercomsFragment(PersonalIntercomsNavArgs(state.personalIntercoms))
                    },
                    onShareAccessClick = { navigateToShareAccessFragment() },
                    onTemporaryAccessClick = { navigateToTemporaryAccessFragment() },
                    onKeysClick = { navigateToIntercomKeysMainFragment() },
                    onEntryByFaceClick = { navigateToEntryByFaceFragment() },
                    onFreeHandsClick = { navigateToChooseBleIntercomFragment() },
                    onIntercomCardClick = { intercom -> PlayerActivity.startSkudLive(intercom.id) },
                    onOpenBtnClick = { intercom, relay -> viewModel.openIntercom(intercom, relay) },
                    onRefresh = {
                        viewModel.loadData()
                    },
                    onGoBack = remember { this@IntercomsMainFragment::popUp },
                )
            } }
        }
    }
}
