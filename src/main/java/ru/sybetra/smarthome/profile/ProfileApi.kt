/*
 * Retrofit endpoint fetching one contract's balance details as a NetworkResult.
 */
package ru.sybetra.smarthome.profile

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import ru.sybetra.smarthome.network.NetworkResult
import ru.sybetra.smarthome.profile.balance.data.model.BalanceResponse

interface ProfileApi {
    /**
     * Sends token unchanged as the Authorization header value and the contract title as the
     * contract_title query parameter.
     */
    @GET(value = "/api/v0/camera_agent/customers/balance_detail")
    suspend fun getBalanceDetail(
        @Header(value = AUTHORIZATION_HEADER) token: String,
        @Query(value ="contract_title") contractTitle: String,
    ): NetworkResult<BalanceResponse>

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
    }
}
