/*
 * Wraps the main grid in a pull-to-refresh box that fills the available space inside the scaffold
 * padding. The refresh indicator follows state.isRefreshing, and a pull only sends a Refresh
 * intent, so the indicator stays until a new state reports that refreshing has ended. Every other
 * parameter passes unchanged to the grid, which is built inside the box content and invoked
 * through run so that it receives the box's scope as its receiver.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.rainbowcompose.components.pullRefresh.RainbowPullToRefreshBox
import ru.sybetra.smarthome.compose.tooltip.TooltipRequester
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.main.presentation.mvi.MainIntent
import ru.sybetra.smarthome.main.presentation.mvi.MainState

internal class MainContentPull(
    private val innerPadding: PaddingValues,
    private val state: MainState,
    private val onIntent: (MainIntent) -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val settingsFoldersTooltipRequester: TooltipRequester,
    private val tooltipRequester: TooltipRequester,
    private val mainScreenGridState: LazyGridState,
    private val isScreenClear: Boolean,
    private val folderNameRowState: LazyListState,
    private val devicesFromFolder: LazyPagingItems<FolderDeviceUi>,
    private val isVisibleTooltip: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Padding is applied after fillMaxSize, so the box first takes the whole space and then
        // insets its content by the scaffold padding.
        val modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
        // The refresh lambda is remembered with onIntent as its key, so the box gets the same
        // callback across recompositions until onIntent itself changes.
        RainbowPullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = remember(onIntent) { { onIntent(MainIntent.Refresh) } },
            modifier = modifier,
            content = {
                MainContentGrid(
                    scrollBehavior = scrollBehavior,
                    settingsFoldersTooltipRequester = settingsFoldersTooltipRequester,
                    tooltipRequester = tooltipRequester,
                    mainScreenGridState = mainScreenGridState,
                    state = state,
                    onIntent = onIntent,
                    isScreenClear = isScreenClear,
                    folderNameRowState = folderNameRowState,
                    devicesFromFolder = devicesFromFolder,
                    isVisibleTooltip = isVisibleTooltip
                ).run { invoke() }
            },
        )
    }
}
