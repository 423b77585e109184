/*
 * Domain contract for listing, creating and deleting the temporary access keys of a barrier. Every
 * operation suspends and reports failure through Result instead of throwing. Creation and deletion
 * return only success or failure. Deletion needs just the numeric key id, not the barrier.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain

import kotlin.Pair
import kotlin.Result
import kotlin.Unit

import ru.sybetra.smarthome.smarties.barriers.main.domain.models.SmartBarrier
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.models.SmartBarrierTemporaryKey

interface SmartBarrierTemporaryAccessRepository {

    /**
     * Получить временные ключи точки доступа
     *
     * @param smartBarrier точка доступа
     */
    suspend fun getTemporaryKeys(smartBarrier: SmartBarrier): Result<List<SmartBarrierTemporaryKey>>

    /**
     * Добавить временный ключ доступа на [smartBarrier]
     *
     * @param smartBarrier точка доступа
     * @param dates пара дат
     */
    suspend fun createTemporaryKey(smartBarrier: SmartBarrier, dates: Pair<String, String>): Result<Unit>

    /**
     * Удалить временный ключ [keyId]
     *
     * @param keyId id временного ключа
     */
    suspend fun deleteTemporaryKey(keyId: Int): Result<Unit>
}
