/*
 * Declares the Retrofit contract for the smart-home REST service. Each method maps to one HTTP
 * call and returns an unexecuted Call that yields a raw Gson JsonElement, so callers parse the
 * responses themselves. Every hub endpoint takes the token as the Authorization header value and
 * the hub id as the {hub_id} path segment. The calls that change data also carry a JsonObject
 * body. Network builds the implementation with retrofit.create and hands it out through
 * getDataAPI, so paths resolve against the base URL given to createService. Because each path
 * starts with a slash, it replaces any path part of that base URL.
 */
package ru.sybetra.smarthomemodule.Helpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ISmarthomeAPI {
    //фоновый запрос
    @GET
    Call<JsonElement> anyGetQuery (@Url String url);

    //-------------------------------
    //                   ГЕНЕРАЛЬНЫЕ ЗАПРОСЫ
    //-------------------------------
    //получение списка учетных данных
    @GET("/api/v1/teco/")
    Call<JsonElement> getHubsTeco (@Header("Authorization") String token);

    //получение конкретного контракта
    @GET("/api/v1/teco/{hub_id}")
    Call<JsonElement> getHubsTecoById (@Header("Authorization") String token, @Path("hub_id") int hubId);

    //получение всех сценариев ПИ
    @GET("/api/v1/teco/{hub_id}/scenario/")
    Call<JsonElement> getAllScenarios (@Header("Authorization") String token, @Path("hub_id") int hubId);

    //получение списка устройств
    @GET("/api/v1/teco/{hub_id}/zones/")
    Call<JsonElement> getDevicesTecoByHub (@Header("Authorization") String token, @Path("hub_id") int hubId);

    //получение списка текущих тревог
    @GET("/api/v1/teco/{hub_id}/affects/")
    Call<JsonElement> getActiveAffects (@Header("Authorization") String token, @Path("hub_id") int hubId);

    //получение всех тревог на ПИ
    @GET("/api/v1/teco/{hub_id}/log/")
    Call<JsonElement> getAllAffects (@Header("Authorization") String token, @Path("hub_id") int hubId);

    //получение всех тревог устройства на ПИ
    @GET("/api/v1/teco/{hub_id}/log/")
    Call<JsonElement> getAllAffectsByDevice (@Header("Authorization") String token, @Path("hub_id") int hubId, @Query("dev_id") int deviceId);

    // включить/выключить реле
    @POST("/api/v1/teco/{hub_id}/switch/")
    Call<JsonElement> switchRelayTeco (@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    // взять снять с охраны
    @POST("/api/v1/teco/{hub_id}/guard/")
    Call<JsonElement> setGuard (@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    //добавление устройства
    @POST("/api/v1/teco/{hub_id}/zones/")
    Call<JsonElement> addDeviceTeco (@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    //удаление устройства
    @HTTP(method = "DELETE", path = "/api/v1/teco/{hub_id}/zones/", hasBody = true)
    Call<JsonElement> removeDeviceTeco (@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    //редактирование устройства
    @PATCH("/api/v1/teco/{hub_id}/zones/")
    Call<JsonElement> renameDeviceTeco (@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    //добавление сценария
    @POST("/api/v1/teco/{hub_id}/scenario/")
    Call<JsonElement> addScenarioTeco (@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    //редактирование сценария
    @PATCH("/api/v1/teco/{hub_id}/scenario/")
    Call<JsonElement> activateScenario (@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    //удаление сценария
    @HTTP(method = "DELETE", path = "/api/v1/teco/{hub_id}/scenario/", hasBody = true)
    Call<JsonElement> removeScenarioTeco (@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

}
