/*
 * Renders the screen for choosing a BLE intercom: a Scaffold with a pinned app bar whose body
 * crossfades between a shimmer placeholder, an error page and a grid of intercom cards, all chosen
 * from ChooseBleIntercomScreenState. The loading flag decides between the shimmer and the other
 * two states, and the error flag only matters once loading is false. The shimmer and the grid both
 * take their column count from countColumns, so the placeholder has the same number of columns as
 * the real list. Taps on cards, refresh and back are only passed upward through the callbacks; the
 * screen holds no state of its own.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.components.BleIntercomCard
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.components.BleIntercomCardShimmer
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.model.BleIntercomItem
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.StatusPageContent

@Composable
fun ChooseBleIntercomScreen(
    modifier: Modifier = Modifier,
    state: ChooseBleIntercomScreenState,
    onClickRefresh: () -> Unit,
    onClickIntercom: (intercomId: Int) -> Unit,
    onGoBack: () -> Unit
) {
    // The same scroll behavior is passed to the app bar and attached to the Scaffold through
    // nestedScroll, so scrolling in the body reaches the app bar; if either link is removed, the
    // app bar stops reacting to scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                RainbowAppBar(
                    title = stringResource(R.string.free_hands),
                    onBackClick = onGoBack,
                    scrollBehavior = scrollBehavior
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        Crossfade(
            targetState = state.isLoading,
            label = "Intercoms shimmer crossfade"
        ) { isLoading ->
            if (isLoading) {
                // Only the top of innerPadding matters here, because the Row inside replaces the
                // horizontal padding with its own 16dp.
                BleIntercomShimmers(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(innerPadding)
                )
            } else {
                // The error page is reachable only when isLoading is false, so a state with both
                // flags set shows the shimmer.
                if (state.isError) {
                    StatusPageContent.Error(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        title = stringResource(R.string.title_something_wrong),
                        description = stringResource(R.string.description_something_wrong_try_refresh),
                        onButtonClick = onClickRefresh
                    )
                } else {
                    // The horizontal padding is a fixed 16dp rather than the Scaffold's start and
                    // end insets, and the bottom adds 36dp so the last row can scroll clear of the
                    // bottom inset.
                    BleIntercomList(
                        values = PaddingValues(
                            start = 16.dp,
                            end = 16.dp,
                            top = innerPadding.calculateTopPadding(),
                            bottom = innerPadding.calculateBottomPadding() + 36.dp
                        ),
                        list = state.bleIntercomItems,
                        onClickIntercom = onClickIntercom
                    )
                }
            }
        }
    }
}

@Composable
private fun BleIntercomList(
    values: PaddingValues,
    list: List<BleIntercomItem>,
    onClickIntercom: (intercomId: Int) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(countColumns()),
        contentPadding = values,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // GridItemSpan(maxLineSpan) makes this first item fill a whole row, whatever the column
        // count, before the cards start.
        item(
            span = { GridItemSpan(maxLineSpan) },
            content = ComposableSingletonsChooseBleIntercomScreenKt.lambda1
        )

        // Ids are used as lazy keys, so they must be unique in the list, because Compose rejects
        // duplicate keys. The click lambda is remembered per callback and item, and a null address
        // falls back to the unknown-address string.
        items(
            items = list,
            key = BleIntercomItem::id
        ) { item ->

            BleIntercomCard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                address = item.address ?: stringResource(R.string.unknown_address),
                previewURL = item.previewUrl,
                onClick = remember(onClickIntercom, item) {
                    { onClickIntercom(item.id) }
                }
            )
        }
    }
}

@Composable
private fun BleIntercomShimmers(
    modifier: Modifier = Modifier
) {
    val columnsCount = countColumns()

    // With wrapContentHeight(unbounded = true), the Row can measure taller than the space it is
    // given instead of squeezing the placeholder cards.
    Row(
        modifier = modifier
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            )
            .wrapContentHeight(unbounded = true),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        repeat(columnsCount) {
            // weight(1f) gives each placeholder column an equal share of the row width, minus the
            // 16dp gaps.
            Column(modifier = Modifier.weight(1f)) {
                // The 44dp spacer pushes the placeholder cards down, so they start below the top
                // of the body.
                Spacer(Modifier.height(44.dp))
                BleIntercomCardShimmer()
                Spacer(Modifier.height(16.dp))
                BleIntercomCardShimmer()
            }
        }
    }
}

@Composable
private fun countColumns(): Int {
    // screenWidthDp comes from the current configuration, so the count is read again after a
    // configuration change such as rotation.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Integer division rounds down, then the result is raised to at least 2: 360dp gives 2, 600dp
    // gives 3, and 300dp gives 1, which becomes 2.
    return (screenWidth / DEFAULT_CARD_WIDTH_DP).coerceAtLeast(MIN_COLUMNS_COUNT)
}

@Composable
@Preview
private fun ChooseBleIntercomScreenPreview() {
    SmarthomeTheme {
        // With isLoading set to true, the preview shows the shimmer branch.
        ChooseBleIntercomScreen(
            state = ChooseBleIntercomScreenState(
                isLoading = true,
                isError = false,
                bleIntercomItems = emptyList()
            ),
            onClickRefresh = {},
            onClickIntercom = {},
            onGoBack = {}
        )
    }
}

private const val DEFAULT_CARD_WIDTH_DP = 180

private const val MIN_COLUMNS_COUNT = 2
