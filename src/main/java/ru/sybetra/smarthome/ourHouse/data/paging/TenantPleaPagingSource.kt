/*
 * Pages the tenant pleas of a company's house, porch and flat (mc_plea/plea/get). Written from its
 * caller (OurHouseTenantPleaRepositoryImpl.getTenantPleasFlow); pages count from the payload's page.
 */
package ru.sybetra.smarthome.ourHouse.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.ourHouse.data.mappers.toTenantPleaList
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.TenantPleaPayload
import ru.sybetra.smarthome.ourHouse.data.network.OurHouseNetworkClient
import ru.sybetra.smarthome.ourHouse.domain.models.TenantPlea

/**
 * Bound to one token and payload; the payload's page is the lowest key this source ever loads.
 */
class TenantPleaPagingSource(
    private val token: String,
    private val payload: TenantPleaPayload,
) : PagingSource<Int, TenantPlea>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TenantPlea> {
        // A null key, which is the first load and every refresh since getRefreshKey returns null,
        // falls back to the payload's page.
        val page = params.key ?: payload.page
        // A null data list becomes an empty page. A null pageCount reads as 0 and ends paging
        // after the current page. Example with payload page 0 and pageCount 2: page 0 gets nextKey
        // 1 and no prevKey; page 1 gets prevKey 0 and no nextKey. An error result turns into
        // LoadResult.Error.
        return OurHouseNetworkClient.ourHouseApi.getTenantPleas(token, payload.copy(page = page)).toResult().fold(
            onSuccess = { response ->
                LoadResult.Page(
                    data = response.data.orEmpty().toTenantPleaList(),
                    prevKey = if (page > payload.page) page - 1 else null,
                    nextKey = if (page + 1 < (response.pageCount ?: 0)) page + 1 else null
                )
            },
            onFailure = { LoadResult.Error(it) }
        )
    }

    override fun getRefreshKey(state: PagingState<Int, TenantPlea>): Int? = null
}
