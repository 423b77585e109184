/*
 * Draws the tenant plea screen: a scaffold with a back-navigating app bar whose body crossfades
 * between a loading placeholder, an error page and a scrolling list. The list is built from two
 * sources. The active pleas and categories come from the MVI state, while the history comes from a
 * LazyPagingItems pager with its own load states. User actions become OurHouseTenantPleaIntent
 * values passed to onIntent. A retry also refreshes the pager, because the state does not own the
 * history. The history section and the shimmer composables are not private, so other screens can
 * build lists with them.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.utils.clipWithRoundedBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.ourHouse.presentation.components.ClickableBanner
import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.mvi.OurHouseTenantPleaIntent
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.mvi.OurHouseTenantPleaState
import ru.sybetra.smarthome.ourHouse.utils.calculateLazyItemShape
import ru.sybetra.smarthome.ourHouse.utils.toReadableDate

/**
 * The full-screen loading placeholder draws SHIMMER_COUNT + 1 rows, so 11 rows with indexes 0 to
 * 10, and only index 10 gets the last-item shape.
 */
private const val SHIMMER_COUNT = 10

private const val TENANT_PLEA_SHIMMER_COUNT = 2

/**
 * The only route the caller passes to the screen. The caller keeps the pager, so the paging
 * refresh is handed down as a plain callback.
 */
@Composable
internal fun OurHouseTenantPleasScreen(
    state: OurHouseTenantPleaState,
    tenantPleaHistory: LazyPagingItems<TenantPleaUi>,
    onGoBack: () -> Unit,
    onIntent: (OurHouseTenantPleaIntent) -> Unit,
) {
    TenantPleasContent(
        state = state,
        tenantPleaHistory = tenantPleaHistory,
        onIntent = onIntent,
        onGoBack = onGoBack,
        onRefreshClick = { tenantPleaHistory.refresh() },
    )
}

