/*
 * Pages the company news for a house, porch and flat (mc_news/news/get). Written from its caller
 * (OurHouseRepositoryImpl.getNews); pages count from the payload's page.
 */
package ru.sybetra.smarthome.ourHouse.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.ourHouse.data.models.news.NewsPayload
import ru.sybetra.smarthome.ourHouse.data.network.OurHouseNetworkClient
import ru.sybetra.smarthome.ourHouse.domain.models.NewsItem
import ru.sybetra.smarthome.ourHouse.domain.models.toNewsItemList

/**
 * Bound to one token and payload; paging starts at the payload's page and never goes below it.
 */
class NewsPagingSource(
    private val token: String,
    private val payload: NewsPayload,
) : PagingSource<Int, NewsItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsItem> {
        // Both the first load and a refresh come with a null key here, because getRefreshKey
        // returns null.
        val page = params.key ?: payload.page
        // A null news list gives an empty page. A missing pageCount counts as 0, so nextKey is
        // null and paging stops after this page. Example with payload page 1 and pageCount 4: page
        // 1 has no prevKey, and page 3 has no nextKey because 4 is not below 4.
        return OurHouseNetworkClient.ourHouseApi.getNews(token, payload.copy(page = page)).toResult().fold(
            onSuccess = { response ->
                LoadResult.Page(
                    data = response.news.orEmpty().toNewsItemList(),
                    prevKey = if (page > payload.page) page - 1 else null,
                    nextKey = if (page + 1 < (response.pageCount ?: 0)) page + 1 else null
                )
            },
            onFailure = { LoadResult.Error(it) }
        )
    }

    override fun getRefreshKey(state: PagingState<Int, NewsItem>): Int? = null
}
