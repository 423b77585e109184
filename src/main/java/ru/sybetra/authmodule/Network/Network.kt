/*
 * Holds the one Retrofit service of the accounts module. createService swaps it for a new base
 * URL; the OkHttp client refreshes an expired access token through TokenAuthenticator.
 */
package ru.sybetra.authmodule.Network

import com.google.gson.GsonBuilder

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Network {

    private var url: String? = null
    private var api: IAuthAPI? = null

    @JvmStatic
    fun createService(newUrl: String) {
        url = newUrl
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Accept-Language", Locale.getDefault().toString())
                        .build()
                )
            }
            .authenticator(TokenAuthenticator())
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .build()
        api = Retrofit.Builder()
            .baseUrl(if (newUrl.endsWith("/")) newUrl else "$newUrl/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client)
            .build()
            .create(IAuthAPI::class.java)
    }

    /**
     * Throws when no URL was given yet (UserManager.create sets it).
     */
    @JvmStatic
    val dataAPI: IAuthAPI
        get() {
            if (api == null) url?.let { createService(it) }
            return api ?: throw IllegalStateException("Network.createService was not called")
        }
}
