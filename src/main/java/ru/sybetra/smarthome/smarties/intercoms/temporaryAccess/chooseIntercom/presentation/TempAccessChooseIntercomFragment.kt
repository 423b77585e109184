/*
 * Shows a paged list of intercoms in a Compose screen hosted by a fragment, and routes user
 * actions out of it. Tapping an intercom passes it to the navigation that creates temporary
 * access, refresh reloads the paging data, and back pops the fragment. The screen is built inside
 * the app theme, with a progressive blur effect and shared effect caches supplied through
 * composition locals.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.chooseIntercom.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.navigation.navigateToCreateTempAccessFragment
import ru.sybetra.smarthome.popUp

class TempAccessChooseIntercomFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels, so the paging flow outlives configuration
     * changes.
     */
    private val viewModel by viewModels<TempAccessChooseIntercomViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive when the view detaches from the window, and releases it once
        // the fragment's view lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // One item collection feeds both the list and the refresh callback, so a refresh
            // reloads the data that is on screen.
            val pagingDomains = viewModel.intercomsOwnedPagingFlow.collectAsLazyPagingItems()
            // Remembered so recompositions reuse one effect instance instead of allocating a new
            // one each time.
            val effectCache = remember { ProgressiveBlurRenderEffect() }

            CompositionLocalProvider(
                LocalEffectCaches provides EffectCaches,
                LocalProgressiveBlurRenderEffect provides effectCache
            ) {
                SmarthomeTheme {
                    TempAccessChooseIntercomScreen(
                        intercoms = pagingDomains,
                        onIntercomSelected = {
                            this@TempAccessChooseIntercomFragment
                                .navigateToCreateTempAccessFragment(it)
                        },
                        onRefresh = pagingDomains::refresh,
                        onGoBack = { popUp() }
                    )
                }
            }
        }
    }

}
