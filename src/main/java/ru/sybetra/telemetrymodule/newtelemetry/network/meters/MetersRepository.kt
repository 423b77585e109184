/*
 * Wraps each meters request of MetersApi so callers get a Kotlin Result. Each method builds the
 * request body where one is needed, makes the suspend call, in some cases keeps only part of a
 * successful body, and converts with toResult. It passes toError so that an HTTP error becomes a
 * TelemetryDeviceError carrying the server's message and status code. The API comes from the
 * Retrofit held by TelemetryManager, so TelemetryManager.create must have run first. Until then
 * getNetwork() returns null and reading api throws before any Result is made.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.meters

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.telemetrymodule.newtelemetry.models.addresses.AddUserAddressDto
import ru.sybetra.telemetrymodule.newtelemetry.models.addresses.UserAddressDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.AddMeterDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.AddMeterResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.DefineMeterModelViaQrDataDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.DefineMeterModelViaRawReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.EditMeterRequestDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ElehantRawReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ElehantReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterToAdd
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ReadingsSentResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.models.rights.TelemetryRightsModel
import ru.sybetra.telemetrymodule.newtelemetry.network.TelemetryDeviceError
import ru.sybetra.telemetrymodule.newtelemetry.network.response.mapSuccess
import ru.sybetra.telemetrymodule.newtelemetry.network.response.toResult

/**
 * The meters calls of [MetersApi] on the telemetry module's server; each answers a Result, an HTTP
 * error as a [TelemetryDeviceError] with the server's message and code.
 */
class MetersRepository {

    /**
     * A getter, not a stored value: each read asks the shared Retrofit for a fresh MetersApi
     * proxy, so a Retrofit rebuilt by a later TelemetryManager.create is used from the next call
     * on.
     */
    private val api: MetersApi
        get() = TelemetryManager.getNetwork().create(MetersApi::class.java)

    /**
     * Builds the failure of the Result from the code and message that toResult passes; the third
     * argument is dropped. For example, a 404 with message "Not found" gives
     * TelemetryDeviceError("Not found", 404).
     */
    private val toError = { code: Int, message: String?, _: String? -> TelemetryDeviceError(message, code) }

    /**
     * The request body holds a list of meters, and one meter is sent as a single-element list, so
     * each call adds exactly one.
     */
    suspend fun addMeter(accessToken: String, meterToAdd: MeterToAdd): Result<AddMeterResponseDto> =
        api.addMeter(accessToken, AddMeterDto(listOf(meterToAdd))).toResult(transformError = toError)

    suspend fun sendScannedReadingsRaw(token: String, readingsRawData: ElehantRawReadingsDto): Result<ReadingsSentResponseDto> =
        api.sendScannedReadingsRaw(token, readingsRawData).toResult(transformError = toError)

    /**
     * The lambda keeps only the body's models list, so the caller gets the MeterData list rather
     * than the response wrapper; the same holds for the raw-readings variant below.
     */
    suspend fun defineMeterModelViaQrData(token: String, qrData: String): Result<List<MeterData>> =
        api.defineMeterModelViaQrData(token, DefineMeterModelViaQrDataDto(qrData))
            .mapSuccess { it.models }.toResult(transformError = toError)

    suspend fun defineMeterModelViaRawReadings(token: String, payload: DefineMeterModelViaRawReadingsDto): Result<List<MeterData>> =
        api.defineMeterModelViaRawReadings(token, payload)
            .mapSuccess { it.models }.toResult(transformError = toError)

    suspend fun deleteMeter(token: String, meterId: Int): Result<Unit> =
        api.deleteMeter(token, meterId).toResult(transformError = toError)

    suspend fun sendReadingsForMeter(token: String, meterId: Int, readings: ElehantReadingsDto): Result<ReadingsSentResponseDto> =
        api.sendReadingsForMeter(token, meterId, readings).toResult(transformError = toError)

    /** The correction of a meter's readings, with photos of the meter. */
    suspend fun sendMeterCorrection(token: String, serialNumber: String, readings: Double, files: List<File>): Result<Unit> {
        // One media type serves both text parts, so the serial number and the readings go as
        // plain-text form fields.
        val text = "text/plain".toMediaTypeOrNull()
        // Each file becomes a form part named "images", with its own file name and a generic image
        // type. OkHttp reads a file only when the request is written, so the file must still exist
        // then. An empty list sends no image part.
        val images = files.map { MultipartBody.Part.createFormData("images", it.name, it.asRequestBody("image/*".toMediaTypeOrNull())) }
        // The readings go as Double.toString: 12.5 becomes "12.5", 100.0 becomes "100.0", and
        // 1.0E7 or more comes out in exponent form such as "1.0E7".
        return api.sendMeterCorrection(token, serialNumber.toRequestBody(text), readings.toString().toRequestBody(text), images)
            .toResult(transformError = toError)
    }

    suspend fun loadResources(token: String): Result<List<Resource>> =
        api.getResources(token).mapSuccess { it.resources }.toResult(transformError = toError)

    suspend fun editMeter(authKey: String, meterId: Int, body: EditMeterRequestDto): Result<TelemetryDeviceModel> =
        api.editMeter(authKey, meterId, body).toResult(transformError = toError)

    suspend fun addUserAddress(token: String, params: AddUserAddressDto): Result<AddUserAddressDto> =
        api.addUserAddress(token, params).toResult(transformError = toError)

    /**
     * Only the addresses list of the body is returned.
     */
    suspend fun loadUserAddresses(token: String): Result<List<UserAddressDto>> =
        api.getUserAddresses(token).mapSuccess { it.addresses }.toResult(transformError = toError)

    /**
     * A null token becomes an empty string before the call, so the request is still made.
     */
    suspend fun loadTelemetryRights(token: String?): Result<List<TelemetryRightsModel>> =
        api.getTelemetryRights(token.orEmpty()).toResult(transformError = toError)
}
