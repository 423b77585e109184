/*
 * Builds the single Retrofit client for the invoice service and exposes its SmartMoneyApi
 * implementation. Every request passes through an interceptor that sets Accept-Language, and
 * responses are parsed with Gson and wrapped by the NetworkResult call adapter.
 */
package ru.sybetra.smarthome.invoicesPayment.data

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.sybetra.smarthome.helpers.LocaleUtils
import ru.sybetra.smarthome.network.NetworkResultCallAdapterFactory

private const val ACCEPT_LANGUAGE_HEADER = "Accept-Language"
private const val BASE_URL = "https://smartmoney.example/"

object SmartMoneyNetworkClient {

    private val okHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val language = LocaleUtils.getCachedLocale()?.isO3Language ?: Locale.getDefault().isO3Language
            // The cached app locale wins over the device default, and both give a three-letter ISO
            // 639-2 code, e.g. "rus" for Russian; header replaces any Accept-Language value
            // already set on the request.
            chain.proceed(chain.request().newBuilder().header(ACCEPT_LANGUAGE_HEADER, language).build())
        }
        .build()

    /**
     * The base URL goes through ServerSetting.rebase before use.
     */
    private val retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
        .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
        .client(okHttpClient)
        .build()

    val smartMoneyApi: SmartMoneyApi = retrofit.create(SmartMoneyApi::class.java)
}
