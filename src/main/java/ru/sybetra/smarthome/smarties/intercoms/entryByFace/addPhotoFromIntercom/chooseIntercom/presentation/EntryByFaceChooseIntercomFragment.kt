/*
 * Hosts the choose-intercom screen in a ComposeView. It collects the ViewModel's paging flow of
 * face-detection intercoms, then provides the effect caches, a blur render effect and the app
 * theme around the screen. A tap on an intercom opens the take-photo-from-intercom screen with
 * that intercom's camera number, and the back action pops this fragment.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.chooseIntercom.presentation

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
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.navigation.navigateToTakePhotoFromIntercomFragment
import ru.sybetra.smarthome.popUp

internal class EntryByFaceChooseIntercomFragment : Fragment() {

    /**
     * Scoped to this fragment, so the paging flow outlives configuration changes while the
     * fragment remains.
     */
    private val viewModel: EntryByFaceChooseIntercomViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // ends with the fragment's view rather than on window detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                val intercoms: LazyPagingItems<Intercom> =
                    viewModel.intercomsWithFaceDetectionPagingFlow.collectAsLazyPagingItems()
                // remember keeps one effect instance across recompositions instead of building a
                // new one on each pass.
                val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }
                // Supplies the shared effect caches and this screen's blur effect to everything
                // composed below.
                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect,
                ) {
                    SmarthomeTheme {
                        // A tap on an intercom whose cameraNumber is null is ignored, and no
                        // navigation happens.
                        EntryByFaceChooseIntercomScreen(
                            intercoms = intercoms,
                            onIntercomSelected = { intercom ->
                                intercom.cameraNumber?.let { cameraNumber ->
                                    this@EntryByFaceChooseIntercomFragment.navigateToTakePhotoFromIntercomFragment(
                                        cameraNumber = cameraNumber,
                                    )
                                }
                            },
                            onGoBack = this@EntryByFaceChooseIntercomFragment::popUp,
                        )
                    }
                }
            }
        }
    }
}
