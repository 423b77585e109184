/*
 * Builds the smart home main screen from a MainState snapshot and sends every user action back as
 * a MainIntent through onIntent, so the screen holds no business state of its own. MainContent
 * shows the alert dialogs that state asks for, creates the two tooltip requesters and the shared
 * grid and row scroll states, and decides when each tooltip appears. The top-level helpers take a
 * LazyGridScope and add full-width or two-column items in a fixed order, so section order on
 * screen is the order of the calls. The folder-settings tooltip needs a matching tooltip state, a
 * ready anchor and full visibility of the tab item in both the grid and the folder-name row.
 */
package ru.sybetra.smarthome.main.presentation

import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.rainbowcompose.components.icon.RainbowIcon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.snackbar.RainbowSnackbarHostState
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.tooltip.AnchorCutoutShape
import ru.sybetra.smarthome.compose.tooltip.LocalTooltipHost
import ru.sybetra.smarthome.compose.tooltip.PreferredPlacement
import ru.sybetra.smarthome.compose.tooltip.TooltipEnterAnimation
import ru.sybetra.smarthome.compose.tooltip.TooltipRequester
import ru.sybetra.smarthome.compose.tooltip.rememberTooltipRequester
import ru.sybetra.smarthome.compose.tooltip.showTooltipSafely
import ru.sybetra.smarthome.folders.presentation.component.CommonFolderItem
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.RelayUi
import ru.sybetra.smarthome.helpers.paging.isAppending
import ru.sybetra.smarthome.helpers.paging.isEmpty
import ru.sybetra.smarthome.helpers.paging.isError
import ru.sybetra.smarthome.helpers.paging.isInitialLoading
import ru.sybetra.smarthome.main.presentation.component.EmptyFolderItem
import ru.sybetra.smarthome.main.presentation.component.TabFolderNameItem
import ru.sybetra.smarthome.main.presentation.model.FolderOnMainScreen
import ru.sybetra.smarthome.main.presentation.mvi.FoldersState
import ru.sybetra.smarthome.main.presentation.mvi.MainIntent
import ru.sybetra.smarthome.main.presentation.mvi.MainState
import ru.sybetra.smarthome.main.presentation.mvi.MainTooltipState
import ru.sybetra.smarthome.main.presentation.mvi.PartnersPromotionsState
import ru.sybetra.smarthome.main.presentation.mvi.SmartieProductStoreState
import ru.sybetra.smarthome.main.presentation.mvi.StoriesState
import ru.sybetra.smarthome.services.partners.presentation.component.PartnersBanner
import ru.sybetra.smarthome.smartieStore.presentation.component.SmartieStoreCard
import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieProductUi
import ru.sybetra.smarthome.stories.presentation.component.Stories

private const val NOTICES_COLLAPSED_LIMIT = 5
/**
 * Span for full-width items. The padding code below treats even indexes as the left column and odd
 * indexes as the right, which only lines up while the grid has this many columns.
 */
private const val MAX_COLUMN = 2
/**
 * Key searched for in the row's visible items; the row visibility flag only turns true if an item
 * in that row carries exactly this key.
 */
private const val SETTINGS_FOLDER_ITEM = "settings_folder_item"
/**
 * Key given to the folder tab item in folders() and searched for by rememberFullyVisibleInGrid;
 * changing it in one place alone leaves the settings tooltip hidden forever.
 */
private const val TAB_FOLDER_NAME_ITEM = "tab_folder_name_item"

/**
 * Public entry point that passes its arguments unchanged to MainContent, which does all the work.
 */
@Composable
fun MainScreen(
    state: MainState,
    devicesFromFolder: LazyPagingItems<FolderDeviceUi>,
    snackBarHostState: SnackbarHostState,
    onIntent: (MainIntent) -> Unit,
) {
    MainContent(
        state = state,
        devicesFromFolder = devicesFromFolder,
        snackBarHostState = snackBarHostState,
        onIntent = onIntent,
    )
}

/**
 * Shows dialogs, sets up tooltips and scroll states, and hosts the Scaffold whose body is
 * MainContentInner; every interaction leaves through onIntent.
 */
