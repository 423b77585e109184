/*
 * Shows a Compose screen that lists the user's owned intercoms from a paged flow in the view
 * model. It sends a tap to the sharing-keys screen and back presses to popUp. The fragment hosts a
 * ComposeView and provides the blur effect and effect caches as composition locals around the
 * themed screen.
 */
package ru.sybetra.smarthome.smarties.intercoms.shareAccess.presentation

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
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.navigation.navigateToIntercomSharingKeysFragment
import ru.sybetra.smarthome.popUp

class ShareAccessFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so the paged flow outlives view recreation and
     * configuration changes.
     */
    private val viewModel: ShareAccessViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not only when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val intercoms = viewModel.intercomsOwnedPagingFlow.collectAsLazyPagingItems()
                // remember keeps one blur instance across recompositions.
                val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }
                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect,
                ) {
                    SmarthomeTheme {
                        // A click passes the item's id and address; a reset reloads the paged list
                        // through refresh.
                        ShareAccessScreen(
                            intercoms = intercoms,
                            onIntercomSelected = { navigateToIntercomSharingKeysFragment(it.id, it.address) },
                            onRefresh = intercoms::refresh,
                            onGoBack = { popUp() },
                        )
                    }
                }
            }
        }
    }
}
