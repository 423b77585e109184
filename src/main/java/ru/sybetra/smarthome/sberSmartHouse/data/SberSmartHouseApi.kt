/*
 * Declares the Retrofit endpoint that fetches the smart-house code, sending the caller's string
 * unchanged as the Authorization header value.
 */
package ru.sybetra.smarthome.sberSmartHouse.data

import retrofit2.http.GET
import retrofit2.http.Header

import ru.sybetra.smarthome.network.NetworkResult
import ru.sybetra.smarthome.sberSmartHouse.data.model.SberSmartHouseResponse

interface SberSmartHouseApi {

    @GET("api/smart_house/v0/code")
    suspend fun getToken(
        @Header(AUTHORIZATION_HEADER) token: String
    ): NetworkResult<SberSmartHouseResponse>

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
    }
}
