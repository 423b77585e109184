/*
 * Shows a paged history of key passages and picks one body state in a fixed order: a shimmer
 * placeholder while loading, an error page with retry when the first page fails, an empty page
 * when nothing loaded and no key is selected, and otherwise the list. The caller supplies all data
 * and callbacks, and the screen reads only the paging load states and item count to choose.
 * Archive errors passed in as error appear as a snackbar over the list. The list adds key filter
 * chips, an empty-search row or an append loader around the passage rows.
 */
package ru.sybetra.smarthome.events.passages.presentation.fragments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.SkudKey
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.events.passages.data.model.PassageListItem
import ru.sybetra.smarthome.events.passages.errors.PassageHistoryUiError
import ru.sybetra.smarthome.events.passages.presentation.components.EmptyPageContent
import ru.sybetra.smarthome.events.passages.presentation.components.ShimmerCardsColumn

/**
 * Экран истории проходов по ключам доступа.
 */
@Composable
fun PassageHistoryScreen(
    onGoBack: () -> Unit,
    keys: List<SkudKey>,
    selectedKeys: List<SkudKey>,
    isLoading: Boolean,
    passages: LazyPagingItems<PassageListItem>,
    onKeyChipClick: (SkudKey) -> Unit,
    onPassageClick: (Long) -> Unit,
    error: PassageHistoryUiError?
) {
    // Remembered across recompositions; the archive-error snackbar is launched in it.
    val snackbarScope = rememberCoroutineScope()
    // Remembered so the host and the snackbar it is showing survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Its nestedScrollConnection is attached to the Scaffold, so scrolling the list is reported to
    // the app bar, which stays pinned rather than collapsing.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // загрузка идет, если она запрошена извне или обновляется первая страница
    val isScreenLoading = isLoading || passages.loadState.refresh is LoadState.Loading
    // The body checks below each return early, so their order sets priority: loading beats error,
    // error beats empty. For example, with isLoading true and refresh in Error, the shimmer is
    // shown, not the error page.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column {
                // Uses the same bgSecondary colour as the Scaffold container, so bar and
                // background match.
                RainbowAppBar(
                    title = stringResource(R.string.passages_by_keys),
                    onNavigationClick = onGoBack,
                    scrollBehavior = scrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = RainbowTheme.colors.bgSecondary
                    )
                )
                // Driven by the same flag as the shimmer, so the thin bar under the app bar and
                // the placeholder appear and disappear together.
                AnimatedVisibility(visible = isScreenLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(24.dp).fillMaxWidth(),
                snackbar = { data -> Snackbar(snackbarData = data) }
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        // отображение заглушки во время загрузки
        if (isScreenLoading) {
            // innerPadding keeps the placeholder below the top bar.
            ShimmerCardsColumn(innerPadding)
            // Exits only the content lambda, which also skips the archive snackbar effect further
            // down.
            return@Scaffold
        }
        // отображение ошибки загрузки с возможностью повторить запрос
        if (passages.loadState.refresh is LoadState.Error) {
            // Reached only when not loading; the retry calls passages.refresh(), which moves
            // refresh back to Loading, so the shimmer replaces this page.
            StatusPageContent.Error(
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                title = stringResource(R.string.title_something_wrong),
                description = stringResource(R.string.description_something_wrong_try_refresh),
                onButtonClick = { passages.refresh() }
            )
            return@Scaffold
        }
        // отображение пустого состояния, если проходов нет и фильтрация не включена
        if (passages.loadState.refresh is LoadState.NotLoading &&
            selectedKeys.isEmpty() &&
            passages.itemCount == 0
        ) {
            // Only with no key selected; with a filter active and zero items the code falls
            // through to the list, which keeps the chips and shows an empty-search row.
            EmptyPageContent(Modifier.padding(innerPadding).fillMaxSize())
            return@Scaffold
        }
        // Applies the scaffold padding here, so the list itself gets a plain Modifier.
        Column(modifier = Modifier.padding(innerPadding)) {
            PassagesList(
                modifier = Modifier,
                keys = keys,
                selectedKeys = selectedKeys,
                passages = passages,
                onKeyChipClick = onKeyChipClick,
                onPassageClick = onPassageClick
            )
        }
        // Computed only when the list is shown, because every earlier state returns before this
        // point. The when has no else branch, so a new error subtype needs its own branch here;
        // null maps to an empty string, meaning nothing to show.
        val errorMessage = when (error) {
            is PassageHistoryUiError.ArchiveAtThisTimeUnavailableError ->
                stringResource(R.string.no_archive_for_passage)

            is PassageHistoryUiError.ArchiveLoadingError ->
                stringResource(R.string.archive_availability_check_fail)

            null -> ""
        }
        // показ сообщения об ошибке архива в снекбаре
        LaunchedEffect(error) {
            // The effect is keyed on error, so it reruns only when error changes; recomposing with
            // an equal error does not show the message again.
            if (errorMessage.isNotEmpty()) {
                snackbarScope.launch {
                    // Runs in the remembered scope rather than the effect's, so a snackbar already
                    // showing is not cancelled when error changes; showSnackbar suspends until it
                    // is dismissed.
                    snackbarHostState.showSnackbar(errorMessage)
                }
            }
        }
    }
}

