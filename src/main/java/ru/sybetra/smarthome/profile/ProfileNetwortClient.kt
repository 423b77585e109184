/*
 * Builds a single OkHttp client and Retrofit instance and exposes the profile and support API
 * proxies created from them. Each request first gets an Accept-Language header, then passes the
 * logging interceptor at network level; Gson converts bodies and NetworkResultCallAdapterFactory
 * wraps results. As an object, all of it is built once, on first access.
 */
package ru.sybetra.smarthome.profile

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.sybetra.smarthome.helpers.LocaleUtils
import ru.sybetra.smarthome.network.NetworkResultCallAdapterFactory
import ru.sybetra.smarthome.profile.support.data.network.SupportInfoApi

private const val ACCEPT_LANGUAGE_HEADER = "Accept-Language"
private const val BASE_URL = "https://api.example/"

object ProfileNetworkClient {
    private val interceptor = HttpLoggingInterceptor()

    /**
     * Redirects are followed, but not between HTTP and HTTPS; connect and read each time out after
     * 30 seconds.
     */
    private val okHttpClient = OkHttpClient().newBuilder()
        .followRedirects(true)
        .followSslRedirects(false)
        .connectTimeout(timeout = 30, unit = TimeUnit.SECONDS)
        .readTimeout(timeout = 30, unit = TimeUnit.SECONDS)
        .addInterceptor(
            interceptor = object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // Sets the cached locale's three-letter language code, or the device default
                    // locale's when nothing is cached; header() replaces any value already
                    // present.
                    return chain.proceed(
                        chain.request().newBuilder()
                            .header(
                                name = ACCEPT_LANGUAGE_HEADER,
                                // Тут уже не должно быть пусто, но если что дадим дефолтную
                                value = LocaleUtils.getCachedLocale()?.isO3Language ?: Locale.getDefault().isO3Language
                            )
                            .build()
                    )
                }
            }
        )
        .addNetworkInterceptor(interceptor)
        .build()

    private val retrofit = Retrofit.Builder()
        .addConverterFactory(
            GsonConverterFactory.create()
        )
        .addCallAdapterFactory(
            NetworkResultCallAdapterFactory.create()
        )
        .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
        .client(okHttpClient)
        .build()

    val profileApi: ProfileApi = retrofit.create(ProfileApi::class.java)
    internal val supportInfoApi: SupportInfoApi = retrofit.create(SupportInfoApi::class.java)
}
