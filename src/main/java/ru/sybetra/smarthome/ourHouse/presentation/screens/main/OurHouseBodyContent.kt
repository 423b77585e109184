/*
 * Picks the screen body from the current OurHouseState and draws it inside the scaffold padding it
 * is given. The branches are checked in order, so loading wins over error and error wins over
 * non-resident. Everything else, including a null residency, falls through to the main page. User
 * actions leave only as intents through onIntent, and the pager state, companies and news flow are
 * passed to the main section unchanged.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.ourHouse.presentation.components.AboutOurHouseServiceSection
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.model.OurHouseState
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mvi.OurHouseIntent

private class OurHouseBodyContent(
    private val state: OurHouseState,
    private val onIntent: (OurHouseIntent) -> Unit,

    private val pagerState: PagerState,
    private val companies: List<CompanyUi>,
    private val news: Flow<PagingData<NewsItemUi>>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(
        bodyPadding: PaddingValues,
    ) {
        when {
            state.isLoading -> OurHouseShimmers(bodyPadding)

            // The retry button sends OnRefresh instead of reloading here, so whatever handles
            // intents does the reload.
            state.isError -> StatusPageContent.Error(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bodyPadding),
                title = stringResource(R.string.page_temporarily_unavailable),
                text = stringResource(R.string.try_again_later),
                buttonText = stringResource(id = R.string.update),
                onButtonClick = { onIntent(OurHouseIntent.OnRefresh) },
            )

            // Only an explicit false reaches this branch; a null isResident goes to the main page
            // below.
            state.isResident == false -> AboutOurHouseServiceSection(
                paddingValues = bodyPadding,
                onClick = { onIntent(OurHouseIntent.OpenFindOutMore) },
            )

            else -> MainPageSection(
                paddingValues = bodyPadding,
                pagerState = pagerState,
                companies = companies,
                news = news,
                onIntent = onIntent,
            )
        }
    }
}

/** The scaffold body of OurHouseScreen (it calls it by this name). */
@Composable
internal fun OurHouseBody(
    state: OurHouseState,
    onIntent: (OurHouseIntent) -> Unit,
    pagerState: PagerState,
    companies: List<CompanyUi>,
    news: Flow<PagingData<NewsItemUi>>,
    paddingValues: PaddingValues,
) {
    OurHouseBodyContent(state, onIntent, pagerState, companies, news).invoke(paddingValues)
}