@Composable
private fun MainContent(
    state: MainState,
    devicesFromFolder: LazyPagingItems<FolderDeviceUi>,
    snackBarHostState: SnackbarHostState,
    onIntent: (MainIntent) -> Unit,
) {
    // Keyed on Unit, so the visible intent is sent once when the screen enters composition and the
    // hidden intent once when it leaves, not on every recomposition.
    DisposableEffect(Unit) {
        onIntent(MainIntent.VisibleScreen(isVisible = true))
        onDispose {
            onIntent(MainIntent.VisibleScreen(isVisible = false))
        }
    }

    // Both the dismiss button and an outside dismiss send CancelDeleteFolderClick, so there is no
    // third way to close the dialog; the progress indicator follows isProgressDeleteFolder while
    // deletion runs.
    if (state.foldersState.isFolderDeletionDialogVisible) {
        RainbowDialog.RainbowAlertDialog(
            isLoading = state.foldersState.isProgressDeleteFolder,
            title = stringResource(R.string.delete_folder),
            text = stringResource(R.string.folder_permanently_deleted),
            confirmButtonAction = { onIntent(MainIntent.ConfirmDeleteFolderClick) },
            dismissButtonAction = { onIntent(MainIntent.CancelDeleteFolderClick) },
            confirmButtonText = stringResource(R.string.delete),
            dismissButtonText = stringResource(R.string.cancel),
            onDismissRequest = { onIntent(MainIntent.CancelDeleteFolderClick) },
        )
    }

    // The message comes straight from state instead of a resource, so the text shown is whatever
    // reason the state holds.
    if (state.foldersState.isInactiveDeviceDialogVisible) {
        RainbowDialog.RainbowAlertDialog(
            title = stringResource(R.string.service_disabled),
            text = state.foldersState.inactivityReason,
            confirmButtonAction = { onIntent(MainIntent.CloseInactiveDeviceDialog) },
            confirmButtonText = stringResource(R.string.button_close),
            onDismissRequest = { onIntent(MainIntent.CloseInactiveDeviceDialog) },
        )
    }

    // Only a confirm button is given; closing the dialog any other way sends
    // DismissPermissionDialog instead of the confirm intent.
    if (state.dialogsState.isPermissionDialogVisible) {
        RainbowDialog.RainbowAlertDialog(
            title = stringResource(R.string.permissions_needed),
            text = stringResource(R.string.permissions_needed_message),
            confirmButtonAction = { onIntent(MainIntent.ConfirmStartRequestPermissions) },
            confirmButtonText = stringResource(R.string.ok),
            onDismissRequest = { onIntent(MainIntent.DismissPermissionDialog) },
        )
    }

    val tooltipHost = LocalTooltipHost.current
    // Collected with lifecycle awareness, so the value stops updating while the lifecycle is below
    // started; it is passed down to MainContentInner.
    val isVisibleTooltip = tooltipHost.isVisibleTooltip.collectAsStateWithLifecycle()

    // One pinned scroll behavior is shared by the top bar and the inner content so both react to
    // the same scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // Tooltip for the main screen, placed above its anchor; closing it sends DismissTooltip.
    val tooltipRequester = rememberTooltipRequester(
        message = stringResource(R.string.main_screen_tooltip),
        placement = PreferredPlacement.ABOVE,
        animation = TooltipEnterAnimation.FROM_BOTTOM,
        paddingValues = PaddingValues(horizontal = 16.dp),
        offset = 16.dp,
        onDismiss = { onIntent(MainIntent.DismissTooltip) },
    )

    // Tooltip for folder settings, placed below its anchor with a 24 dp rounded cutout around it;
    // it sends the same DismissTooltip intent as the main tooltip.
    val settingsFoldersTooltipRequester = rememberTooltipRequester(
        message = stringResource(R.string.folder_settings_on_maon_tooltip),
        paddingValues = PaddingValues(horizontal = 16.dp),
        placement = PreferredPlacement.BELOW,
        animation = TooltipEnterAnimation.FROM_BOTTOM,
        offset = 8.dp,
        cutoutShape = AnchorCutoutShape.RoundedCornerShape(radius = 24.dp),
        onDismiss = { onIntent(MainIntent.DismissTooltip) },
    )

    // Grid state for the whole scrolling body; it is read by the visibility tracker and handed to
    // showTooltipSafely.
    val gridState = rememberLazyGridState()
    // Row state whose visible items are searched for SETTINGS_FOLDER_ITEM; it is also passed to
    // MainContentInner and showTooltipSafely.
    val listState = rememberLazyListState()

    // True only while the tab item lies fully inside the grid viewport, not just partly on screen.
    val isItemVisibleInGrid = rememberFullyVisibleInGrid(gridState, TAB_FOLDER_NAME_ITEM)
    // True only while the settings item lies fully inside the row viewport.
    val isItemVisibleInRow = rememberFullyVisibleInRow(listState, SETTINGS_FOLDER_ITEM)

    // remember keeps one derived state across recompositions, and derivedStateOf notifies readers
    // only when the combined result flips, not on every change to either input.
    val isActuallyVisible = remember {
        derivedStateOf {
            isItemVisibleInGrid.value && isItemVisibleInRow.value
        }
    }
    // The screen counts as clear when no tooltip is showing and the permission requests are
    // finished; folders() uses this to gate the empty-folder animation.
    val isScreenClear = state.tooltipState is MainTooltipState.Hidden &&
        state.isCompletedRequestPermissions
    // LaunchedEffect cancels and restarts whenever any key changes, so a tooltip coroutine still
    // running is cancelled if the anchor scrolls out of full view. For example, with
    // FolderSettings requested and the anchor ready but the tab item half below the grid's bottom
    // edge, nothing is shown; once the user scrolls it fully into view the flag becomes true, the
    // effect restarts and the tooltip is shown.
    LaunchedEffect(
        state.tooltipState,
        settingsFoldersTooltipRequester.isAnchorReady,
        isActuallyVisible.value
    ) {
        if (state.tooltipState is MainTooltipState.FolderSettings &&
            settingsFoldersTooltipRequester.isAnchorReady &&
            isActuallyVisible.value
        ) {
            showTooltipSafely(settingsFoldersTooltipRequester, gridState, listState)
        }
    }

    // The main tooltip waits only for its anchor and does not depend on the visibility trackers.
    LaunchedEffect(state.tooltipState, tooltipRequester.isAnchorReady) {
        if (state.tooltipState is MainTooltipState.MainScreen && tooltipRequester.isAnchorReady) {
            showTooltipSafely(tooltipRequester, gridState, listState)
        }
    }

    // Excluding the navigation bar inset means innerPadding carries no bottom navigation bar
    // padding, leaving that inset for the content itself to handle.
    Scaffold(
        topBar = {
            MainContentTopBar(
                state = state,
                onIntent = onIntent,
                scrollBehavior = scrollBehavior,
            )()
        },
        snackbarHost = {
            RainbowSnackbarHostState(snackBarHostState)
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets
            .exclude(WindowInsets.navigationBars),
    ) { innerPadding ->
        val progressiveBlurEffect = remember { ProgressiveBlurRenderEffect() }

        // Provides the effect caches and a single remembered blur effect to everything under
        // MainContentInner, so every reader shares the same instance across recompositions.
        CompositionLocalProvider(
            LocalEffectCaches provides EffectCaches,
            LocalProgressiveBlurRenderEffect provides progressiveBlurEffect,
        ) {
            // Receives both scroll states and both requesters built above; they must be the same
            // objects the tooltip effects and visibility trackers use.
            MainContentShimmer(
                innerPadding = innerPadding,
                state = state,
                onIntent = onIntent,
                scrollBehavior = scrollBehavior,
                settingsFoldersTooltipRequester = settingsFoldersTooltipRequester,
                tooltipRequester = tooltipRequester,
                mainScreenGridState = gridState,
                isScreenClear = isScreenClear,
                folderNameRowState = listState,
                devicesFromFolder = devicesFromFolder,
                isVisibleTooltip = isVisibleTooltip,
            )()
        }
    }
}

/**
 * Adds a 16 dp spacer and then the stories row, both spanning the full width; only the x part of
 * the saved offset is passed on.
 */
internal fun stories(
    gridScope: LazyGridScope,
    state: StoriesState,
    onClick: (storyId: Int, point: IntOffset) -> Unit,
    onGetOffsetCurrentStories: (x: Int) -> Unit,
) {
    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        Spacer(modifier = Modifier.height(16.dp))
    }

    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        Stories(
            state = state,
            scrollPosition = state.storiesScrollPosition,
            getOffsetCurrentStories = { onGetOffsetCurrentStories(it.x) },
            onClickItem = { id, point -> onClick(id, point) },
        )
    }
}

