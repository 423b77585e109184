/*
 * Declares the folder service endpoints as suspend Retrofit calls, each taking the user's token
 * and sending it as the Authorization header. Paths are relative and resolve against the base URL
 * set in FoldersNetworkClient. Responses are parsed by the Gson instance that has the device
 * deserializers registered, so any FolderDeviceDto or AvailableFolderDeviceDto inside a response
 * goes through them. Folders are addressed by integer id, devices by a string id paired with a
 * device type.
 */
package ru.sybetra.smarthome.folders.data.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.sybetra.smarthome.folders.data.model.AddDeviceInFolderRequest
import ru.sybetra.smarthome.folders.data.model.AddDeviceInFolderResponse
import ru.sybetra.smarthome.folders.data.model.AllFoldersResponse
import ru.sybetra.smarthome.folders.data.model.AvailableDevicesForFolderResponse
import ru.sybetra.smarthome.folders.data.model.CityCamerasRequest
import ru.sybetra.smarthome.folders.data.model.CityCamerasResponse
import ru.sybetra.smarthome.folders.data.model.CreateFolderRequest
import ru.sybetra.smarthome.folders.data.model.DeleteFolderResponse
import ru.sybetra.smarthome.folders.data.model.DeviceTypesResponse
import ru.sybetra.smarthome.folders.data.model.DevicesInFolderResponse
import ru.sybetra.smarthome.folders.data.model.EditFolderRequest
import ru.sybetra.smarthome.folders.data.model.FoldersWithDeviceResponse
import ru.sybetra.smarthome.folders.data.model.MoveDeviceRequest
import ru.sybetra.smarthome.folders.data.model.OtherDevicesResponse
import ru.sybetra.smarthome.folders.data.model.RemoveDeviceFromFolderRequest
import ru.sybetra.smarthome.folders.data.model.RemoveDeviceFromFolderResponse

interface FoldersApi {

    companion object {
        /**
         * Must be a const val because annotation arguments have to be compile-time constants.
         */
        private const val AUTHORIZATION_HEADER = "Authorization"
    }

    @GET("api/v0/folders")
    suspend fun getAllFolders(
        @Header(AUTHORIZATION_HEADER) token: String,
    ): AllFoldersResponse

    @GET("api/v0/folders/devices/types")
    suspend fun getDeviceTypes(
        @Header(AUTHORIZATION_HEADER) token: String,
    ): DeviceTypesResponse

    @GET("api/v0/folders/type/other")
    suspend fun getDeviceOtherTypes(
        @Header(AUTHORIZATION_HEADER) token: String,
    ): OtherDevicesResponse

    /**
     * Uses POST because the request parameters travel as a JSON body rather than as query
     * parameters.
     */
    @POST("api/v0/folders/devices/city_camera/map")
    suspend fun getAvailableCityCameras(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Body body: CityCamerasRequest,
    ): CityCamerasResponse

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null folderId sends no
     * folderId at all; page and pageSize select one slice of the results.
     */
    @GET("api/v0/folders/devices/available")
    suspend fun getAvailableDevicesForFolder(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Query("folderId") folderId: Int?,
        @Query("deviceType") deviceType: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): AvailableDevicesForFolderResponse

    /**
     * A null folderId is rejected by Retrofit when the request is built, since path values must be
     * present.
     */
    @GET("api/v0/folders/{folderId}/devices")
    suspend fun getDevicesInFolder(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Path("folderId") folderId: Int?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): DevicesInFolderResponse

    /**
     * Shares the getAllFolders path and differs only by the deviceId and deviceType queries, and
     * is parsed into FoldersWithDeviceResponse instead.
     */
    @GET("api/v0/folders")
    suspend fun getFoldersWithDevice(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceType") deviceType: String,
    ): FoldersWithDeviceResponse

    @POST("api/v0/folders/{folderId}/devices")
    suspend fun addDeviceInFolder(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Path("folderId") folderId: Int,
        @Body body: AddDeviceInFolderRequest,
    ): AddDeviceInFolderResponse

    /**
     * Declares no result type, so callers get no parsed body back from this call or from
     * createFolder.
     */
    @PATCH("api/v0/folders/{folderId}")
    suspend fun editFolder(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Path("folderId") folderId: Int,
        @Body body: EditFolderRequest,
    )

    @DELETE("api/v0/folders/{folderId}")
    suspend fun deleteFolder(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Path("folderId") folderId: Int,
    ): DeleteFolderResponse

    @POST("api/v0/folders")
    suspend fun createFolder(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Body createFolderRequest: CreateFolderRequest,
    )

    @POST("api/v0/folders/{folderId}/move")
    suspend fun moveDeviceToPosition(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Path("folderId") folderId: Int,
        @Body body: MoveDeviceRequest,
    ): CityCamerasResponse

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody set is used to send the removal request.
     */
    @HTTP(method = "DELETE", path = "api/v0/folders/{folderId}/devices", hasBody = true)
    suspend fun removeDeviceFromFolder(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Path("folderId") folderId: Int,
        @Body body: RemoveDeviceFromFolderRequest,
    ): RemoveDeviceFromFolderResponse
}
