/*
 * Draws a single news item, not collapsed, in a vertically scrolling column inside a Scaffold. The
 * Scaffold has a pinned top app bar whose action calls onGoBack. NewsItem reports only the index
 * of the tapped media, and this screen pairs it with the item's full media list before calling
 * onMediaSectionClick.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.ourHouse.presentation.components.NewsItem
import ru.sybetra.smarthome.ourHouse.presentation.models.MediaItemUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi

@Composable
fun NewsItemScreen(
    item: NewsItemUi,
    onMediaSectionClick: (currentMediaPageIndex: Int, media: List<MediaItemUi>) -> Unit,
    onGoBack: () -> Unit
) {
    // The same behavior object must go to both the Scaffold's nestedScroll and the app bar. That
    // way, scroll events from the column reach the bar; with only one of them, the bar would not
    // react to content scrolling under it.
    val topBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The Scaffold and the app bar both use bgSecondary, so the bar blends with the page until
    // scrolling changes its state.
    Scaffold(
        modifier = Modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                onBackClick = { onGoBack() },
                scrollBehavior = topBarScrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary)
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(it.withDefaultContentPadding(start = 16.dp, top = 16.dp, end = 16.dp))
            ) {
                // Keyed on the callback and the item, so one lambda instance is kept across
                // recompositions until either changes, and NewsItem does not get a new parameter
                // on every pass. For example, a tap on the third media gives mediaIndex 2, which
                // becomes onMediaSectionClick(2, item.media).
                val onMediaSectionClickMemoized = remember(onMediaSectionClick, item) {
                    { mediaIndex: Int -> onMediaSectionClick(mediaIndex, item.media) }
                }

                NewsItem(
                    item = item,
                    isMainPage = false,
                    onMediaSectionClick = onMediaSectionClickMemoized
                )
            }
        }
    )
}