/**
 * Создает новый [Modifier], который обрезает (clip) соответствующие углы на основе
 * состояния соседних разделителей.
 *
 * @param isPreviousSeparator `true`, если предыдущий элемент также является разделителем.
 * @param isNextSeparator `true`, если следующий элемент также является разделителем.
 * @return Модифицированный Modifier.
 */
fun Modifier.clipWithRoundedBasedOnSeparators(
    isPreviousSeparator: Boolean,
    isNextSeparator: Boolean
): Modifier {
    // For example, previous separator true and next false gives 16.dp top corners and 0.dp bottom
    // corners, rounding only the top.
    val topCornerRadius = if (isPreviousSeparator) 16.dp else 0.dp
    val bottomCornerRadius = if (isNextSeparator) 16.dp else 0.dp
    val shape = RoundedCornerShape(
        topCornerRadius,
        topCornerRadius,
        bottomCornerRadius,
        bottomCornerRadius
    )
    // then adds the clip after the receiver's modifiers in the chain.
    return this.then(Modifier.clip(shape))
}

/**
 * Список проходов
 */
@Composable
private fun PassagesList(
    modifier: Modifier = Modifier,
    keys: List<SkudKey>,
    selectedKeys: List<SkudKey>,
    passages: LazyPagingItems<PassageListItem>,
    onKeyChipClick: (SkudKey) -> Unit,
    onPassageClick: (Long) -> Unit
) {
    // Row order is the chips row, then either the empty-search row or the passages followed by an
    // optional loader row.
    LazyColumn(modifier = modifier) {
        // Horizontal inset for passage and loader rows; the chips row is not given it.
        val itemModifier =
            Modifier.padding(start = 16.dp, end = 16.dp)
        // отображение фильтров по ключам, если есть хотя бы два ключа
        if (keys.size > 1) {
            item {
                keyChipsItem(
                    keys = keys,
                    selectedKeys = selectedKeys,
                    onKeyChipClick = onKeyChipClick
                )
            }
        }
        // отображение элемента, если буфер пуст и при этом включена фильтрация
        if (selectedKeys.isNotEmpty() && passages.itemCount == 0) {
            item {
                emptySearchItem(modifier = modifier)
            }
            // Ends the builder, so no passage rows and no append loader are added.
            return@LazyColumn
        }
        //отображение проходов
        items(passages.itemCount) { index ->
            passageItem(
                passages = passages,
                index = index,
                modifier = itemModifier,
                onPassageClick = onPassageClick
            )
        }
        // отображение элемента-лоадера, если происходит добавление страницы в последний индекс списка
        if (passages.loadState.append is LoadState.Loading)
            // Without braces the if governs only this item call, which adds one row after the last
            // passage while the next page is loading.
            item {
                loadingItem(modifier = itemModifier)
            }
    }
}
