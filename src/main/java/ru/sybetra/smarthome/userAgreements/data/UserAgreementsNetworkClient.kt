/*
 * Holds one process-wide agreements API, built when the object is first accessed. Each request
 * passes through an interceptor that sets Accept-Language from the cached app locale, or from the
 * device default when none is cached. Retrofit then combines the rebased base URL, Gson conversion
 * and the NetworkResult call adapter into agreementsApi.
 */
package ru.sybetra.smarthome.userAgreements.data

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.sybetra.smarthome.helpers.LocaleUtils
import ru.sybetra.smarthome.network.NetworkResultCallAdapterFactory

object UserAgreementsNetworkClient {

  private val okHttpClient =
    OkHttpClient()
      .newBuilder()
      .followRedirects(true)
      .followSslRedirects(false)
      .connectTimeout(30, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS)
      .addInterceptor { chain ->
        val acceptLocaleIso =
          LocaleUtils.getCachedLocale()?.isO3Language ?: Locale.getDefault().isO3Language
        // isO3Language gives a three-letter code, so a Russian locale sends "rus". header()
        // replaces any existing value instead of adding a second one.
        val request =
          chain.request().newBuilder().header(ACCEPT_LANGUAGE_HEADER, acceptLocaleIso).build()
        chain.proceed(request)
      }
      .build()

  private val retrofit =
    Retrofit.Builder()
      .addConverterFactory(GsonConverterFactory.create())
      .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
      .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
      .client(okHttpClient)
      .build()

  val agreementsApi: UserAgreementsApi = retrofit.create(UserAgreementsApi::class.java)
}
