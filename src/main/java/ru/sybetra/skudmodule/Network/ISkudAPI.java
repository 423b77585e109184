/*
 * Declares the HTTP endpoints of the access-control server for Retrofit, which builds the
 * implementation at runtime from these annotations against the base URL that Network.createService
 * supplies. Every method returns a Call that the caller must execute or enqueue. All methods
 * except anyGetQuery and getFile take the Authorization header value as a plain string on each
 * call. JsonObject bodies are written by the Gson converter, and JSON replies are parsed into an
 * untyped JsonElement, so callers read fields by name.
 */
package ru.sybetra.skudmodule.Network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ISkudAPI {

    @POST
    Call<JsonElement> anyPOSTQuery(
                @Header("Authorization") String authorization,
                @Url String url,
                @Body String body);

    /**
     * Sends no Authorization header of its own; the reply is parsed by Gson into a JsonElement.
     */
    @GET
    Call<JsonElement> anyGetQuery(@Url String url);

    @GET
    Call<ResponseBody> getFile(@Url String url);

    /**
     * The JsonObject body is serialized by Gson exactly as built, so the caller must supply the
     * fields the server expects.
     */
    @POST("/api/v4/token/guest_token/")
    Call<JsonElement> createGuestShareToken(@Header("Authorization") String authorization,
                                            @Body JsonObject body);

    @POST("api/v4/token/list/")
    Call<JsonElement> getGuestList(@Header("Authorization") String authorization);

    /**
     * Deletes through a POST rather than a DELETE, with the target named in the JSON body.
     */
    @POST("/api/v4/token/delete/")
    Call<JsonElement> guestDelete(@Header("Authorization") String authorization,
                                  @Body JsonObject body);

    /**
     * Like the other token endpoints, posts a JsonObject body to a path rooted at the host.
     */
    @POST("/api/v4/token/shared_device/")
    Call<JsonElement> getGuestAccess(@Header("Authorization") String authorization,
                                     @Body JsonObject body);

    /** Фото **/
    @Headers("Content-Type: application/json")
    @POST("/api/v4/photo/")
    Call<JsonElement> getPhotos(@Header("Authorization") String authorization);

    /** Получение skud_id по договору **/
    @Headers("Content-Type: application/json")
    @POST("/api/v4/contract/skud_id/")
    Call<JsonElement> getSkudIDsByContract(@Header("Authorization") String authorization,
                                           @Body JsonObject body);

    /**
     * No leading slash and no body: the path is appended to the base URL's path and the POST
     * carries an empty body.
     */
    @POST("api/v4/token/get_tickets/")
    Call<JsonElement> getApplicationsByAddressList(@Header("Authorization") String authorization);

    /*** КЛЮЧИ ***/

    /** получение всех ключей **/
    @POST("api/v4/key/list/")
    Call<JsonElement> getAllKeys(@Header("Authorization") String authorization);

    /** получение ble ключа **/
    @Headers("Content-Type: application/json")
    @POST("api/v4/key/skud/{skud_id}/get_or_create/ble_key/")
    Call<JsonElement> getOrCreateBleKey(@Header("Authorization") String authorization,
                                        @Path("skud_id") int skudID);

    /** включение автоматического сбора ключей */
    @POST("/api/v4/key/skud/{skud_id}/auto_collect/enable/")
    Call<JsonElement> enableKeysAutoCollection(@Header("Authorization") String authorization,
                                               @Path("skud_id") String skud_id);

    /** получение всех кнопок для добавления ключа */
    @POST("api/v4/button_menu/get/")
    Call<JsonElement> getAllIntercomKeysBuyMethods(@Header("Authorization") String authorization,
                                                   @Body JsonObject body);

    /** запрос на удаление ключа**/
    @Headers("Content-Type: application/json")
    @POST("/api/v4/key/skud/{skud_id}/delete/key/")
    Call<JsonElement> deleteKey(@Header("Authorization") String authorization,
                                @Path("skud_id") String skud_id,
                                @Body JsonObject body);

    /** переименование ключа*/
    @Headers("Content-Type: application/json")
    @POST("api/v4/key/edit/")
    Call<JsonElement> renameKey(@Header("Authorization") String authorization,
                                @Body JsonObject body);

    /** получение истории проходов по ключу**/
    @POST("api/v4/key/skud/{skud_id}/key/pass_history/")
    Call<JsonElement> getPassagesByKey(@Header("Authorization") String authorization,
                                 @Path("skud_id") String skud_id,
                                 @Body JsonObject body);

    /** ВРЕМЕННЫЕ КЛЮЧИ **/

    /** получение временных ключей **/
    @GET("/api/v1/skuds/skud_share_open/")
    Call<JsonElement> getAllTemporaryKeys(@Header("Authorization") String authorization);

    /** создание временного ключа **/
    @POST("/api/v1/skuds/skud_share_open/")
    Call<JsonElement> createTemporaryKey(@Header("Authorization") String authorization,
                                         @Body JsonObject body);

    /** удаление временного ключа**/
    @HTTP(method = "DELETE", path = "/api/v1/skuds/skud_share_open/", hasBody = true)
    Call<JsonElement> deleteTemporaryKey(@Header("Authorization") String authorization,
                                         @Body JsonObject body);

    /*** СНИМОК ***/

    /** Запрос снимка **/
    @Headers("Content-Type: application/json")
    @POST("/api/v4/photo/take_photo/")
    Call<JsonElement> takePhoto(@Header("Authorization") String authorization,
                                @Body JsonObject body);

    /** Удаление фото **/
    @Headers("Content-Type: application/json")
    @POST("/api/v4/photo/{photo_id}/delete/")
    Call<JsonElement> photoDelete(@Header("Authorization") String authorization,
                                  @Path("photo_id") int photoId);

    /** Подтверждение фото**/
    @Headers("Content-Type: application/json")
    @POST("/api/v4/photo/{photo_id}/accept/")
    Call<JsonElement> confirmPhoto(@Header("Authorization") String authorization,
                                   @Path("photo_id") int photoId);

    /** Загрузка фото **/
    @POST("/api/v4/photo/upload/")
    Call<JsonElement> photoUpload(@Header("Authorization") String authorization,
                                  @Body RequestBody requestBody);

    /*** Утилиты ***/

    @GET("/api/v0/skud/")
    Call<JsonElement> getSkudObjects(@Header("Authorization") String authorization);

    /**
     * GET with only the Authorization header; the shared/{id} endpoints below use the same prefix
     * with an int id in the path.
     */
    @GET("/api/v0/skud/shared/")
    Call<JsonElement> getSkudObjectsShared(@Header("Authorization") String authorization);

    /**
     * Paging goes into the query string, so pageNum 2 and pageSize 20 give
     * /api/v1/skuds/call-history/?page=2&page_size=20.
     */
    @GET("/api/v1/skuds/call-history/")
    Call<JsonElement> getCallHistory(@Header("Authorization") String authorization,
                                     @Query("page") int pageNum,
                                     @Query("page_size") int pageSize);

    // открытие двери shared skud
    @GET("/api/v0/skud/shared/{id}/open/")
    Call<JsonElement> openSkudObject(@Path("id") int id,
                                     @Header("Authorization") String authorization,
                                     @Query("door") int doorNumber);

    /**
     * The int id fills {id}, and the reply is JSON, not the stream itself.
     */
    @GET("/api/v0/skud/shared/{id}/rtsp/")
    Call<JsonElement> getStreamShared(@Path("id") int id,
                                      @Header("Authorization") String authorization);

    /**
     * Same shared/{id} prefix as the stream call, with the id written as its decimal text in the
     * path.
     */
    @GET("/api/v0/skud/shared/{id}/token/")
    Call<JsonElement> getTokenForCameraShared(@Path("id") int id,
                                              @Header("Authorization") String authorization);

    // Включение/отключение загрузки фото для объекта
    @PATCH("/api/v0/object/{objId}/camera/access/")
    Call<JsonElement> setUploadPhotoEnable(@Header("Authorization") String authorization,
                                           @Path("objId") int objId,
                                           @Body JsonObject body);

    @GET("/api/v0/contract/favorites/?type=skud")
    Call<JsonElement> getFavs(@Header("Authorization") String authorization);

    /**
     * PATCH with a JsonObject body on the same favourites path that getFavs reads.
     */
    @PATCH("/api/v0/contract/favorites/")
    Call<JsonElement> addToFavs(@Header("Authorization") String authorization,
                                @Body JsonObject body);

    @HTTP(method = "DELETE", path = "/api/v0/contract/favorites/", hasBody = true)
    Call<JsonElement> removeFromFavs(@Header("Authorization") String authorization,
                                     @Body JsonObject body);

    /**
     * POST with a JsonObject body; the leading slash means any path in the base URL is ignored.
     */
    @POST("/api/v1/cctv/history/")
    Call<JsonElement> getHistoryPreview(@Header("Authorization") String authorization,
                                         @Body JsonObject body);

    // МОНИТОРИНГ
    @POST("api/v4/sip/monitor_logins/create/")
    Call<JsonElement> createSipMonitorAccountForUser(@Header("Authorization") String authorization,
                                                     @Body JsonObject body);

    /**
     * Relative path like the create call, so both resolve under the base URL's own path.
     */
    @POST("api/v4/sip/monitor_logins/delete/")
    Call<JsonElement> deleteSipMonitorAccountForUser(@Header("Authorization") String authorization,
                                                     @Body JsonObject body);

    /**
     * POST with no body, so Retrofit sends an empty request body.
     */
    @POST("api/v4/sip/monitor_logins/")
    Call<JsonElement> getSipMonitorAccountForUser(@Header("Authorization") String authorization);

    /*** ЛИФТЫ ***/

    /** лифты пользователя с этажами и настройками **/
    @GET("/api/v4/elevators/")
    Call<JsonElement> getElevators(@Header("Authorization") String authorization);

    /** вызов лифта на этаж (body: floor_id) **/
    @Headers("Content-Type: application/json")
    @POST("/api/v4/elevators/{elevator_id}/call/")
    Call<JsonElement> callElevator(@Header("Authorization") String authorization,
                                   @Path("elevator_id") String elevatorId,
                                   @Body JsonObject body);

    /** настройки лифта (body: title, target_floor, user_floor) **/
    @Headers("Content-Type: application/json")
    @PATCH("/api/v4/elevators/{elevator_id}/settings/")
    Call<JsonElement> updateElevatorSettings(@Header("Authorization") String authorization,
                                             @Path("elevator_id") String elevatorId,
                                             @Body JsonObject body);

}
