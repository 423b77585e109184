/*
 * Builds one shared Retrofit instance and exposes the API created from it. Each request passes the
 * Accept-setting interceptor first, then the logging interceptor at network level. Responses are
 * converted by Gson and wrapped by the NetworkResult call adapter.
 */
package ru.sybetra.smarthome.sberSmartHouse.data

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.sybetra.smarthome.network.NetworkResultCallAdapterFactory

private const val CONTENT_TYPE = "application/json"
private const val ACCEPT_HEADER = "Accept"
private const val BASE_URL = "https://smarthome-api.example/"

object SberSmartHouseNetworkClient {

    private val interceptor = HttpLoggingInterceptor()

    /**
     * Plain redirects are followed, but redirects between HTTP and HTTPS are not; connect and read
     * each time out after 30 seconds.
     */
    private val okHttpClient = OkHttpClient().newBuilder()
        .followRedirects(true)
        .followSslRedirects(false)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(
            Interceptor { chain ->
                val response: Response
                // Application interceptor: every request gets Accept set to JSON, replacing any
                // existing value, before the chain continues.
                val request = chain.request().newBuilder()
                    .header(ACCEPT_HEADER, CONTENT_TYPE)
                    .build()
                response = chain.proceed(request)
                response
            }
        )
        .addNetworkInterceptor(interceptor)
        .build()

    /**
     * The NetworkResult call adapter lets suspend API methods return NetworkResult rather than
     * throwing on failure.
     */
    private val retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
        .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
        .client(okHttpClient)
        .build()

    val sberSmartHouseApi: SberSmartHouseApi = retrofit.create(SberSmartHouseApi::class.java)
}
