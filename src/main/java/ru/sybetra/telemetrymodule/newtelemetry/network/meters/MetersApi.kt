/*
 * Declares the telemetry meter HTTP endpoints as a Retrofit interface. Each call is a suspend
 * function that takes the whole Authorization header value as its first argument and returns the
 * decoded body inside NetworkResult. Retrofit needs a call adapter that can build NetworkResult
 * for these return types.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.meters

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.newtelemetry.models.addresses.AddUserAddressDto
import ru.sybetra.telemetrymodule.newtelemetry.models.addresses.UserAddressResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.AddMeterDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.AddMeterResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.BleMeterSuggestionsResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.DefineMeterModelViaQrDataDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.DefineMeterModelViaRawReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.EditMeterRequestDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ElehantRawReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ElehantReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ReadingsSentResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ResourcesResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.models.rights.TelemetryRightsModel
import ru.sybetra.telemetrymodule.newtelemetry.network.response.NetworkResult

/**
 * Retrofit generates the implementation of this interface at runtime from the annotations below.
 */
internal interface MetersApi {

    /**
     * A path with a leading slash resolves from the host root, so any path segment in the base URL
     * is dropped.
     */
    @POST("/api/tlm/meters/")
    suspend fun addMeter(
        @Header("Authorization") token: String,
        @Body payload: AddMeterDto
    ): NetworkResult<AddMeterResponseDto>

    @POST("/api/tlm/meters/readings/")
    suspend fun sendScannedReadingsRaw(
        @Header("Authorization") token: String,
        @Body payload: ElehantRawReadingsDto
    ): NetworkResult<ReadingsSentResponseDto>

    /**
     * With no leading slash, this path resolves relative to the base URL, unlike the rooted paths
     * around it.
     */
    @POST("api/tlm/meter/parse_qr/")
    suspend fun defineMeterModelViaQrData(
        @Header("Authorization") token: String,
        @Body payload: DefineMeterModelViaQrDataDto
    ): NetworkResult<BleMeterSuggestionsResponseDto>

    @POST("api/tlm/models/search/")
    suspend fun defineMeterModelViaRawReadings(
        @Header("Authorization") token: String,
        @Body payload: DefineMeterModelViaRawReadingsDto
    ): NetworkResult<BleMeterSuggestionsResponseDto>

    /**
     * meterId is URL-encoded into the {meter_id} segment. Unit means only the status matters, not
     * the body.
     */
    @DELETE("/api/tlm/meters/{meter_id}/")
    suspend fun deleteMeter(
        @Header("Authorization") token: String,
        @Path("meter_id") meterId: Int
    ): NetworkResult<Unit>

    @POST("/api/tlm/meters/{meter_id}/readings/")
    suspend fun sendReadingsForMeter(
        @Header("Authorization") token: String,
        @Path("meter_id") meterId: Int,
        @Body payload: ElehantReadingsDto
    ): NetworkResult<ReadingsSentResponseDto>

    /**
     * The serial number and readings go as named form parts. The images part has no name, so each
     * MultipartBody.Part must carry its own Content-Disposition name. Retrofit skips null entries
     * in the list. This endpoint sits under /api/v1 rather than /api/tlm.
     */
    @Multipart
    @POST("/api/v1/adjustment-of-readings/")
    suspend fun sendMeterCorrection(
        @Header("Authorization") token: String,
        @Part("serial_number") serialNumber: RequestBody,
        @Part("readings") readings: RequestBody,
        @Part images: List<MultipartBody.Part?>,
    ): NetworkResult<Unit>

    @GET("/api/tlm/resources/")
    suspend fun getResources(
        @Header("Authorization") token: String
    ): NetworkResult<ResourcesResponseDto>

    /**
     * PATCH sends only the fields in EditMeterRequestDto and gets back the updated meter as a
     * TelemetryDeviceModel.
     */
    @PATCH("/api/tlm/meters/{meter_id}/")
    suspend fun editMeter(
        @Header("Authorization") token: String,
        @Path("meter_id") meterId: Int,
        @Body payload: EditMeterRequestDto
    ): NetworkResult<TelemetryDeviceModel>

    /**
     * The response decodes into the same AddUserAddressDto type that was sent.
     */
    @POST("/api/tlm/user/addresses/")
    suspend fun addUserAddress(
        @Header("Authorization") token: String,
        @Body payload: AddUserAddressDto
    ): NetworkResult<AddUserAddressDto>

    @GET("/api/tlm/user/addresses/")
    suspend fun getUserAddresses(
        @Header("Authorization") token: String
    ): NetworkResult<UserAddressResponseDto>

    /**
     * This is a relative path like the model lookups above. The body decodes as a JSON array of
     * rights entries.
     */
    @GET("api/v0/permissions/telemetry/")
    suspend fun getTelemetryRights(
        @Header("Authorization") token: String
    ): NetworkResult<List<TelemetryRightsModel>>
}
