/*
 * Supplies camera lists to the domain layer by turning the UcamsManager library's CameraModel
 * objects into domain Camera values. getCameras builds a Paging 3 Pager over
 * CameraFavSelectionPagingDataSource, using the page size from Constants and no placeholders, and
 * converts items as each page loads. searchCameras calls the library's search once and converts
 * the whole returned list. Both map the same fields, and the preview URL falls back to an empty
 * string when MediaScope returns null.
 */
package ru.sybetra.smarthome.videoMonitoring.main.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.sybetra.smarthome.services.favorites.data.CameraFavSelectionPagingDataSource
import ru.sybetra.smarthome.videoMonitoring.main.domain.VideoMonitoringRepository
import ru.sybetra.smarthome.videoMonitoring.main.domain.model.Camera
import ru.sybetra.ucamsmodule.CameraSorting
import ru.sybetra.ucamsmodule.Helpers.Constants
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.UcamsManager

class VideoMonitoringRepositoryImpl() : VideoMonitoringRepository {

    override fun getCameras(login: String, groups: List<Int>?, sort: CameraSorting?): Flow<PagingData<Camera>> {
        return Pager(
            config = PagingConfig(
                pageSize = Constants.PAGE_SIZE,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { CameraFavSelectionPagingDataSource(login, false, groups, sort) }
        ).flow.map { pagingData ->
            pagingData.map { cameraModel: CameraModel ->
                Camera(
                    number = cameraModel.number,
                    title = cameraModel.title,
                    address = cameraModel.address,
                    preview = UcamsManager.MediaScope.getPreviewURL(cameraModel, true) ?: "",
                    inactivityReason = cameraModel.inactivityReason,
                    inactivityStart = cameraModel.inactivityStart
                )
            }
        }
    }

    override suspend fun searchCameras(
        login: String,
        query: String
    ): Result<List<Camera>> {
        val camerasResult = UcamsManager.get().withCameras().searchCameras(login, query)

        // On success the mapping runs inside runCatching, so an exception thrown during conversion
        // becomes a failed Result instead of escaping the suspend function.
        return if (camerasResult.isSuccess) {
            runCatching {
                val cameraModels = camerasResult.getOrThrow()
                cameraModels.map { cameraModel: CameraModel ->
                    Camera(
                        number = cameraModel.number,
                        title = cameraModel.title,
                        address = cameraModel.address,
                        preview = UcamsManager.MediaScope.getPreviewURL(
                            cameraModel,
                            true
                        ) ?: "",
                        inactivityReason = cameraModel.inactivityReason,
                        inactivityStart = cameraModel.inactivityStart
                    )
                }
            }
        } else {
            // A failed library result is passed on with its own exception.
            Result.failure(camerasResult.exceptionOrNull()!!)
        }
    }
}
