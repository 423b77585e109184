/*
 * Builds the camera monitoring screen: a two-column grid with a full-width share row above a paged
 * list of cameras, under a search app bar whose expanded area shows search results.
 * VideoMonitoringMainScreen turns the content callbacks into VideoMonitoringIntent values for a
 * single onIntent sink. Back and shared-cameras clicks are passed through unchanged. The paged
 * list switches between shimmer placeholders, a full-width retry block and real cards, driven by
 * the LazyPagingItems load state. The search area picks among a prompt, an empty result, an error,
 * loading placeholders and a result grid, based on SearchedCamerasState. The main grid and the
 * search grid each keep their own saved scroll state.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.flowOf
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.RainbowSearchAppBar
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.device.camera.CameraCard
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.helpers.paging.isInitialLoadError
import ru.sybetra.smarthome.helpers.paging.isInitialLoading
import ru.sybetra.smarthome.videoMonitoring.main.presentation.intent.VideoMonitoringIntent
import ru.sybetra.smarthome.videoMonitoring.main.presentation.model.CameraUi
import ru.sybetra.smarthome.videoMonitoring.main.presentation.state.SearchedCamerasState
import ru.sybetra.smarthome.videoMonitoring.main.presentation.state.VideoMonitoringState

/**
 * Used both as the fixed column count and as the span of full-width rows, so a span of MAX_COLUMN
 * always covers a whole row; changing it changes both together.
 */
private const val MAX_COLUMN = 2

/**
 * Wraps each typed callback into the matching intent; for example, typing "ab" in the search field
 * sends SearchChange("ab"). A refresh in the search area sends RefreshSearch. The main list's
 * retry instead calls the paging items' refresh directly inside camerasSection.
 */
@Composable
fun VideoMonitoringMainScreen(
    state: VideoMonitoringState,
    cameras: LazyPagingItems<CameraUi>,
    onBackClick: () -> Unit,
    onSharedCamerasClick: () -> Unit,
    onMotionDetectionClick: () -> Unit,
    onIntent: (VideoMonitoringIntent) -> Unit,
) {
    VideoMonitoringMainContent(
        state = state,
        cameras = cameras,
        onBackBtnClick = onBackClick,
        onSharedCamerasBtnClick = onSharedCamerasClick,
        onMotionDetectionBtnClick = onMotionDetectionClick,
        onChangeExpandedSearch = { onIntent(VideoMonitoringIntent.ChangeExpandedSearch(it)) },
        onSearchChange = { onIntent(VideoMonitoringIntent.SearchChange(it)) },
        onCameraClick = { onIntent(VideoMonitoringIntent.CameraClick(it)) },
        onCameraFromSearchClick = { onIntent(VideoMonitoringIntent.CameraFromSearchClick(it)) },
        onRefreshClick = { onIntent(VideoMonitoringIntent.RefreshSearch) },
    )
}

/**
 * Stateless layout that takes all data from state and cameras and reports every user action
 * through the given lambdas.
 */
@Composable
internal fun VideoMonitoringMainContent(
    state: VideoMonitoringState,
    cameras: LazyPagingItems<CameraUi>,
    onBackBtnClick: () -> Unit,
    onSharedCamerasBtnClick: () -> Unit,
    onMotionDetectionBtnClick: () -> Unit,
    onChangeExpandedSearch: (Boolean) -> Unit,
    onSearchChange: (String) -> Unit,
    onCameraClick: (CameraUi) -> Unit,
    onCameraFromSearchClick: (CameraUi) -> Unit,
    onRefreshClick: () -> Unit,
) {
    // rememberSaveable with LazyGridState.Saver keeps the first visible item and its offset across
    // configuration changes and saved-state restoration.
    val gridState = rememberSaveable(saver = LazyGridState.Saver) {
        LazyGridState()
    }
    // Kept here rather than inside SearchedCamerasContent because the search grid is composed only
    // in one branch of its when. Hoisting the state lets the scroll position survive while the
    // search area shows a prompt, an error or an empty result, and keeps it apart from the main
    // grid.
    val searchGridState = rememberSaveable(saver = LazyGridState.Saver) {
        LazyGridState()
    }

    // Both onChangeSearchTextClick and onSearchTextChange report to onSearchChange. The trailing
    // lambda supplies the body shown for an active search, whose visibility follows
    // state.isShowSearchCameras.
    Scaffold(
        topBar = {
            RainbowSearchAppBar(
                title = stringResource(R.string.cctv),
                query = state.searchedCamerasState.query,
                backgroundColor = RainbowTheme.colors.bgSecondary,
                expanded = state.isShowSearchCameras,
                searchPlaceholder = stringResource(R.string.map_search),
                onQueryChange = onSearchChange,
                onSearch = onSearchChange,
                onExpandedChange = onChangeExpandedSearch,
                onBackButtonClick = onBackBtnClick,
                expandedContent = {
                // imePadding shrinks the results area by the keyboard height, so the last rows
                // stay reachable while the keyboard is open.
                SearchedCamerasContent(
                    state = state.searchedCamerasState,
                    searchGridState = searchGridState,
                    onCameraClick = onCameraFromSearchClick,
                    onRefreshClick = onRefreshClick,
                    modifier = Modifier
                        .fillMaxSize()
                        .imePadding(),
                )
            })
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPaddingValues ->
        ShimmerProvider {
            // Starts from the Scaffold's inner padding, which accounts for the top bar, and
            // applies the 16 dp side, 32 dp top and 16 dp bottom values. Without it the first row
            // would sit under the app bar.
            val contentPadding = innerPaddingValues
                .withDefaultContentPadding(
                    start = 16.dp, end = 16.dp,
                    top = 32.dp,
                    bottom = 16.dp,
                )

            // Cells are 16 dp apart in both directions, and each of the two columns takes half of
            // the width left after the padding and the gap.
            LazyVerticalGrid(
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                columns = GridCells.Fixed(MAX_COLUMN),
                contentPadding = contentPadding,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The extra 16 dp bottom padding adds to the grid's 16 dp spacing, so the share
                // row stands 32 dp above the first camera row.
                sharedCamerasItem(
                    onClick = onSharedCamerasBtnClick,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth(),
                )
                camerasSection(
                    cameras = cameras,
                    onClick = onCameraClick,
                )
            }
        }
    }
}

/**
 * Adds one grid item whose span equals MAX_COLUMN, so the row stretches across both columns
 * instead of taking a single cell. It has no key, so its identity comes from its position.
 */
internal fun LazyGridScope.sharedCamerasItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    item(span = { GridItemSpan(MAX_COLUMN) }) {
        ActionItem(
            title = stringResource(R.string.share_button),
            iconResId = R.drawable.ic_m_outline_share,
            onClick = onClick,
            modifier = modifier,
        )
    }
}

