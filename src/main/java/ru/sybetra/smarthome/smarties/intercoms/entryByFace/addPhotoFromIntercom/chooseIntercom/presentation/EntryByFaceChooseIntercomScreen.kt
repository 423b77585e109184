/*
 * Shows the step where the user picks an intercom to add a face photo from. It is a Scaffold whose
 * pinned app bar follows the grid's scrolling. While the first page refresh is running it shows
 * shimmer placeholders, and after that it shows the paged intercom grid. Selecting an intercom and
 * going back are handed to the caller's callbacks, and the screen keeps no state apart from the
 * scroll behavior.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.chooseIntercom.presentation

import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.components.IntercomsGrid
import ru.sybetra.smarthome.smarties.intercoms.common.components.IntercomsShimmersGrid

@Composable
fun EntryByFaceChooseIntercomScreen(
    intercoms: LazyPagingItems<Intercom>,
    onIntercomSelected: (Intercom) -> Unit,
    onGoBack: () -> Unit
) {
    // The pinned behavior's nested scroll connection goes on the Scaffold modifier below, so the
    // app bar gets the grid's scroll events.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Only the refresh state is checked, so loading more pages keeps the grid on screen. A refresh
    // that fails or finishes also shows the grid.
    val isLoading = intercoms.loadState.refresh is LoadState.Loading

    Scaffold(
        modifier =
            Modifier.nestedScroll(
                scrollBehavior.nestedScrollConnection
            ),
        topBar = {
            RainbowAppBar(
                title = stringResource(id = R.string.choose_intercom),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary
                    )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { contentPadding ->
        if (isLoading) {
            // This uses the same padding call as the grid branch, so the layout stays aligned when
            // the shimmers are replaced by the grid.
            IntercomsShimmersGrid(
                contentPadding =
                    contentPadding.withDefaultContentPadding(16.dp, 16.dp, 16.dp)
            )
        } else {
            IntercomsGrid(
                intercoms = intercoms,
                onCardClick = onIntercomSelected,
                contentPadding =
                    contentPadding.withDefaultContentPadding(16.dp, 16.dp, 16.dp)
            )
        }
    }
}

@PreviewPortraitLandscape
@Composable
private fun TempAccessChooseIntercomScreenPreview() {
    SmarthomeTheme {
    }
}
