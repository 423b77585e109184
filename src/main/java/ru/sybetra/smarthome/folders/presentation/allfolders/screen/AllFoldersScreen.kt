/*
 * Shows the folder list screen. AllFoldersScreen collects the view model's state and hands it to
 * the stateless AllFoldersContent. AllFoldersContent cross-fades between an error page and a
 * LazyColumn. The list always begins with a placeholder item, then shows either shimmer rows while
 * loading or a create-folder row followed by the folder rows. The corner clipping on these rows
 * makes the group read as one card with rounded outer corners.
 */
package ru.sybetra.smarthome.folders.presentation.allfolders.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.animation.Crossfade
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.folders.domain.model.Folder
import ru.sybetra.smarthome.folders.presentation.allfolders.state.AllFoldersState
import ru.sybetra.smarthome.folders.presentation.allfolders.viewmodel.AllFoldersViewModel
import ru.sybetra.smarthome.folders.presentation.component.CreateNewFolderItem
import ru.sybetra.smarthome.folders.presentation.component.FolderItem

@Composable
fun AllFoldersScreen(
    viewModel: AllFoldersViewModel,
    onBackBtnClick: () -> Unit,
    onFolderClick: (folder: Folder) -> Unit,
    onCreateNewFolderClick: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // content.
    val state = viewModel.state.collectAsStateWithLifecycle()

    AllFoldersContent(
        state = state.value,
        onBackBtnClick = onBackBtnClick,
        onFolderClick = onFolderClick,
        onCreateNewFolderClick = onCreateNewFolderClick,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AllFoldersContent(
    state: AllFoldersState,
    onBackBtnClick: () -> Unit,
    onFolderClick: (folder: Folder) -> Unit,
    onCreateNewFolderClick: () -> Unit,
) {
    // The bar stays pinned. Its nested-scroll connection is attached to the Scaffold so the bar
    // can react to the list's scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.folders),
                onBackClick = onBackBtnClick,
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddings ->
        ShimmerProvider {
            // Only isError is the Crossfade target, so the fade runs only when the error flag
            // flips. Switching from loading to loaded happens inside the list without a fade.
            Crossfade(state.isError) { isError ->
                if (isError) {
                    // This page applies the scaffold paddings so it is laid out below the top bar.
                    // Its button reuses the back callback.
                    StatusPageContent.Error(
                        modifier = Modifier
                            .padding(paddings)
                            .fillMaxSize(),
                        title = stringResource(R.string.page_temporarily_unavailable),
                        text = stringResource(R.string.try_again_later),
                        buttonText = stringResource(R.string.go_back),
                        onButtonClick = onBackBtnClick,
                    )
                } else {
                    // The list fills the whole screen and receives the scaffold paddings as
                    // content padding, merged by withDefaultContentPadding. This lets items scroll
                    // beneath the bars while still starting below them.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = paddings.withDefaultContentPadding(16.dp, 16.dp, 16.dp),
                    ) {
                        // The placeholder is added in both the loading and loaded branches, so it
                        // is always the first item.
                        placeholder()

                        // isLoading wins over the folder data: while it is true, state.folders is
                        // ignored even if it is not empty.
                        when (state.isLoading) {
                            true -> foldersShimmer()
                            else -> foldersItems(
                                items = state.folders,
                                onFolderClick = onFolderClick,
                                onCreateNewFolderClick = onCreateNewFolderClick,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Ten fixed, unkeyed shimmer rows stand in for folders during loading.
 */
private fun LazyListScope.foldersShimmer() {
    items(10) {
        folderShimmerItem(it)
    }
}

private fun LazyListScope.placeholder() {
    item {
        foldersInformationHeader()
    }
}

private fun LazyListScope.foldersItems(
    items: List<Folder>,
    onFolderClick: (folder: Folder) -> Unit,
    onCreateNewFolderClick: () -> Unit,
) {
    // With no folders, the create item is the only row, so it also gets rounded bottom corners.
    // Otherwise its bottom is flat so it joins the first folder row.
    val clipCreateFolderItem = if (items.isNotEmpty()) 0.dp else 16.dp
    item(
        key = "CreateNewFolderItem",
    ) {
        // The clip is applied before the bottom padding, so a 2dp strip stays unpainted below each
        // row and works as a separator.
        CreateNewFolderItem(
            modifier = Modifier
                .fillMaxWidth()
                .animateItem()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = clipCreateFolderItem,
                        bottomEnd = clipCreateFolderItem,
                    )
                )
                .padding(bottom = 2.dp),
            onClick = onCreateNewFolderClick,
        )
    }

    // Rows are keyed by folder id so animateItem can animate inserts, removals and moves.
    // LazyColumn requires these keys to be unique.
    itemsIndexed(items, key = { _, it -> it.id }) { index, item ->
        val isLast = index == items.lastIndex
        // Despite the name, this value rounds the bottom corners, and only on the last row. Top
        // corners stay square. For example, with four folders, index 3 gets 16dp bottom corners
        // and no bottom gap, while indexes 0 to 2 stay square with a 2dp gap.
        val clipTopStart = if (isLast) 16.dp else 0.dp

        FolderItem(
            folder = item,
            onClick = { onFolderClick(item) },
            modifier = Modifier
                .fillMaxWidth()
                .animateItem()
                .clip(
                    RoundedCornerShape(
                        bottomStart = clipTopStart,
                        bottomEnd = clipTopStart,
                    )
                )
                .padding(bottom = if (isLast) 0.dp else 2.dp),
        )
    }
}

/**
 * Renders the loaded, non-error layout with four folders. The create item has a flat bottom and
 * the last folder row closes the rounded card.
 */
@Composable
private fun AllFoldersContentPreview() {
    SmarthomeTheme {
        AllFoldersContent(
            state = AllFoldersState(
                folders = listOf(
                    Folder(
                        id = 1,
                        name = "name",
                        countDevices = 0,
                        isFavorite = false,
                    ),
                    Folder(
                        id = 2,
                        name = "Camera",
                        countDevices = 0,
                        isFavorite = false,
                    ),
                    Folder(
                        id = 3,
                        name = "Bedroom",
                        countDevices = 0,
                        isFavorite = false,
                    ),
                    Folder(
                        id = 4,
                        name = "Folder",
                        countDevices = 0,
                        isFavorite = false,
                    ),
                ),
                isLoading = false,
                isError = false,
            ),
            onBackBtnClick = {},
            onFolderClick = {},
            onCreateNewFolderClick = {},
        )
    }
}