/**
 * Same full-width row layout as sharedCamerasItem, with the motion detection label and run icon.
 */
private fun LazyGridScope.motionDetectionItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    item(span = { GridItemSpan(MAX_COLUMN) }) {
        ActionItem(
            title = stringResource(R.string.motion_detection),
            iconResId = R.drawable.ic_m_outline_run,
            onClick = onClick,
            modifier = modifier,
        )
    }
}

/**
 * clip is applied after the caller's modifier, so the rounded 16 dp shape cuts the visible item
 * and not any outer padding the caller added. The trailing icon has a null contentDescription, so
 * accessibility services read only the title.
 */
@Composable
private fun ActionItem(
    title: String,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RainbowListItem(
        title = title,
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
        onClick = onClick,
        trailing = {
            Icon(painter = painterResource(id = iconResId), contentDescription = null)
        },
        colors = RainbowListItemDefaults.colors(
            headlineColor = RainbowTheme.colors.textPrimary,
        ),
    )
}

/**
 * Order matters: the initial-load check runs before the error check, and the real items are
 * emitted only when neither applies. While loading, and on error, no camera cards are added at
 * all.
 */
internal fun LazyGridScope.camerasSection(
    cameras: LazyPagingItems<CameraUi>,
    onClick: (CameraUi) -> Unit,
) {
    when {
        cameras.isInitialLoading() -> {
            // Six shimmer placeholders fill three rows of two columns, keyed by index 0..5.
            items(count = 6, key = { it }) {
                PlaceholderCameraCard()
            }
        }

        cameras.isInitialLoadError() -> {
            // The retry block spans both columns. Its button calls refresh on the paging items,
            // which reloads from the first page without sending an intent.
            item(span = { GridItemSpan(MAX_COLUMN) }) {
                ErrorLoadCameras(
                    onRefreshClick = cameras::refresh,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }

        else -> {
            // Indexing cameras[index] also tells Paging which position is being shown, which is
            // how further pages get requested as the user scrolls. itemKey uses the camera number
            // for loaded items; for positions that are not loaded yet, the library supplies its
            // own placeholder key.
            items(
                count = cameras.itemCount,
                key = cameras.itemKey { it.number },
            ) { index ->
                val camera = cameras[index]
                // A null entry is a position whose data has not loaded yet; the cell is left empty
                // rather than drawing a card.
                if (camera == null) {
                    return@items
                }
                // aspectRatio(1f) sets the card's height equal to its column width, so every card
                // is square.
                CameraCard(
                    title = camera.title,
                    address = camera.address,
                    preview = camera.preview,
                    onClick = { onClick(camera) },
                    modifier = Modifier.aspectRatio(1f),
                )
            }
        }
    }
}

/**
 * Shows a centered two-line failure message with an update button. The 42 dp vertical padding sets
 * the block's height within the grid row.
 */
@Composable
internal fun ErrorLoadCameras(onRefreshClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 42.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.failed_load_device_list),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.labelLarge,
        )
        Text(
            text = stringResource(R.string.bt_meter_try_later_create_address),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyMedium,
        )
        // Separates the message text from the button by 16 dp.
        Spacer(modifier = Modifier.height(16.dp))
        RainbowTextButton(text = stringResource(R.string.update), onClick = onRefreshClick)
    }
}

/**
 * Preview of the failure block on a plain background with a no-op retry.
 */
