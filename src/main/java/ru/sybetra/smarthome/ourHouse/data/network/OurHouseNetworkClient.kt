/*
 * Builds one shared OkHttp client and Retrofit instance the first time the object is used, and
 * exposes the OurHouseApi created from them. Each request gets its Accept header set, passes the
 * network logging interceptor, and has its body converted by Gson.
 */
package ru.sybetra.smarthome.ourHouse.data.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import ru.sybetra.smarthome.network.NetworkResultCallAdapterFactory

private const val BASE_URL = "https://api.example/"
private const val ACCEPT_HEADER = "Accept"
private const val CONTENT_TYPE = "application/json"

object OurHouseNetworkClient {

    /**
     * Left at its default level, which in OkHttp logs nothing.
     */
    private val interceptor = HttpLoggingInterceptor()

    /**
     * Redirects are followed, but not between HTTP and HTTPS. Connect and read each wait up to 30
     * seconds.
     */
    private val okHttpClient = OkHttpClient().newBuilder()
        .followRedirects(true)
        .followSslRedirects(false)
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .addInterceptor(
            object : Interceptor {
                // header() replaces any Accept value the request already had, so every call asks
                // for JSON.
                override fun intercept(chain: Interceptor.Chain): Response {
                    return chain.proceed(
                        chain.request().newBuilder()
                            .header(ACCEPT_HEADER, CONTENT_TYPE)
                            .build()
                    )
                }
            }
        )
        .addNetworkInterceptor(interceptor)
        .build()

    private val retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
        .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
        .client(okHttpClient)
        .build()

    val ourHouseApi: OurHouseApi = retrofit.create()
}