/**
 * When the promotions are not available, nothing is added, not even the spacer, so no empty gap is
 * left in the grid.
 */
internal fun partnersBanner(
    gridScope: LazyGridScope,
    partnersPromotionsState: PartnersPromotionsState,
    onClick: () -> Unit,
    onLoaded: () -> Unit,
) {
    if (partnersPromotionsState.isAvailable) {
        gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
            Spacer(modifier = Modifier.height(24.dp))
        }

        gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
            PartnersBanner(
                partnersPromotionsState,
                onClick,
                onLoaded,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
            )
        }
    }
}

/**
 * Adds the store section only once loading is over and at least one product exists; the section is
 * a 24 dp spacer, the products two per row, and a closing spacer.
 */
internal fun smartieProductStore(
    gridScope: LazyGridScope,
    state: SmartieProductStoreState,
    onItemClick: (SmartieProductUi) -> Unit,
) {
    if (state.isLoading.not() && state.smartieProducts.isNotEmpty()) {
        gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
            Spacer(modifier = Modifier.height(24.dp))
        }

        gridScope.items(
            count = state.smartieProducts.size,
            key = { index -> "smartie_product_${index}_${state.smartieProducts[index].hashCode()}" },
        ) { index ->
            val item = state.smartieProducts[index]
            // Even indexes sit in the left column and odd indexes in the right: index 3 gets start
            // 8 and end 16, so two cards side by side leave 8 plus 8, or 16 dp, between them and
            // 16 dp at the outer edges.
            val itemPadding = when (index % 2 == 0) {
                true -> PaddingValues(start = 16.dp, end = 8.dp)
                false -> PaddingValues(start = 8.dp, end = 16.dp)
            }
            // Indexes 0 and 1 form the first row and get 8 dp of top padding; from index 2 on each
            // card gets 16 dp, which acts as the gap between rows.
            val containerPadding = if (index < 2) 8.dp else 16.dp

            SmartieStoreCard(
                modifier = Modifier
                    .padding(itemPadding)
                    .padding(top = containerPadding)
                    .fillMaxSize(),
                title = item.name,
                imageUrl = item.imageUrl,
                onClick = { onItemClick(item) },
            )
        }

        gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
            // A spacer sized only by padding, so it adds 8 dp of height under the last row.
            Spacer(modifier = Modifier.padding(top = 8.dp))
        }
    }
}

