/*
 * Retrofit declaration of the camera service's HTTP API, with one endpoint per method; Retrofit
 * builds the implementation at runtime. Most methods take the caller's token as the Authorization
 * header and a JsonObject built by the caller as the body, so the request field names live in the
 * callers. Suspend methods return NetworkResult, which only works if a matching call adapter is
 * registered on the Retrofit instance. Methods that return Call send nothing until the caller runs
 * execute or enqueue. Most responses stay raw JsonElement; a few are parsed straight into model
 * classes by the registered converter.
 */
package ru.sybetra.ucamsmodule.Network

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import ru.sybetra.ucamsmodule.Models.Barrier.BarrierResponse
import ru.sybetra.ucamsmodule.Models.Barrier.BarrierTemporaryKeyResponse
import ru.sybetra.ucamsmodule.Models.Barrier.CameraDirectionResponse
import ru.sybetra.ucamsmodule.Models.Barrier.FavouriteBarrierResponse
import ru.sybetra.ucamsmodule.Models.CameraMotion.CameraMotionRequestDTO
import ru.sybetra.ucamsmodule.Models.CameraSettings
import ru.sybetra.ucamsmodule.Models.CreateShareKeyDto
import ru.sybetra.ucamsmodule.Network.response.NetworkResult

interface ICamsAPI {

    @GET
    suspend fun anyGetQuery(@Url url: String): NetworkResult<JsonElement>

    /**
     * Works like anyGetQuery but hands back the unparsed ResponseBody, so non-JSON payloads reach
     * the caller unchanged; the body must be read or closed to release the connection.
     */
    @GET
    suspend fun anyGetQueryResponse(
        @Url url: String,
    ): NetworkResult<ResponseBody>

    /**
     * The token is sent verbatim as the Authorization header, so any scheme prefix must already be
     * part of the string. The returned Call can be executed synchronously or enqueued with a
     * callback.
     */
    @GET
    fun anyGetQueryWithHeader(
        @Url url: String,
        @Header("Authorization") token: String,
    ): Call<JsonElement>

    /**
     * Поиск камер именно через Camera
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/search/")
    suspend fun cameraSearch(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ): NetworkResult<JsonElement>

    /**
     * Авторизация через логин
     */
    @FormUrlEncoded
    @POST("/api/v0/auth/")
    fun authByLogin(
        @Field("username") username: String,
        @Field("password") password: String,
        @Query("ttl") ttl: Int,
    ): Call<JsonElement>

    /**
     * Авторизация через токен
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/auth/")
    suspend fun authByToken (
        @Header("Authorization") token: String,
        @Query("ttl") ttl: Int,
    ): NetworkResult<JsonElement>

    /**
     * Проверка токена
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/auth_token_validation/")
    suspend fun checkAuth (
        @Header("Authorization") token: String,
    ): NetworkResult<JsonElement>

    /**
     * Sent with no Authorization header and no body, so the call needs no token.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/context/")
    suspend fun getContext (): NetworkResult<JsonElement>

    /**
     * Lists the user's own cameras, using whatever fields the caller puts into the payload.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/my/")
    suspend fun getCameraPrivate(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Takes a token header plus a JSON body built by the caller, the same shape as
     * getCameraGroupsPrivate.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/camera_groups/public/")
    suspend fun getCameraGroupsPublic(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Private counterpart of getCameraGroupsPublic; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/camera_groups/my/")
    suspend fun getCameraGroupsPrivate(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     *  Метод контрол мотора
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/setup/ptz")
    suspend fun cameraMotionControl(
        @Header("Authorization") token: String,
        @Body cameraMotionRequest: CameraMotionRequestDTO
    ): NetworkResult<JsonElement>

    /**
     * Covers all archive events, whereas loadSpecificEvents narrows the same analytics area with a
     * type path segment.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/analytics/archive_events/")
    suspend fun loadAllEvents(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * выборка событий случая по типу
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/analytics/{type}/report/")
    suspend fun loadSpecificEvents(
        @Header("Authorization") token: String,
        @Path("type") type: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * загрузка метки камеры
     */
    @GET("/api/v0/markers/{markerId}")
    @Headers("Content-Type: image/png; charset=binary")
    fun getCameraMarker(
        @Path("markerId") markerString: Int,
    ): Call<ResponseBody>

