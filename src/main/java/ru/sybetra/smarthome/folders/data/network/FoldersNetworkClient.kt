/*
 * Builds, once per process, the Retrofit stack behind FoldersApi: a Gson with both device
 * deserializers, an OkHttp client that adds an Accept header and logs traffic, and a Retrofit
 * bound to the production base URL. Everything is initialised on first access to the object, and
 * foldersApi is its only public member.
 */
package ru.sybetra.smarthome.folders.data.network

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.sybetra.smarthome.folders.data.model.AvailableFolderDeviceDto
import ru.sybetra.smarthome.folders.data.model.FolderDeviceDto
import ru.sybetra.smarthome.network.NetworkResultCallAdapterFactory

object FoldersNetworkClient {

    /**
     * Lenient parsing accepts slightly malformed JSON; pretty printing only changes how request
     * bodies are written.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(
            FolderDeviceDto::class.java,
            FolderDeviceDeserializer()
        )
        .registerTypeAdapter(
            AvailableFolderDeviceDto::class.java,
            AvailableFolderDeviceDeserializer()
        )
        .setLenient()
        .setPrettyPrinting()
        .create()

    /**
     * Added as a network interceptor, it logs each request after the Accept header has been set,
     * with full bodies.
     */
    private val interceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        // Keep the user token out of the logs
        redactHeader("Authorization")
    }
    /**
     * Redirects within the same scheme are followed, but a redirect that switches between http and
     * https is not.
     */
    private val okHttpClient = OkHttpClient().newBuilder()
        .followRedirects(true)
        .followSslRedirects(false)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest: Request = chain.request()
                // header replaces any Accept value already present, so every call asks for JSON.
                val requestWithUserAgent: Request = originalRequest.newBuilder()
                    .header(ACCEPT_HEADER, CONTENT_TYPE)
                    .build()
                return chain.proceed(requestWithUserAgent)
            }
        })
        .addNetworkInterceptor(interceptor)
        .build()

    private val retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
        .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL_PROD))
        .client(okHttpClient)
        .build()

    val foldersApi: FoldersApi = retrofit.create(FoldersApi::class.java)
}

private const val ACCEPT_HEADER = "Accept"
private const val CONTENT_TYPE = "application/json"
/**
 * Retrofit requires the base URL to end with a slash; the relative paths in FoldersApi are
 * appended under it.
 */
private const val BASE_URL_PROD = "https://dom.provider.example/"
private const val BASE_URL = "http://apsx.dev.provider.example/user-folder-service/"
