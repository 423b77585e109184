/*
 * Hosts a Compose screen that lists intercoms from the view model's paging flow and lets the user
 * pick one. The flow is collected as lazy paging items inside the composition. The screen is
 * wrapped in the app theme and two composition locals for render effects. User actions go back out
 * through callbacks: a tap navigates with the intercom's id and display data, refresh reloads the
 * paged list, and back calls popUp.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.chooseBleIntercom.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.navigation.navigateToBleIntercomKeyFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model.toBleIntercomDisplayData

class ChooseBleIntercomFragment : Fragment() {
    /**
     * The viewModels delegate scopes this to the fragment, so the paging flow survives
     * configuration changes.
     */
    private val viewModel by viewModels<ChooseBleIntercomViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collecting inside setContent ties the paging subscription to the composition,
                // and these items are the target of refresh below.
                val intercoms = viewModel.getIntercomsWithFreeHandsStatusPagingFlow().collectAsLazyPagingItems()

                // remember keeps one effect instance across recompositions instead of building a
                // new one on each pass.
                val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }

                // Both locals must be provided above the screen so that descendants using these
                // effects can read them.
                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect
                ) {
                    SmarthomeTheme {
                        ChooseBleIntercomScreen(
                            intercoms = intercoms,
                            onIntercomSelected = { intercom ->
                                navigateToBleIntercomKeyFragment(
                                    intercomId = intercom.id,
                                    intercomDisplayData = intercom.toBleIntercomDisplayData(),
                                )
                            },
                            onRefresh = intercoms::refresh,
                            onGoBack = { popUp() },
                        )
                    }
                }
            }
        }
}