/**
 * Adds the folder section in a fixed order: a spacer, the keyed tab row, a spacer, then exactly
 * one content branch, then the optional append shimmer, the optional error block and the view-all
 * link. In the branch, the empty check runs first, so an empty list beats move processing, and
 * move processing beats initial loading.
 */
internal fun folders(
    gridScope: LazyGridScope,
    state: FoldersState,
    isScreenClear: Boolean,
    isRefreshingScreen: Boolean,
    folderNameRowState: LazyListState,
    settingsFoldersTooltipRequester: TooltipRequester,
    devicesFromFolder: LazyPagingItems<FolderDeviceUi>,
    onFolderItemClick: (value: FolderOnMainScreen) -> Unit,
    onAutoPlayed: () -> Unit,
    onAddDevicesClick: () -> Unit,
    onViewAllDevicesClick: () -> Unit,
    onSettingFoldersClick: () -> Unit,
    onEditFolderClick: (value: FolderOnMainScreen) -> Unit,
    onDeleteFolderClick: (value: FolderOnMainScreen) -> Unit,
    onDeviceCardClick: (FolderDeviceUi) -> Unit,
    onDeviceActionClick: (FolderDeviceUi, RelayUi?) -> Unit,
    onSelectMoveToFirst: (index: Int) -> Unit,
    onSelectMoveToLast: (index: Int) -> Unit,
) {
    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        Spacer(modifier = Modifier.height(24.dp))
    }

    // The stable key lets rememberFullyVisibleInGrid find this item among the grid's visible
    // items.
    gridScope.item(
        key = TAB_FOLDER_NAME_ITEM,
        span = { GridItemSpan(MAX_COLUMN) },
    ) {
        // Gets the row state and the settings tooltip requester whose isAnchorReady gates the
        // folder-settings tooltip effect in MainContent.
        TabFolderNameItem(
            modifier = Modifier
                .fillMaxWidth(),
            folders = state.folders,
            folderNameRowState = folderNameRowState,
            settingsFoldersTooltipRequester = settingsFoldersTooltipRequester,
            onFolderItemClick = onFolderItemClick,
            onSettingFoldersClick = onSettingFoldersClick,
            onEditFolderClick = onEditFolderClick,
            onDeleteFolderClick = onDeleteFolderClick,
        )
    }

    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        Spacer(modifier = Modifier.height(8.dp))
    }

    // Отображение групп устройств или экрана добавления устройств в зависимости от состояния
    when {
        // Пустой список, анимация разрешена только при чистом экране.
        devicesFromFolder.isEmpty() -> gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
            // The animation runs only when state asks for autoplay and the screen is clear; with
            // permissions still pending, isScreenClear is false and the animation stays off even
            // if the flag is set.
            EmptyFolderItem(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                autoPlay = state.shouldAutoPlayEmptyFolderAnim && isScreenClear,
                onAutoPlayed = onAutoPlayed,
                onAddDevicesClick = onAddDevicesClick,
            )
        }

        // seq: isMoveDeviceProcessing - отображается шиммер
        state.isMoveDeviceProcessing -> shimmerLoadDevices(gridScope, "move")

        // Первичная загрузка - отображается шиммер
        devicesFromFolder.isInitialLoading() -> shimmerLoadDevices(gridScope, "initial")

        // Успешная загрузка
        else -> gridScope.items(
            count = devicesFromFolder.itemCount,
            key = devicesFromFolder.itemKey { it.id }
        ) { index ->
            val item = devicesFromFolder[index]
            // The same left and right column padding as the store cards, picked from the index.
            val itemPadding = when (index % 2 == 0) {
                true -> PaddingValues(start = 16.dp, end = 8.dp)
                false -> PaddingValues(start = 8.dp, end = 16.dp)
            }
            // The first row gets no top padding because the 8 dp spacer above already separates it
            // from the tabs; later rows get 16 dp.
            val containerPadding = if (index < 2) 0.dp else 16.dp
            // Reading an index from LazyPagingItems also tells paging which item was accessed,
            // which can trigger the next page; a null placeholder takes a grid cell but draws
            // nothing.
            if (item != null) {
                // The move callbacks capture this item's index, so the intent refers to the
                // position in the paged list rather than to the device id.
                CommonFolderItem(
                    modifier = Modifier
                        .padding(itemPadding)
                        .padding(top = containerPadding)
                        .aspectRatio(1f),
                    folderDevice = item,
                    onCardClick = onDeviceCardClick,
                    onActionClick = onDeviceActionClick,
                    onSelectMoveToFirst = { onSelectMoveToFirst(index) },
                    onSelectMoveToLast = { onSelectMoveToLast(index) },
                )
            }
        }
    }

    // Шиммер подгрузки следующей страницы
    if (devicesFromFolder.isAppending()) {
        // Added after the device items, so while the next page loads a full-width shimmer appears
        // under the last row.
        shimmerLoadingDevicesFromFolder(gridScope)
    }

    // Ошибка загрузки paging
    if (devicesFromFolder.isError()) {
        // The retry button hands the request back to paging, which repeats the failed load.
        addErrorLoadingContent(gridScope) {
            devicesFromFolder.retry()
        }
    }

    // Always added, whatever state the list is in, so the link stays the last item of the section.
    viewAllDevices(gridScope, onViewAllDevicesClick)
}

