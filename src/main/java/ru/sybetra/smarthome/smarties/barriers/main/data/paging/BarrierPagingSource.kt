/*
 * Loads barriers from the server one numbered page at a time and turns each into a SmartBarrier
 * whose cameras carry preview URLs. load fetches a page and hands it to parseResults. parseResults
 * handles all barriers of the page concurrently, but the cameras of each barrier one after
 * another. getCameraPreview tries the cached camera first and only then falls back to loadCamera,
 * which turns the camera-details callback into a suspend call. Failures become LoadResult.Error,
 * except cancellation.
 */
package ru.sybetra.smarthome.smarties.barriers.main.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.CameraWithPreview
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.toSmartBarrier
import ru.sybetra.ucamsmodule.Callback
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * The class for paging any barriers from server.
 */
class BarrierPagingSource(
    private val token: String,
): PagingSource<Int, SmartBarrier>() {

    private companion object {
        /**
         * Pages are numbered from 1, and the first load arrives with a null key, so it starts
         * here.
         */
        const val STARTING_PAGE_INDEX = 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SmartBarrier> = try {
        val page = params.key ?: STARTING_PAGE_INDEX
        // getOrThrow turns a failed result into an exception, which the generic catch below
        // reports as LoadResult.Error.
        val barriers = UcamsManager.get().withBarrier().loadBarriers(token = token, page = page).getOrThrow()

        // Paging stops at the first empty page, and there is nothing before page 1. For example,
        // page 3 with data gives prevKey 2 and nextKey 4, while an empty page 3 gives nextKey
        // null.
        LoadResult.Page(
            data = parseResults(barriers),
            prevKey = if (page == STARTING_PAGE_INDEX) null else page - 1,
            nextKey = if (barriers.isEmpty()) null else page + 1
        )
    } catch (e: CancellationException) {
        // Do not catch CancellationException - it should always be rethrown.
        // If it is caught, this coroutine won't be cancelled as intended.
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * coroutineScope returns only after every async child finishes. awaitAll keeps the results in
     * the same order as the input barriers, and an exception in any child reaches the catch in
     * load.
     */
    private suspend fun parseResults(barriers: List<Barrier>): List<SmartBarrier> = coroutineScope {
        barriers.map {
            async {
                val barrier = it.toSmartBarrier()

                // Previews are requested one camera after another
                val camerasWithPreviews = (it.cameras ?: emptyList()).map { cameraNumber ->
                    CameraWithPreview(cameraNumber, getCameraPreview(cameraNumber) ?: "")
                }

                // A null camera list becomes an empty list, and a camera with no preview gets an
                // empty string, so every listed camera number stays in the result.
                return@async barrier.copy(cameras = camerasWithPreviews)
            }
        }.awaitAll()
    }

    private suspend fun getCameraPreview(
        cameraNumber: String
    ): String? = withContext(Dispatchers.IO) {
        // 1. Check preview's data in the cache
        val cachedCamera = UcamsManager.get().withCameras().getCameraByNumber(cameraNumber)
        val previewUrl = UcamsManager.get().withMedia().getPreviewURL(cachedCamera, true)
        // A null or blank preview from the cache counts as missing and triggers the network lookup
        // below.
        if (!previewUrl.isNullOrBlank()) {
            return@withContext previewUrl
        }

        // 2. Call camera details if there is no preview in cache
        // 3. Return Url of preview from camera's details
        val camera = loadCamera(UserManager.get()?.getActiveUser()?.login, cameraNumber)
        // The freshly loaded camera details go through the same preview lookup as the cached
        // camera.
        return@withContext UcamsManager.get().withMedia().getPreviewURL(camera, true)
    }

    private suspend fun loadCamera(userLogin: String?, cameraNumber: String): CameraModel? {
        // Each callback resumes the continuation exactly once. An error is logged and resumed as
        // null, so one camera failing does not fail the whole page.
        return suspendCancellableCoroutine { continuation ->
            UcamsManager.get().withCameras()
                .loadCameraDetails(
                    userLogin,
                    cameraNumber,
                    false,
                    object: Callback.CameraCallback {
                        override fun onSuccess(camera: CameraModel?) {
                            continuation.resume(camera)
                        }

                        override fun onError(code: Int, cause: String?) {
                            Utils.printError("== BarrierPagingSource == loadCamera == code: $code, cause: ${if (cause.isNullOrBlank()) "unknown" else cause}")
                            continuation.resume(null)
                        }
                    }
                )
        }
    }

    /**
     * Anchored in a page with prevKey 2, this returns 3. If that prevKey is null but nextKey is 4,
     * it also returns 3.
     */
    override fun getRefreshKey(state: PagingState<Int, SmartBarrier>): Int? {
        // Try to find the page key of the closest page to anchorPosition from
        // either the prevKey or the nextKey, but you need to handle nullability
        // here:
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey null -> anchorPage is the initial page, so
        //    just return null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
