/*
 * Pages through the devices that can be added to a folder, asking the folders API for 30 items of
 * the given device type per page. The Paging library calls load with a key, or with null on the
 * first load, which maps to page 0. The prev and next keys come straight from the server's page
 * info, so the server decides where paging stops. After invalidation, getRefreshKey picks the page
 * at the user's scroll position.
 */
package ru.sybetra.smarthome.folders.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.sybetra.smarthome.folders.data.model.toDomain
import ru.sybetra.smarthome.folders.data.model.toDto
import ru.sybetra.smarthome.folders.data.network.FoldersApi
import ru.sybetra.smarthome.folders.data.network.FoldersNetworkClient
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.domain.model.SelectableFolderDevice

class AvailableDeviceInFolderPagingSource(
    private val token: String,
    private val folderId: Int?,
    private val type: FolderDeviceType,
    private val foldersApi: FoldersApi = FoldersNetworkClient.foldersApi,
) : PagingSource<Int, SelectableFolderDevice>() {

    companion object {
        private const val START_PAGE = 0
        private const val PAGE_SIZE = 30
    }

    override fun getRefreshKey(state: PagingState<Int, SelectableFolderDevice>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        // Example: if the closest page has prevKey 2, refresh starts at page 3. With no prevKey
        // but nextKey 5, it starts at page 4. With neither key, null makes the library start from
        // page 0.
        return (state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1))
            ?: (state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1))
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SelectableFolderDevice> {
        val currentPageNumber = params.key ?: START_PAGE
        return try {
            val response = foldersApi.getAvailableDevicesForFolder(
                token = token,
                folderId = folderId,
                deviceType = type.toDto().value,
                page = currentPageNumber,
                pageSize = PAGE_SIZE
            )
            val foldersDto = response.result
            val foldersList = foldersDto.devices.map { it.toDomain() }

            LoadResult.Page(
                data = foldersList,
                prevKey = foldersDto.pageInfo.prevPage,
                nextKey = foldersDto.pageInfo.nextPage,
            )
        } catch (t: Throwable) {
            // Any failure from the request or the mapping becomes an error result, which the
            // Paging library reports to the UI instead of throwing.
            LoadResult.Error(t)
        }
    }
}
