/*
 * Renders the smart intercom main screen: a scaffold with a pinned top app bar whose body switches
 * among a shimmer placeholder, a connection-error page and a grid of menu bubbles followed by
 * paged intercom cards. Loading and error are each derived by combining the paging refresh state
 * with flags from IntercomsMainState. Loading is tested first, so it wins over error. Menu rows
 * appear only when the state's feature set allows them, and every tap is passed straight to a
 * caller-supplied callback, so the screen keeps no state of its own beyond the scroll behavior.
 * The shimmer layout repeats the real grid's columns, padding and spacing, and two previews render
 * the loaded and loading variants with fixed data.
 */
package ru.sybetra.smarthome.smarties.intercoms.main.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.calculateColumns
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.models.Relay
import ru.sybetra.smarthome.smarties.intercoms.common.components.openableIntercomCards
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.getMockIntercomsList
import ru.sybetra.smarthome.smarties.intercoms.common.presentation.IntercomsMainState
import ru.sybetra.smarthome.smarties.intercoms.main.domain.IntercomFeature

/**
 * Holds no data of its own: everything shown comes from state and intercoms, every action leaves
 * through a callback, and onRefresh is the only way out of the error page.
 */
@Composable
fun IntercomsMainScreen(
    state: IntercomsMainState,
    intercoms: LazyPagingItems<Intercom>,
    areFreeHandsAvailable: Boolean,
    onIntercomsManagementClick: () -> Unit,
    onShareAccessClick: () -> Unit,
    onTemporaryAccessClick: () -> Unit,
    onKeysClick: () -> Unit,
    onEntryByFaceClick: () -> Unit,
    onFreeHandsClick: () -> Unit,
    onIntercomCardClick: (Intercom) -> Unit,
    onOpenBtnClick: (Intercom, Relay?) -> Unit,
    onRefresh: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The behavior's nestedScrollConnection is attached to the Scaffold modifier below. Without
    // that modifier the app bar would receive no scroll events from the grid. A pinned behavior
    // keeps the bar from collapsing.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Either source alone is enough to show shimmer. For example, a finished paging refresh with
    // state.isLoading still true keeps the placeholders up. Only the refresh state is read, so
    // loading further pages does not replace the grid.
    val isLoading = intercoms.loadState.refresh is LoadState.Loading ||
        state.isLoading
    // Error is derived the same way from the paging refresh state and state.isError. Because the
    // when below checks isLoading first, a state that is both loading and failed shows shimmer,
    // not the error page.
    val isError = intercoms.loadState.refresh is LoadState.Error ||
        state.isError
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.smart_intercom),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddings ->
        when {
            // This branch must stay ahead of the error branch to keep the precedence described
            // above.
            isLoading -> ShimmerLayout(paddings)
            isError -> {
                // The error page fills the area inside the scaffold paddings, so it never sits
                // under the app bar. Its retry action is delegated entirely to onRefresh.
                StatusPageContent.ConnectionError(
                    modifier = Modifier
                        .padding(paddings)
                        .fillMaxSize(),
                    onRefresh = onRefresh,
                )
            }

            else -> {
                // The column count comes from calculateColumns. Every padding argument and both
                // arrangements use CARD_SPACING, so cards sit 16dp apart in both directions.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(calculateColumns()),
                    contentPadding = paddings.withDefaultContentPadding(
                        CARD_SPACING.dp,
                        CARD_SPACING.dp,
                        CARD_SPACING.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
                    horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
                ) {
                    // maxCurrentLineSpan makes this item take the rest of its row whatever the
                    // column count. The menu bubble is therefore full width even when the cards
                    // below share a row.
                    item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                        RainbowBubble(modifier = Modifier.padding(top = CARD_SPACING.dp)) {
                            // The management row appears only when at least one personal intercom
                            // exists; an empty list omits it.
                            if (state.personalIntercoms.isNotEmpty()) {
                                ClickableMenuItem(
                                    titleRes = R.string.intercom_management,
                                    iconRes = R.drawable.ic_m_outline_intercom,
                                    onClick = onIntercomsManagementClick,
                                )
                            }
                            // Each feature row depends only on membership in state.features. If no
                            // row applies, the bubble is still emitted, just with no rows.
                            if (state.features.contains(IntercomFeature.SHARE_ACCESS)) {
                                ClickableMenuItem(
                                    titleRes = R.string.share_access,
                                    iconRes = R.drawable.ic_m_outline_share,
                                    onClick = onShareAccessClick,
                                )
                            }
                            if (state.features.contains(IntercomFeature.TEMPORARY_ACCESS)) {
                                ClickableMenuItem(
                                    titleRes = R.string.temporary_access,
                                    iconRes = R.drawable.ic_m_outline_user_time,
                                    onClick = onTemporaryAccessClick,
                                )
                            }
                        }
                    }
                    // The second bubble also spans the full row and adds bottom padding, which
                    // separates it from the first intercom card.
                    item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                        RainbowBubble(
                            modifier = Modifier.padding(
                                top = CARD_SPACING.dp,
                                bottom = CARD_SPACING.dp,
                            ),
                        ) {
                            if (state.features.contains(IntercomFeature.KEYS)) {
                                ClickableMenuItem(
                                    titleRes = R.string.keys,
                                    iconRes = R.drawable.ic_m_outline_key,
                                    onClick = onKeysClick,
                                )
                            }
                            if (state.features.contains(IntercomFeature.ENTRY_BY_FACE)) {
                                ClickableMenuItem(
                                    titleRes = R.string.entry_by_face,
                                    iconRes = R.drawable.ic_m_outline_face_unlock,
                                    onClick = onEntryByFaceClick,
                                )
                            }
                            // Free hands needs both the feature flag and areFreeHandsAvailable. If
                            // either is false, the row is hidden.
                            if (
                                state.features.contains(IntercomFeature.FREE_HANDS) &&
                                areFreeHandsAvailable
                            ) {
                                ClickableMenuItem(
                                    titleRes = R.string.free_hands,
                                    iconRes = R.drawable.ic_m_outline_free_hand,
                                    onClick = onFreeHandsClick,
                                )
                            }
                        }
                    }
                    // Cards are added to the same grid scope after the two bubbles, so they flow
                    // into the fixed columns below the full-width menu. Card taps and open-button
                    // taps are routed to the two card callbacks.
                    openableIntercomCards(
                        intercoms = intercoms,
                        intercomsState = state.intercomsState,
                        onCardClick = onIntercomCardClick,
                        onOpenBtnClick = onOpenBtnClick,
                    )
                }
            }
        }
    }
}

