/*
 * Renders a grid of intercoms under a pinned top app bar, letting the user pick one or go back.
 * The caller supplies already-collected LazyPagingItems and both callbacks. While the paging load
 * reports loading, a shimmer placeholder grid is drawn instead of the items. The preview feeds a
 * fixed mock list through a single-emission flow, so it needs no pager or network.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.main.presentation

import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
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
import ru.sybetra.smarthome.helpers.paging.isLoading
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.components.IntercomsGrid
import ru.sybetra.smarthome.smarties.intercoms.common.components.IntercomsShimmersGrid
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.getMockIntercomsList

@Composable
fun PersonalIntercomsScreen(
    intercoms: LazyPagingItems<Intercom>,
    onIntercomSelected: (Intercom) -> Unit,
    onGoBack: () -> Unit,
) {
    // The pinned behaviour keeps the bar in place while content scrolls. Its
    // nestedScrollConnection is attached to the Scaffold and the same instance is passed to the
    // app bar, so the bar can react to the content's scrolling.
    val scrollBehaviour = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehaviour.nestedScrollConnection),
        containerColor = RainbowTheme.colors.bgSecondary,
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.choose_intercom),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                ),
                scrollBehavior = scrollBehaviour,
                onNavigationIconClick = onGoBack
            )
        }
    ) { paddingValues ->
        if (intercoms.isLoading()) {
            // Both branches pass the same padding, the Scaffold insets combined with 16 dp for
            // each of the three extra values, so replacing the placeholders with real tiles leaves
            // the grid in the same place.
            IntercomsShimmersGrid(
                contentPadding = paddingValues.withDefaultContentPadding(16.dp, 16.dp, 16.dp)
            )
        } else {
            IntercomsGrid(
                intercoms,
                onCardClick = onIntercomSelected,
                contentPadding = paddingValues.withDefaultContentPadding(16.dp, 16.dp, 16.dp)
            )
        }
    }
}

@PreviewPortraitLandscape
@Composable
fun PersonalIntercomsScreenPreview() {
    SmarthomeTheme {
        // PagingData.from wraps the static mock list as ready-made paging data, so the preview can
        // draw intercom tiles without any repository.
        PersonalIntercomsScreen(
            intercoms = flowOf(PagingData.from(getMockIntercomsList())).collectAsLazyPagingItems(),
            onIntercomSelected = {},
            onGoBack = {}
        )
    }
}
