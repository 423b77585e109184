/*
 * Declares the data contract for intercoms: one-shot suspend calls that wrap their outcome in
 * kotlin.Result, plus a Paging stream for the intercom list. It covers listing, personal
 * intercoms, available features and temporary access keys. refreshKeys alone returns Unit, so its
 * failures are not reported through a Result.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration
import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.dto.IntercomsResponseDto
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter
import ru.sybetra.smarthome.smarties.intercoms.main.domain.IntercomFeature
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.TemporaryKeyDto
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

/**
 * Default arguments are declared only here, because Kotlin overrides may not redeclare them, so
 * every caller gets filter ALL unless it passes one.
 */
interface IntercomsRepository {
    /**
     * Null page and pageSize leave the paging choice to the implementation.
     */
    suspend fun getIntercoms(
        page: Int? = null,
        pageSize: Int? = null,
        filter: IntercomsFilter = IntercomsFilter.ALL
    ): Result<IntercomsResponseDto>

    /**
     * Unlike getIntercoms, this yields domain Intercom items inside PagingData, suited to a Paging
     * adapter, rather than a raw response DTO.
     */
    fun createIntercomsPagingFlow(
        filter: IntercomsFilter = IntercomsFilter.ALL
    ): Flow<PagingData<Intercom>>

    /**
     * Получает список персональных домофонов
     */
    suspend fun getPersonalIntercoms(): Result<List<Device>>

    /**
     * Удаляет персональный домофон
     */
    suspend fun deletePersonalIntercom(number: String): Result<Unit>

    /**
     * Получает доступные фичи
     */
    suspend fun getAvailableFeatures(): Result<Set<IntercomFeature>>

    /**
     * Создает временный ключ доступа
     */
    suspend fun createTemporaryKey(intercomId: Int, duration: Duration): Result<TemporaryKeyDto>

    /**
     * Получает список временных доступов
     */
    suspend fun getTemporaryAccesses(): Result<List<TemporaryAccess>>

    /**
     * Удаляет временный ключ
     */
    suspend fun deleteTemporaryKey(intercomId: Int, token: String): Result<Unit>

    /**
     * Обновляет ключи
     */
    suspend fun refreshKeys()
}
