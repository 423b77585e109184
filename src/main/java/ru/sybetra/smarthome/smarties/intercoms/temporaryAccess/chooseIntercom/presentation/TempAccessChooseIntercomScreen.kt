/*
 * Shows a paged grid of intercoms for the user to pick one, inside a scaffold with a top app bar
 * and a back action. The current paging state selects one of three bodies: shimmer placeholders
 * while loading, a connection-error page with a refresh action after a failed first load, and
 * otherwise the real grid. Taps on a grid cell go straight to onIntercomSelected. Refresh and back
 * are also passed in by the caller, so this composable keeps no state of its own except the app
 * bar scroll behavior.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.chooseIntercom.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.helpers.paging.isInitialLoadError
import ru.sybetra.smarthome.helpers.paging.isLoading
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.components.IntercomsGrid
import ru.sybetra.smarthome.smarties.intercoms.common.components.IntercomsShimmersGrid

@Composable
fun TempAccessChooseIntercomScreen(
    intercoms: LazyPagingItems<Intercom>,
    onIntercomSelected: (Intercom) -> Unit,
    onRefresh: () -> Unit,
    onGoBack: () -> Unit,
) {
    // A single scroll behavior is shared by the app bar and the scaffold's nested scroll, so the
    // bar reacts to the grid's scrolling. The pinned variant keeps the bar on screen rather than
    // hiding it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    val topAppBar = @Composable {
        RainbowAppBar(
            title = stringResource(R.string.choose_intercom),
            onBackClick = onGoBack,
            scrollBehavior = scrollBehavior,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = RainbowTheme.colors.bgSecondary
            ),
        )
    }

    // Without this nestedScroll modifier, scroll events from the grid would never reach
    // scrollBehavior.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = RainbowTheme.colors.bgSecondary,
        topBar = topAppBar,
    ) { paddingValues ->
        when {
            // The loading check comes first, so if both conditions hold the shimmer grid is shown
            // instead of the error page.
            intercoms.isLoading() -> {
                // Uses the same padding as the loaded grid below, so the placeholders line up with
                // the real cells when data arrives.
                val contentPadding = paddingValues.withDefaultContentPadding(
                    top = 16.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )

                IntercomsShimmersGrid(contentPadding = contentPadding)
            }

            intercoms.isInitialLoadError() -> {
                // The error page takes the scaffold padding unchanged and fills the rest of the
                // screen below the bar.
                StatusPageContent.ConnectionError(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize(),
                    onRefresh = onRefresh,
                )
            }

            else -> {
                val contentPadding = paddingValues.withDefaultContentPadding(
                    top = 16.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )

                // The whole LazyPagingItems is handed over, so the grid itself triggers page loads
                // as the user scrolls.
                IntercomsGrid(
                    intercoms = intercoms,
                    contentPadding = contentPadding,
                    onCardClick = onIntercomSelected
                )
            }
        }
    }
}

@PreviewPortraitLandscape
@Composable
private fun TempAccessChooseIntercomScreenPreview() {
    SmarthomeTheme {
    }
}