/**
 * The title string is also used as the content description for both icons, so each icon is
 * announced by the row's title.
 */
@Composable
private fun ClickableMenuItem(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
) {
    // The leading icon is tinted with textPrimary, while the trailing chevron uses the dimmer
    // textSecondary.
    RainbowListItem(
        title = stringResource(titleRes),
        onClick = onClick,
        leading = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(titleRes),
                tint = RainbowTheme.colors.textPrimary,
            )
        },
        trailing = {
            Icon(
                painter = painterResource(R.drawable.ic_m_outline_chevron_right),
                contentDescription = stringResource(titleRes),
                tint = RainbowTheme.colors.textSecondary,
            )
        },
    )
}

/**
 * Uses exactly the grid parameters of the loaded branch, so placeholders occupy the same positions
 * when real content replaces them.
 */
@Composable
private fun ShimmerLayout(paddings: PaddingValues) {
    // ShimmerProvider wraps the whole grid, so every placeholder inside it is drawn by the same
    // provider.
    ShimmerProvider {
        LazyVerticalGrid(
            columns = GridCells.Fixed(calculateColumns()),
            contentPadding = paddings.withDefaultContentPadding(
                CARD_SPACING.dp,
                CARD_SPACING.dp,
                CARD_SPACING.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
            horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
        ) {
            // The row counts here are fixed at three and four. They do not follow state.features,
            // so the loaded bubbles may have a different number of rows.
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                RainbowBubble(modifier = Modifier.padding(top = CARD_SPACING.dp)) {
                    // Headline widths alternate between 100dp and 60dp so the placeholder rows do
                    // not look identical.
                    ShimmerMenuItem(headlineWidth = SHIMMER_HEADLINE_WIDTH_LONG.dp)
                    ShimmerMenuItem(headlineWidth = SHIMMER_HEADLINE_WIDTH_SHORT.dp)
                    ShimmerMenuItem(headlineWidth = SHIMMER_HEADLINE_WIDTH_LONG.dp)
                }
            }
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                RainbowBubble(
                    modifier = Modifier.padding(
                        top = CARD_SPACING.dp,
                        bottom = CARD_SPACING.dp,
                    ),
                ) {
                    ShimmerMenuItem(headlineWidth = SHIMMER_HEADLINE_WIDTH_LONG.dp)
                    ShimmerMenuItem(headlineWidth = SHIMMER_HEADLINE_WIDTH_LONG.dp)
                    ShimmerMenuItem(headlineWidth = SHIMMER_HEADLINE_WIDTH_LONG.dp)
                    ShimmerMenuItem(headlineWidth = SHIMMER_HEADLINE_WIDTH_SHORT.dp)
                }
            }
            // Four placeholder cards, one cell each. With two columns, for example, they fill two
            // rows.
            items(4) {
                ShimmerIntercomCard()
            }
        }
    }
}

