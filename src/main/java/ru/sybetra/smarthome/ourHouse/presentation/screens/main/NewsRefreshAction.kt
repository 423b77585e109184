/*
 * Wraps a refresh of the paged news items as a no-argument callback; each call starts a full
 * paging reload.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.paging.compose.LazyPagingItems
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi

private class NewsRefreshAction(
    private val news: LazyPagingItems<NewsItemUi>,
) : () -> Unit {

    override fun invoke() {
        news.refresh()
    }
}