/**
 * One full-width shimmer with a fixed key, so repeated appends reuse the same grid item.
 */
private fun shimmerLoadingDevicesFromFolder(gridScope: LazyGridScope) {
    gridScope.item(
        key = "devices_append_loading",
        span = { GridItemSpan(MAX_COLUMN) },
    ) {
        Shimmer(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Full-width, rounded list item with accent text and a trailing arrow; a click only calls onClick.
 */
private fun viewAllDevices(
    gridScope: LazyGridScope,
    onClick: () -> Unit,
) {
    gridScope.item(
        key = "view_all_devices",
        span = { GridItemSpan(MAX_COLUMN) },
    ) {
        RainbowListItem(
            modifier = Modifier
                .padding(vertical = 32.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp)),
            title = stringResource(R.string.view_all_devices),
            colors = RainbowListItemDefaults.colors(
                headlineColor = RainbowTheme.colors.productAccent,
                trailingColor = RainbowTheme.colors.productAccent,
            ),
            onClick = onClick,
            trailing = { RainbowIcon(painter = painterResource(R.drawable.ic_m_outline_chevron_right)) }
        )
    }
}

/**
 * Adds three full-width device shimmers. Each key combines the name with the repeat index 0 to 2,
 * so the three items are distinct and each caller's set differs from the other's.
 */
private fun shimmerLoadDevices(gridScope: LazyGridScope, name: String) {
    repeat(3) {
        gridScope.item(
            key = name + "_load_deveice_shimmer_$it",
            span = { GridItemSpan(MAX_COLUMN) },
        ) {
            DeviceShimmer()
        }
    }
}

/**
 * Full-width error block with two centered lines and a refresh button; its fixed key keeps it a
 * single item even if the error state persists.
 */
private fun addErrorLoadingContent(
    gridScope: LazyGridScope,
    onRetryBtnClick: () -> Unit,
) {
    gridScope.item(
        key = "error_loading",
        span = { GridItemSpan(MAX_COLUMN) },
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 42.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.error_load_device_list),
                color = RainbowTheme.colors.textPrimary,
                style = RainbowTheme.typography.labelLarge,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.bt_meter_try_later_create_address),
                color = RainbowTheme.colors.textPrimary,
                style = RainbowTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            RainbowTextButton(
                onClick = onRetryBtnClick,
                text = stringResource(R.string.update),
            )
        }
    }
}

