/*
 * Queries a remote address service for suggestions that match a free-text query, sending the
 * caller's token and a JSON body whose only field is that query. The Retrofit client is built
 * once, when the repository is constructed, and every loadAddresses call reuses it. Gson parses
 * the reply into AddressResponseDto items.
 */
package ru.sybetra.skudmodule.Network.SearchAddress

import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.sybetra.skudmodule.Network.SearchAddress.models.AddressResponseDto

class AddressRequestsRepository {

    companion object {
        private const val BASE_URL = "https://address-api.example"
    }

    private val retrofit: AddressRequestsApi = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
        .build()
        .create(AddressRequestsApi::class.java)

    suspend fun loadAddresses(token: String?, query: String?): Result<List<AddressResponseDto>> {
        // runCatching turns network and JSON parsing exceptions into a failed Result, so callers
        // see no throw except cancellation.
        return runCatching {
            val body = JsonObject().apply {
                // A null query still adds the key, holding a JSON null element.
                addProperty("query", query)
            }
            retrofit.getAddresses(token, body)
        }.onFailure { if (it is CancellationException) throw it }
    }
}