/**
 * The fixed 56dp height and the 24dp clipped spacer stand in for a menu row's height and icon.
 */
@Composable
private fun ShimmerMenuItem(headlineWidth: Dp) {
    ShimmerRainbowListItem(
        headlineWidth = headlineWidth,
        modifier = Modifier.height(56.dp),
        leadingContent = {
            Spacer(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RainbowTheme.shapes.rShapeS.shape),
            )
        },
    )
}

/**
 * Kept as a plain number and turned into dp at each use. Changing it updates grid padding, spacing
 * and bubble padding in both the loaded and shimmer layouts at once.
 */
private const val CARD_SPACING = 16
/**
 * The widths used for long and short placeholder headlines, in dp.
 */
private const val SHIMMER_HEADLINE_WIDTH_LONG = 100
private const val SHIMMER_HEADLINE_WIDTH_SHORT = 60

/**
 * isLoading is false, and PagingData.from supplies the list already loaded, so this preview can
 * reach the grid branch. flowOf emits that single PagingData once.
 */
@PreviewPortraitLandscape
@Composable
fun IntercomsMainScreenPreview() {
    SmarthomeTheme {
        IntercomsMainScreen(
            state = IntercomsMainState(isLoading = false, intercomsCount = 1),
            intercoms = flowOf(
                PagingData.from(getMockIntercomsList().take(1)),
            ).collectAsLazyPagingItems(),
            areFreeHandsAvailable = true,
            onIntercomsManagementClick = {},
            onShareAccessClick = {},
            onTemporaryAccessClick = {},
            onKeysClick = {},
            onEntryByFaceClick = {},
            onFreeHandsClick = {},
            onIntercomCardClick = {},
            onOpenBtnClick = { _, _ -> },
            onRefresh = {},
            onGoBack = {},
        )
    }
}

/**
 * isLoading = true forces the shimmer branch whatever the paging state is. emptyFlow never emits,
 * so no cards are ever supplied.
 */
@PreviewPortraitLandscape
@Composable
fun IntercomsMainScreenShimmersPreview() {
    SmarthomeTheme {
        IntercomsMainScreen(
            state = IntercomsMainState(isLoading = true),
            intercoms = emptyFlow<PagingData<Intercom>>().collectAsLazyPagingItems(),
            areFreeHandsAvailable = true,
            onIntercomsManagementClick = {},
            onShareAccessClick = {},
            onTemporaryAccessClick = {},
            onKeysClick = {},
            onEntryByFaceClick = {},
            onFreeHandsClick = {},
            onIntercomCardClick = {},
            onOpenBtnClick = { _, _ -> },
            onRefresh = {},
            onGoBack = {},
        )
    }
}
