/*
 * Shows the house news screen as Compose content inside a fragment, using a view model shared with
 * the host activity. The content reads the screen state and the company list from the view model,
 * takes the news paging flow for the currently selected company, and sends user intents back
 * through onIntent. One-shot events from the view model go the other way, turning into fragment
 * navigation or a web page opened in a Custom Tab.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.collectWithLifecycle
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.navigation.navigateToOurHouseAboutFragment
import ru.sybetra.smarthome.navigation.navigateToOurHouseChatsFragment
import ru.sybetra.smarthome.navigation.navigateToOurHouseNewsItemFragment
import ru.sybetra.smarthome.navigation.navigateToOurHouseTenantPleasFragment
import ru.sybetra.smarthome.ourHouse.data.OurHouseRepositoryImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mapper.NewsItemMapperImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mvi.OurHouseEvent

internal class OurHouseFragment : Fragment() {

    /**
     * activityViewModels scopes the view model to the activity, so fragments of the same activity
     * share one instance, and the factory runs only when that instance is first created.
     */
    private val viewModel by activityViewModels<OurHouseViewModel> {
        OurHouseViewModel.Factory(
            repository = OurHouseRepositoryImpl,
            mapper = NewsItemMapperImpl(MediaMetadataRetriever())
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, tying it
            // to the view rather than to the fragment object.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsStateWithLifecycle()
                // This runs again on each recomposition, so when state.company changes, the
                // content receives the paging flow for the new company.
                val newsPagingFlow = viewModel.getNewsPagingFlow(state.company)
                val companies by viewModel.companies.collectAsStateWithLifecycle()

                // Called inside the composition, so events are collected only while this content
                // is composed.
                ObserveEvents()

                // remember keeps one blur effect across recompositions, and the
                // CompositionLocalProvider hands it and the shared EffectCaches to every
                // descendant of NewsContent.
                val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }
                CompositionLocalProvider(
                    LocalEffectCaches provides EffectCaches,
                    LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect
                ) {
                    SmarthomeTheme {
                        OurHouseScreen(
                            news = newsPagingFlow,
                            onIntent = viewModel::onIntent,
                            state = state,
                            companies = companies
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun ObserveEvents() {
        // Each event is handled as it arrives, and every branch either navigates or launches an
        // intent from this fragment's context.
        viewModel.events.collectWithLifecycle { event ->
            when (event) {
                OurHouseEvent.OpenFindOutMore -> {
                    val intent = CustomTabsIntent.Builder().build()
                    // Opens a fixed page in a Custom Tab built with default options.
                    intent.launchUrl(requireContext(), Uri.parse("http://lp.provider.example/app_platforma"))
                }
                is OurHouseEvent.OpenAboutEvent -> {
                    navigateToOurHouseAboutFragment()
                }
                is OurHouseEvent.OpenChatsEvent -> {
                    // The chat screen gets the company and house identifiers that the event
                    // carries.
                    navigateToOurHouseChatsFragment(
                        companyId = event.companyId,
                        houseId = event.houseId
                    )
                }
                is OurHouseEvent.OpenNewsItemEvent -> {
                    navigateToOurHouseNewsItemFragment(event.newsItem)
                }
                is OurHouseEvent.OpenTenantPleas -> {
                    navigateToOurHouseTenantPleasFragment(event.company)
                }
            }
        }
    }
}
