/*
 * Declares a suspending Retrofit call that POSTs the application id as the JSON body, with the
 * caller's token in the Authorization header, and yields the response wrapped in NetworkResult.
 */
package ru.sybetra.smarthome.profile.support.data.network

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import ru.sybetra.smarthome.network.NetworkResult
import ru.sybetra.smarthome.profile.support.data.models.SupportResponse

/**
 * Апи для получения информации службы поддержки.
 */
internal interface SupportInfoApi {
    @POST("/api/v4/support_info/")
    suspend fun getSupportInfo(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Body data: SupportInfoPayload,
    ): NetworkResult<SupportResponse>

    companion object {
        private const val AUTHORIZATION_HEADER: String = "Authorization"
    }
}
