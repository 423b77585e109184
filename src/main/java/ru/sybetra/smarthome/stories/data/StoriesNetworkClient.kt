/*
 * Builds a single Retrofit instance for the stories backend when the object is first accessed, and
 * exposes StoriesApi from it. Gson decodes response bodies, and the NetworkResult adapter lets
 * interface methods return NetworkResult.
 */
package ru.sybetra.smarthome.stories.data

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.sybetra.smarthome.network.NetworkResultCallAdapterFactory

private const val BASE_URL = "https://stories-backend.example"

object StoriesNetworkClient {

    /**
     * Redirects are followed only within the same scheme, never between HTTP and HTTPS. Connecting
     * and reading each time out after 30 seconds.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
        .followRedirects(true)
        .followSslRedirects(false)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
        .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
        .client(okHttpClient)
        .build()

    val storiesApi: StoriesApi = retrofit.create(StoriesApi::class.java)
}