/**
 * Skeleton shown in place of real content: a top spacer, a stories placeholder, a banner
 * placeholder, a title bar, a row of two buttons, and six square device cards in three rows.
 */
internal fun mainContentShimmers(gridScope: LazyGridScope) {
    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // Показ шиммера пока грузятся paging истории
    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        // The inner 76 dp spacer, 10 dp from the start edge, marks where the shimmer leaves a
        // round story-sized slot.
        FloatingShimmer(
            modifier = Modifier
                .fillMaxWidth(),
            containerShape = RoundedCornerShape(26.dp),
        ) {
            Spacer(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterStart)
                    .size(76.dp),
            )
        }
    }

    // Шиммер для баннера
    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        FloatingShimmer(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            containerShape = RoundedCornerShape(16.dp),
        ) {
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    .fillMaxWidth(0.35f)
                    .height(24.dp),
            )
        }
    }

    // Показ шиммера пока грузится основной список
    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        Shimmer(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .height(24.dp)
                .clip(RoundedCornerShape(8.dp)),
        )
    }
    // Two equal-weight shimmers split the row; with 8 dp padding on each and an 8 dp spacer
    // between them, the visible gap is 24 dp.
    gridScope.item(span = { GridItemSpan(MAX_COLUMN) }) {
        Row(
            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp, start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Shimmer(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f)
                    .height(52.dp)
                    .clip(RoundedCornerShape(16.dp)),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Shimmer(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
                    .height(52.dp)
                    .clip(RoundedCornerShape(16.dp)),
            )
        }
    }

    // Шиммер карточек устройств
    gridScope.items(6) { index ->
        val itemPadding = when (index % 2 == 0) {
            // Same column padding rule as the real device cards, so the skeleton lines up with the
            // content that replaces it.
            true -> PaddingValues(start = 16.dp, end = 8.dp)
            false -> PaddingValues(start = 8.dp, end = 16.dp)
        }
        Shimmer(
            modifier = Modifier
                .padding(itemPadding)
                .padding(top = 16.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp)),
        )
    }
}

/**
 * Previews the screen in light and dark themes with the initial state, an empty paging flow and a
 * no-op intent handler.
 */
@PreviewLightDark
@Composable
private fun MainContentPreview() {
    SmarthomeTheme {
        MainContent(
            state = MainState(),
            devicesFromFolder = flowOf(
                PagingData.empty<FolderDeviceUi>()
            ).collectAsLazyPagingItems(),
            snackBarHostState = SnackbarHostState(),
            onIntent = {},
        )
    }
}

/**
 * Хранит состояние видимости элемента в сетке.
 * Размер видимой области не учитывается.
 * @param state состояние прокрутки.
 * @param key ключ для идентификации элемента.
 */
@Composable
private fun rememberItemVisibilityInGrid(
    state: LazyGridState,
    key: Any,
): State<Boolean> = produceState(initialValue = false, state, key) {
    // snapshotFlow reads layoutInfo, so the block runs again after every layout change; the state
    // and the key are produceState keys, so collection restarts if either is replaced.
    snapshotFlow {
        state.layoutInfo.visibleItemsInfo.any { it.key == key }
    }
        .distinctUntilChanged()
        .collect { isVisible ->
            value = isVisible
        }
}

