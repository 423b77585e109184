/*
 * Renders the share-access list of intercoms as a paged grid inside a scaffold with a
 * back-navigating app bar. It picks between a shimmer placeholder, a connection-error page and the
 * real grid based on the paging state. The screen holds no state of its own: items, selection,
 * refresh and back navigation all come from the caller, and the preview feeds it a fixed in-memory
 * list.
 */
package ru.sybetra.smarthome.smarties.intercoms.shareAccess.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import kotlinx.coroutines.flow.flowOf

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.helpers.paging.isInitialLoadError
import ru.sybetra.smarthome.helpers.paging.isLoading
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.components.IntercomsGrid
import ru.sybetra.smarthome.smarties.intercoms.common.components.IntercomsShimmersGrid
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.mockIntercomsList

@Composable
internal fun ShareAccessScreen(
    intercoms: LazyPagingItems<Intercom>,
    onIntercomSelected: (Intercom) -> Unit,
    onRefresh: () -> Unit,
    onGoBack: () -> Unit
) {
    // Pinned behavior keeps the app bar in place. The same instance goes to the Scaffold's
    // nestedScroll and to the app bar so the bar can react to content scrolling, and dropping
    // either side breaks that link.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.share_access),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddingValues ->
        when {
            // Branches are tested in order, so the loading check wins over the error check, and
            // the grid appears only when neither holds. Shimmers and grid get identical padding so
            // the placeholders sit where the items will appear.
            intercoms.isLoading() -> IntercomsShimmersGrid(
                contentPadding = paddingValues.withDefaultContentPadding(
                    16.dp, 16.dp, 16.dp
                )
            )

            // Retry is handed to onRefresh; this screen never calls refresh on the paging items
            // itself.
            intercoms.isInitialLoadError() -> StatusPageContent.ConnectionError(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                onRefresh = onRefresh
            )

            else -> IntercomsGrid(
                intercoms = intercoms,
                onCardClick = onIntercomSelected,
                contentPadding = paddingValues.withDefaultContentPadding(
                    16.dp, 16.dp, 16.dp
                ),
            )
        }
    }
}

@PreviewPortraitLandscape
@Composable
fun ShareAccessScreenPreview() {
    SmarthomeTheme {
        // The flow is remembered so recomposition reuses one collection instead of starting a new
        // one. Static PagingData has no pending load, so the preview lands in the grid branch.
        val previewIntercoms = remember {
            flowOf(PagingData.from(mockIntercomsList))
        }.collectAsLazyPagingItems()

        ShareAccessScreen(
            intercoms = previewIntercoms,
            onIntercomSelected = {},
            onRefresh = {},
            onGoBack = {}
        )
    }
}
