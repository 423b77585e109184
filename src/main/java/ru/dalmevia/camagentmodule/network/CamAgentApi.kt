/*
 * Describes the camera agent's HTTP endpoints for Retrofit as suspend functions, each returning a
 * NetworkResult. Every function takes the Authorization header value as its first argument. Where
 * a call has them, the device number goes into the path, filters go into the query string, and
 * most request bodies are untyped JsonObject values the caller builds. These return types need
 * NetworkResultCallAdapterFactory added to the Retrofit builder that creates this interface.
 */
package ru.dalmevia.camagentmodule.network

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.dalmevia.camagentmodule.models.Billing
import ru.dalmevia.camagentmodule.models.CameraWifiCheckStatus
import ru.dalmevia.camagentmodule.models.CreateTicketResponse
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.dalmevia.camagentmodule.models.SearchProvResponse
import ru.dalmevia.camagentmodule.models.TariffCamera
import ru.dalmevia.camagentmodule.models.TariffIntercom
import ru.dalmevia.camagentmodule.models.TicketForApplication
import ru.dalmevia.camagentmodule.models.handsetAccess.HandsetCallAvailabilityDto
import ru.dalmevia.camagentmodule.network.response.NetworkResult

/**
 * REST calls of the camera agent (api/v0/camera_agent/ of the smart home server). Every call sends
 * the user's access token; bodies that carry nothing are read as JSON objects.
 */
interface CamAgentApi {

    /**
     * The type query picks which catalog is fetched, and the JSON list is parsed into
     * DeviceCatalog items.
     */
    @GET("api/v0/camera_agent/catalog/")
    suspend fun getCatalog(
        @Header(AUTH) token: String,
        @Query("type") type: String,
    ): NetworkResult<List<DeviceCatalog>>

    /**
     * Returns the raw body unparsed, bypassing the JSON converter, so the caller reads the bytes
     * itself and has to close the body afterwards.
     */
    @POST("api/v0/camera_agent/wifi_qr/")
    suspend fun generateQr(@Header(AUTH) token: String, @Body body: JsonObject): NetworkResult<ResponseBody>

    /**
     * Retrofit leaves a null query value out of the URL, so a null type sends the request with no
     * type parameter at all.
     */
    @GET("api/v0/camera_agent/devices/")
    suspend fun getDevices(
        @Header(AUTH) token: String,
        @Query("type") type: String?,
    ): NetworkResult<List<Device>>

    /**
     * The JsonObject goes out exactly as built, so its field names must match what the server
     * expects. The reply is parsed as the created Device.
     */
    @POST("api/v0/camera_agent/devices/")
    suspend fun createDevice(@Header(AUTH) token: String, @Body body: JsonObject): NetworkResult<Device>

    /**
     * The device number is placed into the path segment and URL-encoded by Retrofit before the
     * request is sent.
     */
    @GET("api/v0/camera_agent/devices/{number}/wifi_check/")
    suspend fun checkWifi(
        @Header(AUTH) token: String,
        @Path("number") number: String,
    ): NetworkResult<CameraWifiCheckStatus.CameraWifiCheckResponse>

    /**
     * Unlike the device list, type is a non-null parameter here, so it is always sent. The number
     * is part of the path.
     */
    @DELETE("api/v0/camera_agent/devices/{number}/")
    suspend fun removeDevice(
        @Header(AUTH) token: String,
        @Path("number") number: String,
        @Query("type") type: String,
    ): NetworkResult<JsonObject>

    /** A new device has no number yet: the tariffs it can have. */
    @GET("api/v0/camera_agent/tariffs/")
    suspend fun getCameraTariffs(
        @Header(AUTH) token: String,
        @Query("number") number: String?,
        @Query("type") type: String,
    ): NetworkResult<List<TariffCamera>>

    /** A new device has no number yet: the tariffs it can have. */
    @GET("api/v0/camera_agent/tariffs/")
    suspend fun getIntercomTariffs(
        @Header(AUTH) token: String,
        @Query("number") number: String?,
        @Query("type") type: String,
    ): NetworkResult<List<TariffIntercom>>

