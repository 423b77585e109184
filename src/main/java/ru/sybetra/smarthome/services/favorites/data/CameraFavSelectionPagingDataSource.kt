package ru.sybetra.smarthome.services.favorites.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CancellationException
import ru.sybetra.ucamsmodule.CameraSorting
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Pages of the user's private cameras from the cams server, of the given groups (all when null) in
 * the given order; with onlyFavourites only the cameras marked as favourite are kept.
 */
class CameraFavSelectionPagingDataSource(
    private val login: String,
    private val onlyFavourites: Boolean,
    private val groups: List<Int>? = null,
    private val sort: CameraSorting? = null,
) : PagingSource<Int, CameraModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CameraModel> = try {
        val page = params.key ?: FIRST_PAGE
        val (cameras, nextPage) = UcamsManager.get().withCameras()
            .loadPrivateCameras(login, groups, page, sort, null)
            .getOrThrow()
        LoadResult.Page(
            data = if (onlyFavourites) cameras.filter { it.isFav } else cameras,
            prevKey = if (page == FIRST_PAGE) null else page - 1,
            nextKey = nextPage,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, CameraModel>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
