/*
 * Hosts a Compose screen that shows a paged list of personal intercoms inside the app theme. The
 * view model is built from the cam-agent devices passed in the navigation arguments, and its
 * paging flow drives the list. Effect caches and a progressive-blur render effect are supplied to
 * the screen as composition locals. Tapping an intercom pairs it with a device from the same
 * argument list and opens its details screen, or shows an error toast if no device matches. Back
 * pops this fragment.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.main.presentation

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
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.navigation.navigateToPersonalIntercomDetailsFragment
import ru.sybetra.smarthome.popUp
import ru.sybetra.smarthome.smarties.intercoms.personal.details.domain.PersonalIntercomDetails

class PersonalIntercomsFragment : Fragment() {
    /**
     * The same camAgentDevices list feeds both the view model factory and the click lookup, so the
     * two always work from one device set.
     */
    private val args by navArgs<PersonalIntercomsFragmentArgs>()

    /**
     * The factory runs only when no view model exists yet in this fragment's store, so the
     * arguments are read once per view model instance.
     */
    private val viewModel by viewModels<PersonalIntercomsViewModel> {
        PersonalIntercomsViewModel.Factory(
            personalIntercoms = args.personalIntercomsArgs.camAgentDevices
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // Collection runs while this content is composed, and the screen recomposes as pages
            // load.
            val intercomsByIdsPagingFlow = viewModel.intercomsByIdsPagingFlow.collectAsLazyPagingItems()

            val effectCaches = EffectCaches
            // One blur effect instance is kept across recompositions and is rebuilt only with a
            // new composition.
            val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }

            CompositionLocalProvider(
                LocalEffectCaches provides effectCaches,
                LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect
            ) {
                SmarthomeTheme {
                    PersonalIntercomsScreen(
                        intercoms = intercomsByIdsPagingFlow,
                        onIntercomSelected = remember(this@PersonalIntercomsFragment) {
                            { intercom: Intercom ->
                                // The device bound to the intercom is matched by its SKUD id
                                val personalIntercomDevice = args.personalIntercomsArgs.camAgentDevices.find { device ->
                                    device.skudId == intercom.id
                                }

                                // find returns the first match or null. For intercom id 5 and
                                // device skudIds [3, 5], the second device is used. An empty list
                                // or no match gives null.
                                if (personalIntercomDevice != null) {
                                    this@PersonalIntercomsFragment.navigateToPersonalIntercomDetailsFragment(
                                        PersonalIntercomDetails(
                                            intercomId = intercom.id,
                                            intercomTitle = intercom.title,
                                            intercomAddress = intercom.address,
                                            imageUrl = intercom.previewUrl,
                                            camAgentDevice = personalIntercomDevice
                                        )
                                    )
                                } else {
                                    UtilsUI.coolToast(getString(R.string.error))
                                }
                            }
                        },
                        onGoBack = remember(this@PersonalIntercomsFragment) {
                            // A function reference, so back navigation always targets this
                            // fragment instance.
                            this@PersonalIntercomsFragment::popUp
                        }
                    )
                }
            }
        }
    }
}