    /**
     * The chosen tariff travels in the untyped body for the device named in the path, and the JSON
     * reply is returned without mapping.
     */
    @POST("api/v0/camera_agent/devices/{number}/tariff/")
    suspend fun updateTariff(
        @Header(AUTH) token: String,
        @Path("number") number: String,
        @Body body: JsonObject,
    ): NetworkResult<JsonObject>

    /**
     * The reply comes back as a plain JsonObject, so the caller picks out the fields itself.
     */
    @GET("api/v0/camera_agent/customers/type/")
    suspend fun getUserType(@Header(AUTH) token: String): NetworkResult<JsonObject>

    /**
     * The INN goes into the query string, and each match comes back as an untyped JSON object in
     * the list.
     */
    @GET("api/v0/camera_agent/customers/inn/")
    suspend fun getInnInfo(@Header(AUTH) token: String, @Query("inn") inn: String): NetworkResult<List<JsonObject>>

    /**
     * Body and reply are both untyped, as with the two email calls below.
     */
    @POST("api/v0/camera_agent/customers/request/")
    suspend fun createRequestForCustomer(@Header(AUTH) token: String, @Body body: JsonObject): NetworkResult<JsonObject>

    @POST("api/v0/camera_agent/customers/email/")
    suspend fun requestEmailCode(@Header(AUTH) token: String, @Body body: JsonObject): NetworkResult<JsonObject>

    @POST("api/v0/camera_agent/customers/email/confirm/")
    suspend fun confirmEmailCode(@Header(AUTH) token: String, @Body body: JsonObject): NetworkResult<JsonObject>

    /**
     * The reply is parsed into Billing. The call sends only the header, with no query or body.
     */
    @GET("api/v0/camera_agent/payment/link/")
    suspend fun getPaymentLink(@Header(AUTH) token: String): NetworkResult<Billing>

    /**
     * Sends a POST with no request body, so only the Authorization header identifies the user.
     */
    @POST("api/v0/camera_agent/payment/invoice/")
    suspend fun sendPaymentInvoice(@Header(AUTH) token: String): NetworkResult<JsonObject>

    /**
     * The free-text address is URL-encoded into the query string by Retrofit.
     */
    @GET("api/v0/camera_agent/providers/search/")
    suspend fun searchProvider(
        @Header(AUTH) token: String,
        @Query("address") address: String,
    ): NetworkResult<List<SearchProvResponse>>

    /**
     * The ticket is a typed object serialized by the converter, rather than a hand-built
     * JsonObject.
     */
    @POST("api/v0/camera_agent/tickets/")
    suspend fun createTicket(
        @Header(AUTH) token: String,
        @Body ticket: TicketForApplication,
    ): NetworkResult<CreateTicketResponse>

    /**
     * houseId is an Int and flat a String, and both are sent as query parameters. The reply maps
     * onto HandsetCallAvailabilityDto.
     */
    @GET("api/v0/camera_agent/handset/availability/")
    suspend fun checkHandsetCall(
        @Header(AUTH) token: String,
        @Query("house_id") houseId: Int,
        @Query("flat") flat: String,
    ): NetworkResult<HandsetCallAvailabilityDto>

    /**
     * Starts the handset call with an untyped body, and the reply is returned as an untyped
     * JsonObject.
     */
    @POST("api/v0/camera_agent/handset/call/")
    suspend fun initializeHandsetCall(@Header(AUTH) token: String, @Body body: JsonObject): NetworkResult<JsonObject>

    /**
     * The verification payload is an untyped JsonObject, and the reply is not mapped to a model.
     */
    @POST("api/v0/camera_agent/handset/verify/")
    suspend fun verifyHandsetCode(@Header(AUTH) token: String, @Body body: JsonObject): NetworkResult<JsonObject>

    companion object {
        // This header name is shared by every call. The token argument is sent verbatim, so any
        // scheme prefix has to be part of that string.
        const val AUTH = "Authorization"
    }
}
