/*
 * Declares the Retrofit call that loads stories for one user type and city. The caller supplies
 * the Authorization header value as the token.
 */
package ru.sybetra.smarthome.stories.data

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import ru.sybetra.smarthome.network.NetworkResult
import ru.sybetra.smarthome.stories.data.model.StoryDto

interface StoriesApi {
    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL.
     */
    @GET("/stories/user/api/v0/stories")
    suspend fun getStories(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Query("type_user") typeUser: Int,
        @Query("city_id") cityId: Int,
    ): NetworkResult<List<StoryDto>>

    private companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
    }
}
