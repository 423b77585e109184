package ru.sybetra.smarthome.smarties.intercoms.common.data.network.api

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import ru.sybetra.smarthome.smarties.intercoms.common.data.dto.IntercomsResponseDto
import ru.sybetra.smarthome.smarties.intercoms.main.data.IntercomFeaturesResponseDto
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.TemporaryKeyDto
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.requests.CreateTemporaryKeyRequest
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.requests.DeleteTemporaryKeyRequest
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.responses.TemporaryAccessesResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.network.response.NetworkResult

/**
 * API-интерфейс домофонов.
 */
interface IntercomsApi {

    /**
     * Получить все домофоны.
     */
    @POST("/api/v0/intercoms/")
    suspend fun getIntercoms(
        @Header("Authorization") token: String?,
        @Body payload: JsonObject,
    ): NetworkResult<IntercomsResponseDto>

    /**
     * Получить доступные функции домофонов.
     */
    @GET("api/v4/skud/features/")
    suspend fun getAvailableFeatures(
        @Header("Authorization") token: String?,
    ): NetworkResult<IntercomFeaturesResponseDto>

    /**
     * Получить все временные доступы.
     */
    @GET("/api/v1/skuds/skud_share_open/")
    suspend fun getAllTemporaryKeys(
        @Header("Authorization") token: String?,
    ): NetworkResult<TemporaryAccessesResponseDto>

    /**
     * Создать временный доступ.
     */
    @POST("/api/v1/skuds/skud_share_open/")
    suspend fun createTemporaryKey(
        @Header("Authorization") token: String?,
        @Body request: CreateTemporaryKeyRequest,
    ): NetworkResult<TemporaryKeyDto>

    /**
     * Удалить временный доступ.
     */
    @HTTP(method = "DELETE", path = "/api/v1/skuds/skud_share_open/", hasBody = true)
    suspend fun deleteTemporaryKey(
        @Header("Authorization") token: String?,
        @Body request: DeleteTemporaryKeyRequest,
    ): NetworkResult<Unit>
}