/**
 * Хранит состояние видимости элемента в ряду.
 * Размер видимой области не учитывается.
 * @param state состояние прокрутки.
 * @param key ключ для идентификации элемента.
 */
@Composable
private fun rememberItemVisibilityInRow(
    state: LazyListState,
    key: Any,
): State<Boolean> = produceState(initialValue = false, state, key) {
    // Same logic as the grid version, applied to a row's layout info; any overlap with the
    // viewport counts as visible.
    snapshotFlow {
        state.layoutInfo.visibleItemsInfo.any { it.key == key }
    }
        .distinctUntilChanged()
        .collect { isVisible ->
            value = isVisible
        }
}

/**
 * Хранит состояние полной видимости элемента в сетке.
 * Учитывается размер видимой области.
 * @param state состояние прокрутки.
 * @param key ключ для идентификации элемента.
 */
@Composable
private fun rememberFullyVisibleInGrid(
    state: LazyGridState,
    key: Any,
): State<Boolean> = produceState(initialValue = false, state, key) {
    snapshotFlow {
        // One read of layoutInfo, so the offsets and the item list in the check all come from the
        // same layout pass.
        val layoutInfo = state.layoutInfo
        val viewportStart = layoutInfo.viewportStartOffset
        val viewportEnd = layoutInfo.viewportEndOffset
        layoutInfo.visibleItemsInfo.any {
            // The item's top must be at or below the viewport start and its bottom at or above the
            // viewport end. With the viewport from 0 to 1000 and an item at y 900 of height 150,
            // the bottom reaches 1050, so the result is false until it scrolls up by at least 50.
            it.key == key &&
                it.offset.y >= viewportStart &&
                it.offset.y + it.size.height <= viewportEnd
        }
    }
        .distinctUntilChanged()
        .collect { isVisible ->
            value = isVisible
        }
}

/**
 * Хранит состояние полной видимости элемента в ряду.
 * Учитывается размер видимой области.
 * @param state состояние прокрутки.
 * @param key ключ для идентификации элемента.
 */
@Composable
private fun rememberFullyVisibleInRow(
    state: LazyListState,
    key: Any,
): State<Boolean> = produceState(initialValue = false, state, key) {
    snapshotFlow {
        val layoutInfo = state.layoutInfo
        val viewportStart = layoutInfo.viewportStartOffset
        val viewportEnd = layoutInfo.viewportEndOffset
        layoutInfo.visibleItemsInfo.any {
            // In a row, offset and size are measured along the scroll axis, which is horizontal
            // here. An item at 300 wide 120 inside a viewport ending at 400 reaches 420 and is not
            // fully visible.
            it.key == key &&
                it.offset >= viewportStart &&
                it.offset + it.size <= viewportEnd
        }
    }
        .distinctUntilChanged()
        .collect { isVisible ->
            value = isVisible
        }
}

/**
 * Checks on the spot instead of holding a State; it returns false when the item is not laid out at
 * all, and when called inside a snapshot-observing scope the layoutInfo read is tracked.
 */
fun LazyGridState.isItemFullyVisible(key: Any): Boolean {
    val layoutInfo = this.layoutInfo

    val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }
    return itemInfo != null &&
        itemInfo.offset.y >= layoutInfo.viewportStartOffset &&
        itemInfo.offset.y + itemInfo.size.height <= layoutInfo.viewportEndOffset
}

/**
 * Row version of the same check, using the scroll-axis offset and size instead of the y coordinate
 * and height.
 */
fun LazyListState.isItemFullyVisible(key: Any): Boolean {
    val layoutInfo = this.layoutInfo

    val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }
    return itemInfo != null &&
        itemInfo.offset >= layoutInfo.viewportStartOffset &&
        itemInfo.offset + itemInfo.size <= layoutInfo.viewportEndOffset
}

/**
 * Shimmer block of the given shape whose content marks where the real content will sit; the
 * content is laid over the shimmering background.
 */
@Composable
private fun FloatingShimmer(
    modifier: Modifier = Modifier,
    containerShape: Shape,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier.clip(containerShape)) {
        Shimmer(modifier = Modifier.matchParentSize())
        content()
    }
}

/**
 * One device-card-sized shimmer row shown while devices of the folder move or reload.
 */
@Composable
private fun DeviceShimmer() {
    Shimmer(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(120.dp)
            .clip(RoundedCornerShape(16.dp)),
    )
}
