/*
 * Declares the hub server's HTTP endpoints for Retrofit; each method only builds a
 * Call<JsonElement>, and NetworkHelper runs it and turns the reply into an Echo. Every call takes
 * the Authorization header value exactly as the caller passes it, and most address one hub through
 * the hub_id path segment. Several endpoints share a path and differ only in HTTP method or query,
 * so zones and scenarios are added, changed and deleted at the same URL. Paths start with a slash,
 * so Retrofit resolves them against the host of the base URL and drops any path the base URL has.
 */
package ru.sybetra.smarthomemodule.Network;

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

/**
 * Hub server API (Teco). The paths of calls the older Helpers/ISmarthomeAPI also made are the same.
 */
public interface ISmarthomeAPI {
    // hubs with their zones and affects
    @GET("/api/v1/teco/")
    Call<JsonElement> getHubsTeco(@Header("Authorization") String token);

    /**
     * Same path as getHubsTeco with the hub id appended and no trailing slash; NetworkHelper calls
     * getHubsTeco instead when the id is 0.
     */
    @GET("/api/v1/teco/{hub_id}")
    Call<JsonElement> getHubsTecoById(@Header("Authorization") String token, @Path("hub_id") int hubId);

    @GET("/api/v1/teco/{hub_id}/scenario/")
    Call<JsonElement> getAllScenarios(@Header("Authorization") String token, @Path("hub_id") int hubId);

    @GET("/api/v1/teco/{hub_id}/affects/")
    Call<JsonElement> getActiveAffects(@Header("Authorization") String token, @Path("hub_id") int hubId);

    /**
     * Unfiltered form of the log path that getAffectsFiltered also uses.
     */
    @GET("/api/v1/teco/{hub_id}/log/")
    Call<JsonElement> getAllAffects(@Header("Authorization") String token, @Path("hub_id") int hubId);

    // dev_id, date_from and date_to are left out of the query when null
    @GET("/api/v1/teco/{hub_id}/log/")
    Call<JsonElement> getAffectsFiltered(@Header("Authorization") String token, @Path("hub_id") int hubId,
                                         @Query("dev_id") Integer deviceId, @Query("date_from") String dateFrom, @Query("date_to") String dateTo);

    @POST("/api/v1/teco/{hub_id}/switch/")
    Call<JsonElement> switchRelayTeco(@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    @POST("/api/v1/teco/{hub_id}/guard/")
    Call<JsonElement> setGuard(@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    @POST("/api/v1/teco/{hub_id}/zones/")
    Call<JsonElement> addDeviceTeco(@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    @HTTP(method = "DELETE", path = "/api/v1/teco/{hub_id}/zones/", hasBody = true)
    Call<JsonElement> removeDeviceTeco(@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    /**
     * PATCH on the zones path serves both renaming and temperature thresholds; the fields in the
     * body decide what changes.
     */
    @PATCH("/api/v1/teco/{hub_id}/zones/")
    Call<JsonElement> renameDeviceTeco(@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    @POST("/api/v1/teco/{hub_id}/scenario/")
    Call<JsonElement> addScenarioTeco(@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    /**
     * Scenario add, activate and remove share one path and are told apart only by POST, PATCH and
     * DELETE.
     */
    @PATCH("/api/v1/teco/{hub_id}/scenario/")
    Call<JsonElement> activateScenario(@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    @HTTP(method = "DELETE", path = "/api/v1/teco/{hub_id}/scenario/", hasBody = true)
    Call<JsonElement> removeScenarioTeco(@Header("Authorization") String token, @Path("hub_id") int hubId, @Body JsonObject body);

    // temperature history of a thermometer zone: one day, or min/max per day of a period
    @GET("/api/v1/teco/{hub_id}/thermo/{zone_id}/")
    Call<JsonElement> getThermoStatDay(@Header("Authorization") String token, @Path("hub_id") int hubId, @Path("zone_id") int zoneId, @Query("date") String date);

    /**
     * Both dates go into the query unchanged; their text format is the caller's choice.
     */
    @GET("/api/v1/teco/{hub_id}/thermo/{zone_id}/period/")
    Call<JsonElement> getThermoStatPeriod(@Header("Authorization") String token, @Path("hub_id") int hubId, @Path("zone_id") int zoneId,
                                          @Query("date_from") String dateFrom, @Query("date_to") String dateTo);

    // favourite zones
    @GET("/api/v1/teco/favorites/")
    Call<JsonElement> getFavorites(@Header("Authorization") String token);

    @POST("/api/v1/teco/favorites/")
    Call<JsonElement> addFavorites(@Header("Authorization") String token, @Body JsonObject body);

    @HTTP(method = "DELETE", path = "/api/v1/teco/favorites/", hasBody = true)
    Call<JsonElement> removeFavorites(@Header("Authorization") String token, @Body JsonObject body);
}
