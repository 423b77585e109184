/*
 * Retrofit client of the partners promotions API: tells whether partners promotions are
 * available in a city and what the main screen's banner shows.
 */
package ru.sybetra.smarthome.services.partners.data

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.services.partners.data.models.AvailablePartnerPromotionResponse
import ru.sybetra.smarthome.services.partners.data.models.ResponseWrapper

/**
 * Declares the single call that asks whether partner promotions exist for a city; the city id goes
 * out as the city_id query parameter, and the answer stays wrapped in a Retrofit Response so the
 * caller can check the HTTP status before reading the possibly null payload.
 */
interface PartnersApi {
    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path.
     */
    @GET("api/v0/partners/available/")
    suspend fun getAvailable(
        @Query("city_id") cityId: Int,
    ): Response<ResponseWrapper<AvailablePartnerPromotionResponse?>>
}

object NetworkClientPartners {

    /**
     * Requests are not sent here directly: the value is first passed through ServerSetting.rebase.
     */
    private const val BASE_URL = "https://my.provider.example/"

    /**
     * Connecting and reading each fail after 30 seconds.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Built once, on the object's first use, with Gson converting the JSON bodies.
     */
    val partnersApi: PartnersApi = Retrofit.Builder()
        .baseUrl(ServerSetting.rebase(BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
        .create(PartnersApi::class.java)
}