    /**
     * Выборка камер для карты
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/map/public/")
    suspend fun getPublicCameraByGroup(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Выборка избранного
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/map/fav/")
    fun getCameraPublicFavorite(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): Call<JsonElement>

    /**
     * Выборка избранного
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/fav/")
    suspend fun getCameraFavorite(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Fetches details for the camera selected by fields in the payload.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/this/")
    suspend fun getCameraDetail(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Sends only the token and no body; the matching delete call takes a JsonObject payload.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/user_links/parent/")
    suspend fun loadParentAccounts(
        @Header("Authorization") token: String
    ): NetworkResult<JsonElement>

    /**
     * Deletes a parent link described by the payload the caller builds.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/user_links/parent/delete/")
    suspend fun deleteParentAccount(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Shares the user_links/share prefix with createShareKey; this call activates a link rather
     * than creating one.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/user_links/share/activate/")
    suspend fun activateUserLink(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * The converter deserialises this response into CreateShareKeyDto rather than leaving it as a
     * JsonElement, so a renamed server field breaks parsing here instead of in caller code.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/user_links/share/create/")
    suspend fun createShareKey(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<CreateShareKeyDto>

    /**
     * Child-account counterpart of loadParentAccounts: it sends the token only, with no body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/user_links/child/")
    suspend fun loadChildrenAccounts(
        @Header("Authorization") token: String
    ): NetworkResult<JsonElement>

    /**
     * Deletes a child link described by the payload the caller builds.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/user_links/child/delete/")
    suspend fun deleteChildAccount(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Adds a child link; the caller defines the payload fields.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/user_links/child/add/")
    suspend fun addChildAccount(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Shares the cameras/fav path prefix with getCameraFavorite, favoriteRemove and
     * favoriteReorder.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/fav/add/")
    suspend fun favoriteAdd(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/fav/delete/")
    suspend fun favoriteRemove(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Posts a new favourite order in whatever payload shape the caller builds.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/fav/order/")
    suspend fun favoriteReorder(
        @Header("Authorization") token: String,
        @Body payload: JsonObject
    ): NetworkResult<JsonElement>

    /**
     * Posts to cameras/title with the caller's payload.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/title/")
    suspend fun cameraRename(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ): NetworkResult<JsonElement>

    /**
     * Reboot, upgrade and configure all post under cameras/setup, alongside cameraMotionControl at
     * setup/ptz.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/setup/reboot")
    suspend fun cameraReboot(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ): NetworkResult<JsonElement>

    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/setup/upgrade")
    suspend fun cameraUpgrade(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ): NetworkResult<JsonElement>

    /**
     * The converter parses the setup into CameraSettings; cameraSetupConfigure posts under the
     * same setup path.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/setup/")
    suspend fun getCameraSetup(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ): NetworkResult<CameraSettings>

    /**
     * Posts setup changes and returns the result as a raw JsonElement.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/setup/configure")
    suspend fun cameraSetupConfigure(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ): NetworkResult<JsonElement>

    /**
     * Returns Call rather than suspending, so the caller chooses between running it on its own
     * thread and enqueueing it with a callback.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/cameras/setup/supported_cameras")
    fun getSetupSupportedCameras(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ): Call<JsonElement>

    //Barrier

    @POST("/api/v0/devices/")
    suspend fun loadBarriers(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<BarrierResponse>

    /**
     * Declares no Content-Type header, so the content type of the body comes from the converter
     * that serialises the JsonObject.
     */
    @POST("/api/v0/devices/cmd/")
    suspend fun openBarrier(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<JsonElement>

    /**
     * The converter parses this response into FavouriteBarrierResponse; the add, delete and order
     * calls post under the same devices/fav prefix.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/devices/fav/")
    suspend fun loadFavBarriers(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<FavouriteBarrierResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/v0/devices/fav/delete/")
    suspend fun removeBarrierFromFav(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<JsonElement>

    @Headers("Content-Type: application/json")
    @POST("/api/v0/devices/fav/add/")
    suspend fun addBarrierToFav(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<JsonElement>

    /**
     * Returns Call, unlike its suspend neighbours, so nothing is sent until the caller executes or
     * enqueues it, and errors arrive through Retrofit's Response or callback.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/devices/fav/order/")
    fun orderFavBarriers(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : Call<JsonElement>

    /**
     * The access/links methods omit a Content-Type header and leave it to the converter.
     */
    @POST("/api/v0/devices/access/links/create")
    suspend fun createBarrierTemporaryLink(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<JsonElement>

    /**
     * The converter parses the temporary links into BarrierTemporaryKeyResponse.
     */
    @POST("/api/v0/devices/access/links/")
    suspend fun loadBarrierTemporaryLinks(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<BarrierTemporaryKeyResponse>

    /**
     * Deletes the temporary link identified in the payload.
     */
    @POST("/api/v0/devices/access/links/delete")
    suspend fun deleteBarrierTemporaryLink(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<JsonElement>

    /**
     * The converter parses the devices' camera information into CameraDirectionResponse.
     */
    @POST("/api/v0/devices/cameras")
    suspend fun getCameraDirectionInfo(
        @Header("Authorization") token: String,
        @Body payload: JsonObject,
    ) : NetworkResult<CameraDirectionResponse>

}
