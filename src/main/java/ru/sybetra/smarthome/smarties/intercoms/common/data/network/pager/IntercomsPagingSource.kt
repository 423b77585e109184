/*
 * Loads intercoms page by page for Paging 3 through the repository, always using the same filter.
 * load turns the page key into a repository call and maps the DTOs to domain intercoms. Page keys
 * come from the server's pageInfo, and a null key there stops paging in that direction. Repository
 * failures become LoadResult.Error, so the paging library can retry.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.network.pager

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepository
import ru.sybetra.smarthome.smarties.intercoms.common.data.mappers.toIntercoms
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter

/**
 * Paging source для обращения к api домофонов.
 */
class IntercomsPagingSource (
    val repository: IntercomsRepository,
    private val filter: IntercomsFilter = IntercomsFilter.ALL,
) : PagingSource<Int, Intercom>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Intercom> {
        // A null key means the initial load, and pages are numbered from 1.
        val page = params.key ?: STARTING_PAGE_INDEX
        // The loadSize in params is ignored, so every request asks for PAGE_SIZE items.
        return repository.getIntercoms(page, PAGE_SIZE, filter).fold(
            onSuccess = { response ->
                LoadResult.Page(
                    data = response.result.intercoms.toIntercoms(),
                    prevKey = response.result.pageInfo.prevPage,
                    nextKey = response.result.pageInfo.nextPage,
                )
            },
            onFailure = { e -> LoadResult.Error(e) },
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Intercom>): Int? {
        // The refresh key is the page nearest the anchor: prevKey 2 gives 3, and a first page with
        // no prevKey but nextKey 2 gives 1. With no anchor it returns null, so refresh starts at
        // page 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    companion object {
        const val PAGE_SIZE = 10
        const val STARTING_PAGE_INDEX = 1
    }
}
