/*
 * Pages the address chats of a company's house (mc_addresses/chat/get/). Written from its caller
 * (OurHouseRepositoryImpl.getChats); pages count from the payload's page.
 */
package ru.sybetra.smarthome.ourHouse.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.ourHouse.data.mappers.toChatList
import ru.sybetra.smarthome.ourHouse.data.models.chats.ChatsPayload
import ru.sybetra.smarthome.ourHouse.data.network.OurHouseNetworkClient
import ru.sybetra.smarthome.ourHouse.domain.models.Chat

/**
 * Each instance is bound to one token and one payload. The payload's page is the first page, so no
 * key below it is ever produced.
 */
class ChatsPagingSource(
    private val token: String,
    private val payload: ChatsPayload,
) : PagingSource<Int, Chat>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Chat> {
        // A null key means an initial load, and also every refresh, since getRefreshKey always
        // returns null. Such a load starts at the payload's page.
        val page = params.key ?: payload.page
        // Only the page changes between requests. Example with payload page 0 and pageCount 3:
        // page 0 gets prevKey null and nextKey 1; page 2 gets prevKey 1 and nextKey null, because
        // 3 is not below 3. A failure becomes LoadResult.Error for Paging to report.
        return OurHouseNetworkClient.ourHouseApi.getChats(token, payload.copy(page = page)).toResult().fold(
            onSuccess = { response ->
                LoadResult.Page(
                    data = response.chats.toChatList(),
                    prevKey = if (page > payload.page) page - 1 else null,
                    nextKey = if (page + 1 < response.pageCount) page + 1 else null
                )
            },
            onFailure = { LoadResult.Error(it) }
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Chat>): Int? = null
}
