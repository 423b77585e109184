/*
 * Lays out the main screen as a two-column lazy grid whose sections come from the current state:
 * only shimmers while loading, otherwise stories, notices, folders, product store and partner
 * banner, top to bottom in that order. Every user action inside a section is wrapped into a
 * matching intent and passed to the single onIntent callback, so the grid keeps no logic or local
 * state of its own. The grid shares its scroll with the top app bar through the nested scroll
 * connection, and its modifier registers both tooltip requesters. User scrolling is turned off
 * while a tooltip is visible.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.smarthome.compose.tooltip.TooltipContainerAnchorEdge
import ru.sybetra.smarthome.compose.tooltip.TooltipRequester
import ru.sybetra.smarthome.compose.tooltip.tooltipContainerAnchor
import ru.sybetra.smarthome.compose.tooltip.tooltipVisibleBounds
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.main.presentation.components.notices.noticeSection
import ru.sybetra.smarthome.main.presentation.mvi.MainIntent
import ru.sybetra.smarthome.main.presentation.mvi.MainState

/**
 * Grid and folder-row scroll states come in from outside, so scroll positions are held by the
 * caller and not by this object, which the pull wrapper builds anew each time its content
 * composes.
 */
internal class MainContentGrid(
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val settingsFoldersTooltipRequester: TooltipRequester,
    private val tooltipRequester: TooltipRequester,
    private val mainScreenGridState: LazyGridState,
    private val state: MainState,
    private val onIntent: (MainIntent) -> Unit,
    private val isScreenClear: Boolean,
    private val folderNameRowState: LazyListState,
    private val devicesFromFolder: LazyPagingItems<FolderDeviceUi>,
    private val isVisibleTooltip: State<Boolean>,
) {
    /**
     * Declared as a BoxScope extension, so it can only be called with a box scope as receiver, as
     * the pull wrapper does with run inside its content.
     */
    @Composable
    operator fun BoxScope.invoke() {
        // The nested scroll connection passes scroll deltas to the app bar, both requesters take
        // the grid's bounds as their visible area, and the main requester anchors its tooltip
        // container to the grid's bottom edge.
        val nestedScrollModifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .tooltipVisibleBounds(requester = settingsFoldersTooltipRequester)
            .tooltipVisibleBounds(requester = tooltipRequester)
            .tooltipContainerAnchor(
                requester = tooltipRequester,
                edge = TooltipContainerAnchorEdge.BOTTOM
            )
        // Scrolling is blocked while a tooltip is shown
        val isUserScrollEnabled = !isVisibleTooltip.value
        // Two fixed columns at any width; the content lambda is rebuilt from the current state on
        // every composition of this block.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = nestedScrollModifier,
            state = mainScreenGridState,
            contentPadding = PaddingValues().withDefaultContentPadding(),
            userScrollEnabled = isUserScrollEnabled,
            content = lazyGridContent(
                state = state,
                isScreenClear = isScreenClear,
                folderNameRowState = folderNameRowState,
                settingsFoldersTooltipRequester = settingsFoldersTooltipRequester,
                devicesFromFolder = devicesFromFolder,
                onIntent = onIntent,
            )
        )
    }

    /**
     * Returns the content as a LazyGridScope receiver lambda, the form LazyVerticalGrid takes, and
     * the calls inside run in on-screen order.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun lazyGridContent(
        state: MainState,
        isScreenClear: Boolean,
        folderNameRowState: LazyListState,
        settingsFoldersTooltipRequester: TooltipRequester,
        devicesFromFolder: LazyPagingItems<FolderDeviceUi>,
        onIntent: (MainIntent) -> Unit,
    ): LazyGridScope.() -> Unit = {
        if (state.isLoading) {
            // While loading, only placeholders are added and none of the callbacks below exist, so
            // the grid can send no intents until loading ends.
            mainContentShimmers(this)
        } else {
            // Story taps carry the story index and an offset; the position callback reports where
            // the stories row lies, and both are forwarded unchanged.
            stories(
                gridScope = this,
                state = state.storiesState,
                onClick = { index, offset -> onIntent(MainIntent.StoryClick(index, offset)) },
                onGetOffsetCurrentStories = { onIntent(MainIntent.StoryPositionFound(it)) }
            )
            // Expansion is read from state.areNoticesExpanded rather than held locally, so
            // expanding is a round trip: the ExpandNotices intent goes out and a new state comes
            // back.
            noticeSection(
                2,
                state.notices,
                5,
                isExpanded = state.areNoticesExpanded,
                onAction = { onIntent(MainIntent.NoticeItemIntent(it)) },
                onClickExpand = { onIntent(MainIntent.ExpandNotices) },
                itemModifier = Modifier.padding(horizontal = 16.dp)
            )
            // Folders also get the refresh flag and the paged devices of the selected folder; each
            // callback maps one-to-one onto an intent, and the device action callback passes both
            // its arguments into FolderDeviceActionClick in the same order.
            folders(
                gridScope = this,
                state = state.foldersState,
                isScreenClear = isScreenClear,
                isRefreshingScreen = state.isRefreshing,
                folderNameRowState = folderNameRowState,
                settingsFoldersTooltipRequester = settingsFoldersTooltipRequester,
                devicesFromFolder = devicesFromFolder,
                onFolderItemClick = { onIntent(MainIntent.SelectFolder(it)) },
                onAutoPlayed = { onIntent(MainIntent.EmptyFolderAnimAutoPlayed) },
                onAddDevicesClick = { onIntent(MainIntent.AddDevicesClick) },
                onViewAllDevicesClick = { onIntent(MainIntent.ViewAllDevices) },
                onSettingFoldersClick = { onIntent(MainIntent.FoldersSettingClick) },
                onEditFolderClick = { onIntent(MainIntent.EditFolderClick(it)) },
                onDeleteFolderClick = { onIntent(MainIntent.DeleteFolderClick(it)) },
                onDeviceCardClick = { onIntent(MainIntent.FolderDeviceClick(it)) },
                onDeviceActionClick = { intercom, ui ->
                    onIntent(
                        MainIntent.FolderDeviceActionClick(
                            intercom,
                            ui
                        )
                    )
                },
                onSelectMoveToFirst = { onIntent(MainIntent.MoveToFirst(it)) },
                onSelectMoveToLast = { onIntent(MainIntent.MoveToLast(it)) },
            )
            // Each product tap is wrapped into SmartieProductItemClick with the clicked item.
            smartieProductStore(
                gridScope = this,
                state = state.smartieProductStoreState,
                onItemClick = { onIntent(MainIntent.SmartieProductItemClick(it)) }
            )
            // The banner calls loadPromotions itself, which sends PartnersPromotionsLoaded; a
            // banner tap sends PartnersPromotionsClick.
            partnersBanner(
                gridScope = this,
                partnersPromotionsState = state.partnersPromotionsState,
                onClick = { onIntent(MainIntent.PartnersPromotionsClick) },
                onLoaded = { onIntent(MainIntent.PartnersPromotionsLoaded) }
            )
        }
    }
}
