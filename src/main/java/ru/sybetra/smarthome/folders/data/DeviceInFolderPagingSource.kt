/*
 * Pages through the devices already in a folder, 30 per page, and after each successful load
 * reports whether the folder holds only all-city cameras. Keys work like the available-devices
 * source: a null key means page 0, the prev and next keys are taken from the server's page info,
 * and the refresh key is the loaded page nearest the anchor position. The callback runs inside
 * load, so it fires for every page fetched, not once per folder.
 */
package ru.sybetra.smarthome.folders.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.sybetra.smarthome.folders.data.mapper.toDomain
import ru.sybetra.smarthome.folders.data.network.FoldersApi
import ru.sybetra.smarthome.folders.data.network.FoldersNetworkClient
import ru.sybetra.smarthome.folders.domain.model.FolderDevice

class DeviceInFolderPagingSource(
    private val token: String,
    private val folderId: Int?,
    private val foldersApi: FoldersApi = FoldersNetworkClient.foldersApi,
    private val onFolderHasOnlyAllCityCameras: (isHasOnlyAllCityCameras: Boolean) -> Unit,
) : PagingSource<Int, FolderDevice>() {

    companion object {
        private const val START_PAGE = 0
        private const val PAGE_SIZE = 30
    }

    override fun getRefreshKey(state: PagingState<Int, FolderDevice>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        return (state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1))
            ?: (state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1))
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FolderDevice> {
        val currentPageNumber = params.key ?: START_PAGE
        return try {
            val response = foldersApi.getDevicesInFolder(
                token = token,
                folderId = folderId,
                page = currentPageNumber,
                pageSize = PAGE_SIZE
            )
            val foldersDto = response.result
            val devicesInFolder = foldersDto.devices.map { it.toDomain() }

            // Only a single-page folder can be checked for holding nothing but all-city cameras
            val folderHasOnlyAllCityCameras = foldersDto.pageInfo.prevPage == null &&
                    foldersDto.pageInfo.nextPage == null &&
                    devicesInFolder.all { it is FolderDevice.AllCityCameras }

            // An empty single page also reports true, because all returns true on an empty list.
            // Every page of a multi-page folder reports false.
            onFolderHasOnlyAllCityCameras(folderHasOnlyAllCityCameras)

            LoadResult.Page(
                data = devicesInFolder,
                prevKey = foldersDto.pageInfo.prevPage,
                nextKey = foldersDto.pageInfo.nextPage,
            )
        } catch (t: Throwable) {
            // A failed request skips the callback, so the value reported last stays in place.
            LoadResult.Error(t)
        }
    }
}