@Composable
private fun TenantPleasContent(
    state: OurHouseTenantPleaState,
    tenantPleaHistory: LazyPagingItems<TenantPleaUi>,
    onGoBack: () -> Unit,
    onIntent: (OurHouseTenantPleaIntent) -> Unit,
    onRefreshClick: () -> Unit,
) {
    // The app bar stays pinned. It receives the list's scroll events through the Scaffold's
    // nestedScroll connection.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(id = R.string.tenant_pleas),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddingValues ->
        updateTransition(targetState = state, label = "tenantPleas").Crossfade(
            contentKey = {
                when {
                    it.isLoading -> 0
                    it.isError -> 1
                    else -> 2
                }
            },
        ) { state ->
            when {
                // The loading branch is checked before the error branch, so when both flags are
                // set the placeholder wins. Crossfade is keyed on the branch, so only a change
                // of branch starts a fade. The lambda's state parameter shadows the
                // outer one.
                state.isLoading -> {
                    TenantPleaShimmers(paddingValues)
                }

                state.isError -> {
                    // The retry button does two things. It sends OnRefresh so the state reloads
                    // its own data, and it calls the paging refresh so the history reloads too.
                    StatusPageContent.Error(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        title = stringResource(id = R.string.page_temporarily_unavailable),
                        description = stringResource(id = R.string.try_again_later),
                        buttonText = stringResource(id = R.string.update),
                        onButtonClick = {
                            onIntent(OurHouseTenantPleaIntent.OnRefresh)
                            onRefreshClick()
                        },
                    )
                }

                else -> {
                    TenantPleasSection(
                        values = paddingValues,
                        state = state,
                        items = tenantPleaHistory,
                        onCategorySelected = {
                            onIntent(OurHouseTenantPleaIntent.CategorySelect(it))
                        },
                        onHistoryItemClick = {
                            onIntent(OurHouseTenantPleaIntent.OpenTenantPleaHistory(it))
                        },
                        onTenantPleaClick = {
                            onIntent(OurHouseTenantPleaIntent.OpenActiveTenantPlea(it))
                        },
                        onBannerClick = {
                            onIntent(OurHouseTenantPleaIntent.OpenManagementCompanyInfo)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Builds one LazyColumn in a fixed order: the optional banner, then the active pleas, then the
 * categories, then the paged history. Each section adds its header item only when it has rows.
 */
@Composable
internal fun TenantPleasSection(
    values: PaddingValues,
    state: OurHouseTenantPleaState,
    items: LazyPagingItems<TenantPleaUi>,
    onCategorySelected: (CategoryUi) -> Unit,
    onHistoryItemClick: (TenantPleaUi) -> Unit,
    onTenantPleaClick: (TenantPleaUi) -> Unit,
    onBannerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = values.withDefaultContentPadding(),
    ) {
        // The emergency banner appears only when the company has a non-empty dispatcher phone. An
        // empty string hides it.
        if (state.company.dispatcherPhone.isNotEmpty()) {
            item {
                ClickableBanner(
                    text = stringResource(id = R.string.emergency_banner_text),
                    onClick = onBannerClick,
                )
            }
        }

        // The active pleas come from a plain list in the state, not from the pager, so they all
        // render at once.
        tenantPleasSection(
            items = state.tenantPleas,
            onTenantPleaClick = onTenantPleaClick,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        categoriesSection(
            items = state.categoryList,
            onCategorySelected = onCategorySelected,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        historySection(
            tenantPleas = items,
            onTenantPleaClick = onHistoryItemClick,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * Adds a header and one row for each active plea. Rows always use the active styling, with a dot
 * and a chevron.
 */
private fun LazyListScope.tenantPleasSection(
    items: List<TenantPleaUi>,
    onTenantPleaClick: (TenantPleaUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (items.isNotEmpty()) {
        item {
            // A Spacer with 16.dp padding on every side and no content takes 32dp of height, which
            // is the gap above the header.
            Spacer(modifier = Modifier.padding(16.dp))

            RainbowHeader(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.tenant_pleas),
            )
        }
    }

    // Keys carry the "tenantPlea_" prefix. The categories and the history share this LazyColumn,
    // and Compose rejects duplicate keys, so the prefix keeps a plea and a category with the same
    // id apart. Each row is clipped to 4dp corners, then rounded again by its position relative to
    // items.lastIndex.
    itemsIndexed(
        items = items,
        key = { _, item -> "tenantPlea_${item.id}" },
    ) { index, item ->
        TenantPleaItem(
            ui = item,
            isActiveTenantPlea = true,
            onTenantPleaClick = onTenantPleaClick,
            modifier = modifier
                .padding(bottom = 2.dp)
                .clip(RoundedCornerShape(4.dp))
                .clipWithRoundedBasedOnPosition(
                    index = index,
                    lastIndex = items.lastIndex,
                ),
        )
    }
}

/**
 * Adds the category rows in the same layout as the active pleas. Tapping a row passes its
 * CategoryUi to onCategorySelected, and each row ends in a chevron icon.
 */
private fun LazyListScope.categoriesSection(
    items: List<CategoryUi>,
    onCategorySelected: (CategoryUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (items.isNotEmpty()) {
        item {
            Spacer(modifier = Modifier.padding(16.dp))

            RainbowHeader(
                modifier = modifier,
                text = stringResource(id = R.string.categories),
            )
        }
    }

    // The "category_" prefix keeps these keys distinct from the plea and history keys in the same
    // list.
    itemsIndexed(
        items = items,
        key = { _, item -> "category_${item.id}" },
    ) { index, item ->
        RainbowListItem(
            text = item.title,
            modifier = modifier
                .padding(bottom = 2.dp)
                .clip(RoundedCornerShape(4.dp))
                .clipWithRoundedBasedOnPosition(
                    index = index,
                    lastIndex = items.lastIndex,
                ),
            onClick = {
                onCategorySelected(item)
            },
            trailingContent = {
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = RainbowTheme.colors.textSecondary,
                )
            },
        )
    }
}

/**
 * Adds the paged history to any LazyListScope. When isActive is true, the header is left out and
 * the rows get the active dot and chevron. The spacer above the rows stays either way.
 */
fun LazyListScope.historySection(
    tenantPleas: LazyPagingItems<TenantPleaUi>,
    onTenantPleaClick: (TenantPleaUi) -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = false
) {

    // The spacer and header are added only once the pager reports at least one item, so an empty
    // or still-loading history shows no header.
    if (tenantPleas.itemCount > 0) {
        item {
            Spacer(modifier = Modifier.padding(16.dp))

            if (!isActive)
                RainbowHeader(
                    modifier = modifier,
                    text = stringResource(id = R.string.tenant_plea_history),
                )
        }
    }

    // The key uses the item's id. If the slot at that index has not loaded yet and the pager
    // returns null, it falls back to "placeholder_<index>". Reading an index from LazyPagingItems
    // also tells the pager which position was accessed, which drives loading of further pages.
    items(
        count = tenantPleas.itemCount,
        key = { index -> "history_${tenantPleas[index]?.id ?: "placeholder_$index"}" },
    ) { index ->
        val isLastItem = index == tenantPleas.itemCount - 1 &&
                tenantPleas.loadState.append is LoadState.NotLoading &&
                tenantPleas.loadState.append.endOfPaginationReached
        val item = tenantPleas[index]
        // A null slot renders nothing, so a row that is still loading takes no space until its
        // data arrives.
        if (item != null) {
            TenantPleaItem(
                ui = item,
                isActiveTenantPlea = isActive,
                onTenantPleaClick = { onTenantPleaClick(it) },
                modifier = modifier
                    .padding(bottom = 2.dp)
                    .calculateLazyItemShape(
                        isFirstItem = index == 0,
                        isLastItem = isLastItem,
                    ),
            )
        }
    }

    // While the next page loads, a footer with a spinner and text is added. Append is checked
    // first, so if append and refresh are both loading, only the footer shows.
    if (tenantPleas.loadState.append is LoadState.Loading) {
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 1.dp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        Text(text = stringResource(id = ru.sybetra.smarthome.R.string.list_loading))
                    }
                }
            }
        }
    } else if (tenantPleas.loadState.refresh is LoadState.Loading) {
        // A refresh in progress adds a block of history shimmers at the end of the list instead of
        // the footer.
        item {
            TenantPleaHistoryShimmer()
        }
    }
}

/**
 * The placeholder shown while the state is loading. Its padding comes from getContentPadding, so
 * its 11 shimmer rows line up with where the real list content would start.
 */
@Composable
internal fun TenantPleaShimmers(
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
) {
    ShimmerProvider {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues.getContentPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            repeat(SHIMMER_COUNT + 1) { index ->
                ShimmerRainbowListItem(
                    200.dp,
                    Modifier
                        .padding(bottom = 2.dp)
                        .calculateLazyItemShape(
                            isFirstItem = index == 0,
                            isLastItem = index == SHIMMER_COUNT,
                        ),
                    100.dp,
                )
            }
        }
    }
}

/**
 * One list row for a plea. If categoryTitle is empty, the label falls back to a placeholder
 * string. The description fills the tenant_plea format with the localised status text and the
 * creation date in "dd.MM.yyyy" form. toReadableDate takes the Android Context, which is read from
 * LocalContext.
 */
@Composable
private fun TenantPleaItem(
    ui: TenantPleaUi,
    isActiveTenantPlea: Boolean,
    onTenantPleaClick: (TenantPleaUi) -> Unit,
    modifier: Modifier = Modifier
) {
    val context: Context = LocalContext.current
    RainbowListItem(
        text = ui.categoryTitle.takeIf { it.isNotEmpty() }
            ?: run { stringResource(id = R.string.tenant_plea_placeholder) },
        modifier = modifier,
        supportingText = stringResource(
            id = R.string.tenant_plea,
            stringResource(ui.status.resId),
            ui.dateCreated.toReadableDate(context, "dd.MM.yyyy")
        ),
        leadingContent = if (isActiveTenantPlea) {
            {
                // Only active pleas get the 8dp round dot as leading content. History rows pass
                // null, so they have no leading slot.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(RainbowTheme.colors.textSecondary),
                )
            }
        } else null,
        trailingContent = {
            if (isActiveTenantPlea) {
                // The chevron appears only on active pleas. History rows stay clickable through
                // onClick even though they show no chevron.
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = RainbowTheme.colors.textSecondary,
                )
            }
        },
        onClick = { onTenantPleaClick(ui) },
    )
}

/**
 * Three shimmer rows standing in for history items, with the first and last rows given the end
 * shapes. With isFirst, the block takes the screen's content padding built from an empty
 * PaddingValues, which is 32dp top and 16dp sides. Otherwise it only indents 16dp on each side, to
 * match rows already inside the list.
 */
@Composable
internal fun TenantPleaHistoryShimmer(
    modifier: Modifier = Modifier,
    isFirst: Boolean = false,
) {
    ShimmerProvider {
        Column(
            modifier = modifier
                .fillMaxSize()
                .then(
                    if (isFirst) {
                        Modifier.padding(PaddingValues().getContentPadding())
                    } else {
                        Modifier.padding(horizontal = 16.dp)
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            repeat(3) { index ->
                ShimmerRainbowListItem(
                    200.dp,
                    Modifier
                        .padding(bottom = 2.dp)
                        .calculateLazyItemShape(
                            isFirstItem = index == 0,
                            isLastItem = index == 2,
                        ),
                    100.dp,
                )
            }
        }
    }
}

/**
 * Combines fixed side insets with the scaffold's top inset plus 32dp. For example, a top inset of
 * 64dp gives 96dp of top padding. The scaffold's bottom inset is always dropped in favour of zero.
 */
private fun PaddingValues.getContentPadding() =
    PaddingValues(
        start = 16.dp,
        top = 32.dp + calculateTopPadding(),
        end = 16.dp,
        bottom = 0.dp
    )

@Preview(showBackground = false)
@Composable
private fun TenantPleaScreenPreview() {
    SmarthomeTheme {
    }
}
