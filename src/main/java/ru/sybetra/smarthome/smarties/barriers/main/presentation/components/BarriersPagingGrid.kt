/*
 * Renders a paged list of barriers as a grid that switches on paging load state: a shimmer
 * placeholder during loading, a full-screen error with a refresh action when the initial load
 * fails, and the grid itself otherwise. The grid can open with a full-width temporary access
 * entry, then shows one cell per loaded item drawn by the caller's itemContent. After the items it
 * adds either placeholder cards while the next page appends or a retry block if appending failed.
 * Refresh and retry are separate callbacks left to the caller.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.calculateColumns
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.helpers.paging.isAppendError
import ru.sybetra.smarthome.helpers.paging.isAppending
import ru.sybetra.smarthome.helpers.paging.isInitialLoadError
import ru.sybetra.smarthome.helpers.paging.isLoading
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi

/**
 * Gap in dp used between cards in both directions and as start, end and top content padding.
 */
private const val CARD_SPACING = 16

@Composable
fun BarriersPagingGrid(
    innerPadding: PaddingValues,
    barriers: LazyPagingItems<SmartBarrierUi>,
    modifier: Modifier = Modifier,
    showTemporaryAccess: Boolean = true,
    onClickRetry: () -> Unit,
    onClickRefresh: () -> Unit,
    onTemporaryAccessClick: (() -> Unit)? = null,
    itemContent: @Composable (SmartBarrierUi) -> Unit,
) {
    // The loading check comes first, so the initial load error screen appears only when isLoading
    // is false, and the grid only when neither holds.
    when {
        barriers.isLoading() -> {
            BarriersGridShimmer(
                innerPadding = innerPadding,
                modifier = modifier,
            )
        }

        barriers.isInitialLoadError() -> {
            // This screen does not use the caller's modifier; it fills the available size and
            // applies innerPadding directly.
            StatusPageContent.Error(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                title = stringResource(
                    R.string.title_something_wrong,
                ),
                text = stringResource(
                    R.string.description_something_wrong_try_refresh,
                ),
                onButtonClick = onClickRefresh,
            )
        }

        else -> {
            LazyVerticalGrid(
                columns = GridCells.Fixed(calculateColumns()),
                modifier = modifier,
                contentPadding = innerPadding.withDefaultContentPadding(
                    start = CARD_SPACING.dp,
                    end = CARD_SPACING.dp,
                    top = CARD_SPACING.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
                horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
            ) {
                if (showTemporaryAccess) {
                    // maxCurrentLineSpan makes the entry take the whole row whatever column count
                    // calculateColumns returns.
                    item(
                        span = { GridItemSpan(maxCurrentLineSpan) },
                    ) {
                        RainbowBubble(
                            modifier = Modifier.padding(vertical = 16.dp),
                        ) {
                            // When onTemporaryAccessClick is null the entry is still shown, but
                            // clicking it does nothing.
                            ClickableMenuItem(
                                titleRes = R.string.temporary_access,
                                iconRes = R.drawable.ic_m_outline_user_time,
                                count = "",
                                onClick = { onTemporaryAccessClick?.invoke() },
                            )
                        }
                    }
                }

                // The key joins id and moduleId, so id 7 with moduleId 3 gives "7_3", and barriers
                // sharing an id on different modules stay distinct; each pair must be unique in
                // the list.
                items(
                    count = barriers.itemCount,
                    key = barriers.itemKey { barrier -> "${barrier.id}_${barrier.moduleId}" },
                ) { index ->
                    barriers[index]?.let {
                        itemContent(it)
                    }
                }

                when {
                    // Appending is checked before append error, so at most one of the two trailing
                    // blocks is shown.
                    barriers.isAppending() -> {
                        // Four single-cell placeholder cards follow the loaded items while the
                        // next page loads.
                        items(4) {
                            PlaceholderBarrierCard()
                        }
                    }

                    barriers.isAppendError() -> {
                        // The retry block spans the full row and passes onClickRetry to
                        // BarriersAppendError.
                        item(
                            span = { GridItemSpan(maxLineSpan) },
                        ) {
                            BarriersAppendError(
                                onClickRefresh = onClickRetry,
                            )
                        }
                    }
                }
            }
        }
    }
}