@Composable
@Preview(showBackground = true)
private fun ErrorLoadCamerasPreview() {
    SmarthomeTheme {
        ErrorLoadCameras(
            onRefreshClick = {},
            modifier = Modifier,
        )
    }
}

/**
 * Branches are tried in order, so an earlier flag wins. If isEmptyResult and isError were both
 * true, the "nothing found" prompt would show and the error page would not. Only the final branch
 * composes the grid that uses searchGridState.
 */
@Composable
internal fun SearchedCamerasContent(
    state: SearchedCamerasState,
    searchGridState: LazyGridState,
    onCameraClick: (CameraUi) -> Unit,
    onRefreshClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ShimmerProvider {
        when {
            state.isNoStartedSearchCameras -> {
                SearchInfo(
                    text = stringResource(R.string.enter_address_or_camera_name),
                    modifier = modifier,
                )
            }

            state.isEmptyResult -> {
                SearchInfo(
                    text = stringResource(R.string.nothing_found_try_changing_query),
                    modifier = modifier,
                )
            }

            state.isError -> {
                SearchError(
                    onRefreshClick = onRefreshClick,
                    modifier = modifier,
                )
            }

            else -> {
                // Padding starts from zero and applies 16 dp sides, a 24 dp top and a 16 dp
                // bottom, which is less top space than the main grid's 32 dp.
                LazyVerticalGrid(
                    modifier = modifier,
                    columns = GridCells.Fixed(MAX_COLUMN),
                    state = searchGridState,
                    contentPadding = PaddingValues(horizontal = 0.dp)
                        .withDefaultContentPadding(
                            start = 16.dp, end = 16.dp,
                            top = 24.dp,
                            bottom = 16.dp,
                        ),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Loading swaps the results for placeholders inside the same grid, so
                    // searchGridState and the column layout stay in place between loading and
                    // results.
                    if (state.isLoading) {
                        loadingSearch()
                    } else {
                        // LazyVerticalGrid requires unique keys, so each camera number may appear
                        // only once in state.cameras.
                        items(
                            items = state.cameras,
                            key = { it.number },
                        ) { camera ->
                            CameraCard(
                                title = camera.title,
                                address = camera.address,
                                preview = camera.preview,
                                onClick = { onCameraClick(camera) },
                                modifier = Modifier.aspectRatio(1f),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Emits six index-keyed shimmer cards, matching the main list's initial-loading layout of three
 * rows of two.
 */
private fun LazyGridScope.loadingSearch() {
    items(count = 6, key = { it }) {
        PlaceholderCameraCard()
    }
}

/**
 * Centers a 40 dp search icon, a 24 dp gap and the message within whatever area the caller's
 * modifier gives, which here is the whole search body.
 */
@Composable
private fun SearchInfo(text: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_m_outline_search),
            modifier = Modifier.size(40.dp),
            tint = RainbowTheme.colors.textSecondary,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = text,
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge,
        )
    }
}

/**
 * Delegates to the shared StatusPageContent.Error page, whose button triggers the search refresh.
 */
@Composable
private fun SearchError(onRefreshClick: () -> Unit, modifier: Modifier = Modifier) {
    StatusPageContent.Error(
        title = stringResource(R.string.page_temporarily_unavailable),
        text = stringResource(R.string.bt_meter_try_again_later),
        onButtonClick = onRefreshClick,
        modifier = modifier,
    )
}

/**
 * Preview of the whole screen with search collapsed and an empty query. The paged list is a single
 * fixed PagingData built from createFakeCameras and wrapped in a flow.
 */
@Composable
@Preview(showBackground = true)
private fun VideoMonitoringMainContentPreview() {
    SmarthomeTheme {
        VideoMonitoringMainContent(
            state = VideoMonitoringState(
                isLoadingCameras = false,
                isShowSearchCameras = false,
                searchedCamerasState = SearchedCamerasState(
                    query = "",
                    cameras = emptyList(),
                ),
            ),
            cameras = flowOf(PagingData.from(createFakeCameras())).collectAsLazyPagingItems(),
            onBackBtnClick = {},
            onSharedCamerasBtnClick = {},
            onMotionDetectionBtnClick = {},
            onChangeExpandedSearch = {},
            onSearchChange = {},
            onCameraClick = {},
            onCameraFromSearchClick = {},
            onRefreshClick = {},
        )
    }
}

/**
 * Renders SearchedCamerasContent at 360 dp wide with isLoading set and no cameras. Which branch
 * appears depends on how SearchedCamerasState derives its other flags from these arguments.
 */
@Composable
@Preview(showBackground = true, widthDp = 360)
private fun SearchedCamerasContentPreview() {
    SmarthomeTheme {
        val gridState = rememberSaveable(saver = LazyGridState.Saver) {
            LazyGridState()
        }
        SearchedCamerasContent(
            state = SearchedCamerasState(
                cameras = emptyList(),
                isLoading = true,
                isError = false,
                isEmptyResult = false,
                query = "~",
            ),
            searchGridState = gridState,
            onCameraClick = {},
            onRefreshClick = {},
        )
    }
}
