/*
 * Contract for barrier data: a paged Flow of SmartBarrier items, and a suspending command that
 * opens one barrier.
 */
package ru.sybetra.smarthome.smarties.barriers.main.domain

import androidx.paging.PagingData
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier

interface BarrierRepository {
    fun loadBarriers(): Flow<PagingData<SmartBarrier>>
    /**
     * The outcome comes back as a Result; moduleId may be null, matching SmartBarrier's default.
     */
    suspend fun openBarrier(barrierId: Int, moduleId: Int?): Result<Unit>
}
