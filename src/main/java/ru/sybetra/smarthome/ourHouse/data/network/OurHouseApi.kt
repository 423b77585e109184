/*
 * Declares the suspend Retrofit calls for news, pleas, categories, companies and chats. Each call
 * passes the caller's token unchanged as the Authorization header and returns a NetworkResult,
 * built by the call adapter factory registered in the client. Paths are relative, so they resolve
 * against the client's base URL.
 */
package ru.sybetra.smarthome.ourHouse.data.network

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import ru.sybetra.smarthome.network.NetworkResult
import ru.sybetra.smarthome.ourHouse.data.models.category.CategoriesResponse
import ru.sybetra.smarthome.ourHouse.data.models.category.CategoryPayload
import ru.sybetra.smarthome.ourHouse.data.models.chats.ChatsPayload
import ru.sybetra.smarthome.ourHouse.data.models.chats.ChatsResponse
import ru.sybetra.smarthome.ourHouse.data.models.companies.CompaniesResponse
import ru.sybetra.smarthome.ourHouse.data.models.news.NewsPayload
import ru.sybetra.smarthome.ourHouse.data.models.news.NewsResponse
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.CancelTenantPleaPayload
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.CreateTenantPleaPayload
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.TenantPleaPayload
import ru.sybetra.smarthome.ourHouse.data.models.tenantPlea.TenantPleaResponse

interface OurHouseApi {
    @POST("mc_news/news/get")
    suspend fun getNews(
        @Header("Authorization") token: String,
        @Body data: NewsPayload,
    ): NetworkResult<NewsResponse>

    /**
     * Sends a multipart request. Each media part goes as given, and the data part is turned into
     * JSON text by the Gson converter. The Unit result means no reply body is read into a model.
     */
    @Multipart
    @POST("mc_plea/plea/create")
    suspend fun createTenantPlea(
        @Header("Authorization") token: String,
        @Part mediaFiles: List<MultipartBody.Part>,
        @Part("data") data: CreateTenantPleaPayload,
    ): NetworkResult<Unit>

    @POST("mc_plea/plea_category/get")
    suspend fun getCategories(
        @Header("Authorization") token: String,
        @Body data: CategoryPayload,
    ): NetworkResult<CategoriesResponse>

    /**
     * Fetches one page of pleas. The page number and filters travel in the JSON body, and the
     * reply's page_count tells the caller when to stop paging.
     */
    @POST("mc_plea/plea/get")
    suspend fun getTenantPleas(
        @Header("Authorization") token: String,
        @Body data: TenantPleaPayload,
    ): NetworkResult<TenantPleaResponse>

    /**
     * Cancelling goes through the general update path, so only the payload type makes this request
     * a cancellation.
     */
    @POST("mc_plea/plea/update")
    suspend fun cancelTenantPlea(
        @Header("Authorization") token: String,
        @Body data: CancelTenantPleaPayload,
    ): NetworkResult<Unit>

    /**
     * This is the only GET here, so it sends no body, just the token.
     */
    @GET("mc_users/residents/companies")
    suspend fun getCompanies(
        @Header("Authorization") token: String
    ): NetworkResult<CompaniesResponse>

    @POST("mc_addresses/chat/get/")
    suspend fun getChats(
        @Header("Authorization") token: String,
        @Body data: ChatsPayload,
    ): NetworkResult<ChatsResponse>
}
