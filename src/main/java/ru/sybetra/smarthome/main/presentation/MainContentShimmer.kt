/*
 * Puts the pull-to-refresh main content inside a ShimmerProvider and forwards every parameter
 * unchanged. The wrappers nest in a fixed order, shimmer provider around the pull box around the
 * grid, so everything the grid draws, including its placeholders while loading, composes within
 * the provider.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.tooltip.TooltipRequester
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.main.presentation.mvi.MainIntent
import ru.sybetra.smarthome.main.presentation.mvi.MainState

internal class MainContentShimmer(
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
        ShimmerProvider {
            // A new wrapper is created each time this block composes; it keeps no state of its
            // own, so the grid and row scroll states passed in are what keep positions stable.
            MainContentPull(
                innerPadding = innerPadding,
                state = state,
                onIntent = onIntent,
                scrollBehavior = scrollBehavior,
                settingsFoldersTooltipRequester = settingsFoldersTooltipRequester,
                tooltipRequester = tooltipRequester,
                mainScreenGridState = mainScreenGridState,
                isScreenClear = isScreenClear,
                folderNameRowState = folderNameRowState,
                devicesFromFolder = devicesFromFolder,
                isVisibleTooltip = isVisibleTooltip
            ).run { invoke() }
        }
    }
}
