package ru.sybetra.skudmodule.Network.SearchAddress

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.sybetra.skudmodule.Network.SearchAddress.models.AddressResponseDto

/**
 * Address suggestions service: the body carries the typed "query", the answer is the list of
 * suggested addresses.
 */
interface AddressRequestsApi {
    @POST("suggest/address")
    suspend fun getAddresses(
        @Header("Authorization") token: String?,
        @Body body: JsonObject
    ): List<AddressResponseDto>
}
