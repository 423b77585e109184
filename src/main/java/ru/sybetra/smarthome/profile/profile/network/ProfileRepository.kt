/*
 * Loads the profile promo banner from the server. The constructor builds a Retrofit implementation
 * of ProfileApi once per repository instance, with a JSON converter, a custom call adapter,
 * 20-second connect and read timeouts and body-level logging. loadPromoBanner sends the token
 * through that client, writes a log line for an error response, an exception or a success, and
 * then turns the response into a Kotlin Result for the caller.
 */
package ru.sybetra.smarthome.profile.profile.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.sybetra.smarthome.network.NetworkResultCallAdapterFactory
import ru.sybetra.smarthome.network.onException
import ru.sybetra.smarthome.network.onFailure
import ru.sybetra.smarthome.network.onSuccess
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.profile.profile.model.ProfileBannerModel
import ru.sybetra.telemetrymodule.Helpers.Utils

/**
 * Репозиторий загрузки данных о профиле
 * */
class ProfileRepository {

    private val interceptor: HttpLoggingInterceptor
    private val retrofit: ProfileApi

    init {
        // BODY level makes OkHttp log the request and response lines, headers and full bodies of
        // every call made through this client.
        interceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // The base URL is passed through ServerSetting.rebase before Retrofit uses it, so the
        // address actually called depends on that helper.
        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
            .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
            .client(
                OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build()
            )
            .build().create(ProfileApi::class.java)
    }

    /**
     * The token is passed to getPromoBanner unchanged. The three chained handlers only write log
     * lines, and the Result returned here comes from toResult on the same response.
     */
    suspend fun loadPromoBanner(token: String): Result<ProfileBannerModel> =
         with(retrofit) {
            getPromoBanner(
                token
            ).onFailure { code: Int, message: String?, _ ->
                Utils.printError(":: loadPromoBanner :: Ошибка запроса. Код $code, $message")

            }.onException {
                Utils.printError(":: loadPromoBanner :: Ошибка запроса ${it.localizedMessage}")

            }.onSuccess {  model: ProfileBannerModel, code: Int, message: String?, _ ->
                Utils.printInfo(":: loadPromoBanner :: Успешно загружено $model")

            }.toResult()
        }

    companion object {
        private const val TAG = "PROFILE_REPO"
        private const val BASE_URL = "https://smarthome.example/"
    }
}
