/*
 * Contract for camera data: a paged stream filtered by groups and sorted, plus one-shot text
 * search.
 */
package ru.sybetra.smarthome.videoMonitoring.main.domain

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.videoMonitoring.main.domain.model.Camera
import ru.sybetra.ucamsmodule.CameraSorting

interface VideoMonitoringRepository {

    fun getCameras(login: String, groups: List<Int>?, sort: CameraSorting?): Flow<PagingData<Camera>>

    /**
     * Returns all matches at once, with failure carried in the Result.
     */
    suspend fun searchCameras(login: String, query: String): Result<List<Camera>>
}
