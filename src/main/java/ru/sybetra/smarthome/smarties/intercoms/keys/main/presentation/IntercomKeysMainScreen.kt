/*
 * Renders the intercom keys screen: a top app bar over either a connection error page or a
 * scrolling list of intercoms, each showing its key count. The screen decides what to show from
 * two sources, the screen state and the paging load state, and merges them into single loading and
 * error flags. The error page takes priority over loading, and loading replaces the whole list
 * with one shimmer row. Each row forwards its intercom to onIntercomSelected, and refresh and back
 * actions are passed straight through to the caller.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.flowOf

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomListItem
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.helpers.paging.isInitialLoadError
import ru.sybetra.smarthome.helpers.paging.isLoading
import ru.sybetra.smarthome.models.Intercom

/**
 * Stateless screen: all data and events come from parameters, so the caller owns paging, refresh
 * and navigation.
 */
@Composable
fun IntercomKeysMainScreen(
    intercomsWithKeysCount: LazyPagingItems<Pair<Intercom, Int>>,
    state: IntercomKeysMainScreenState,
    onIntercomSelected: (Intercom) -> Unit,
    onRefresh: () -> Unit,
    onGoBack: () -> Unit,
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Loading shows if either the screen state or the paging items report loading, so one
    // finishing early does not reveal a partial list.
    val showLoading = state.areKeysLoading || intercomsWithKeysCount.isLoading()
    // Either error source alone switches the whole content to the error page, even when some items
    // are already loaded.
    val showError = state.isError || intercomsWithKeysCount.isInitialLoadError()

    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(ru.sybetra.smarthome.R.string.keys),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { pv ->
        if (showError) {
            // The retry action calls onRefresh; the scaffold padding keeps the page below the app
            // bar.
            StatusPageContent.ConnectionError(
                modifier = Modifier
                    .padding(pv)
                    .fillMaxSize(),
                onAction = onRefresh,
            )
        } else {
            // The content lambda is remembered on the loading flag, the paging items and the
            // callback, so the item list is rebuilt only when one of these changes.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = pv.withDefaultContentPadding(16.dp, 16.dp, 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = remember(showLoading, intercomsWithKeysCount, onIntercomSelected) {
                    {
                        // The spacer and image are always the first two items, in both the loading
                        // and loaded cases.
                        item { Spacer(Modifier.height(16.dp)) }
                        item { StatusPageContent.IntercomsImage(Modifier.size(148.dp)) }

                        // While loading, only one shimmer row is shown, not one per expected item.
                        // Once loaded, rows are keyed by the intercom's uniqueId, so two intercoms
                        // sharing an id would break the list. A null item, such as a paging
                        // placeholder, leaves its slot empty.
                        if (showLoading) item { Shimmers() }
                        else items(
                            count = intercomsWithKeysCount.itemCount,
                            key = intercomsWithKeysCount.itemKey { it.first.uniqueId },
                        ) { index ->
                            val item = intercomsWithKeysCount[index] ?: return@items

                            // The clip gets the row's index and the last index, so its shape can
                            // depend on position. With three intercoms, the last index is 2.
                            val modifier = Modifier
                                .clipWithBubbleBasedOnPosition(index, intercomsWithKeysCount.itemCount - 1)

                            // The click lambda is remembered per item and callback, so a
                            // recomposed row keeps the same lambda instance.
                            IntercomItem(
                                modifier = modifier,
                                intercom = item.first,
                                keysCount = item.second,
                                onClick = remember(onIntercomSelected, item) { { onIntercomSelected(item.first) } },
                            )
                        }
                    }
                },
            )
        }
    }
}

/**
 * A list row with the intercom preview, its title (empty when null) and address, and on the right
 * the key count followed by a chevron.
 */
@Composable
fun IntercomItem(
    modifier: Modifier = Modifier,
    intercom: Intercom,
    keysCount: Int,
    onClick: () -> Unit,
) {
    IntercomListItem(
        modifier = modifier,
        previewImageUrl = intercom.previewUrl,
        title = intercom.title ?: "",
        subtitle = intercom.address,
        onClick = onClick,
        trailingContent = {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The count is shown as a plain number, so zero keys displays as "0".
                Text(
                    modifier = Modifier.padding(end = 8.dp),
                    text = keysCount.toString(),
                    style = RainbowTheme.typography.bodyLarge,
                    color = RainbowTheme.colors.textSecondary,
                )
                // The icon is decorative, so it has no content description.
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_chevron_right),
                    contentDescription = null,
                    tint = RainbowTheme.colors.textSecondary,
                )
            }
        },
    )
}

/**
 * A single empty list item wrapped in ShimmerProvider stands in as the loading placeholder.
 */
@Composable
private fun Shimmers() = ShimmerProvider {
    IntercomListItem(
        previewImageUrl = "",
        title = "",
        subtitle = "",
        onClick = { },
        trailingContent = {},
    )
}

@PreviewPortraitLandscape
@Composable
private fun IntercomKeysMainScreenPortraitPreview() {
    SmarthomeTheme {
        // Empty paging data with a default state renders the header image and no rows.
        IntercomKeysMainScreen(
            intercomsWithKeysCount = flowOf(PagingData.empty<Pair<Intercom,Int>>()).collectAsLazyPagingItems(),
            state = IntercomKeysMainScreenState(),
            onIntercomSelected = {},
            onRefresh = {},
            onGoBack = {},
        )
    }
}
