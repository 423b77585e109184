package ru.dalmevia.camagentmodule

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.dalmevia.camagentmodule.models.Billing
import ru.dalmevia.camagentmodule.models.CameraWifiCheckStatus
import ru.dalmevia.camagentmodule.models.CustomerTypeInfoINN
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.Entrepreneur
import ru.dalmevia.camagentmodule.models.LegalEntity
import ru.dalmevia.camagentmodule.models.SearchProvRequestError
import ru.dalmevia.camagentmodule.models.SearchProvResponse
import ru.dalmevia.camagentmodule.models.TariffIntercom
import ru.dalmevia.camagentmodule.models.TicketForApplication
import ru.dalmevia.camagentmodule.models.UpdateSignal
import ru.dalmevia.camagentmodule.models.UpdateType
import ru.dalmevia.camagentmodule.models.UserType
import ru.dalmevia.camagentmodule.models.handsetAccess.HandsetCallAvailabilityDto
import ru.dalmevia.camagentmodule.models.handsetAccess.HandsetRegistrationError
import ru.dalmevia.camagentmodule.network.CamAgentApi
import ru.dalmevia.camagentmodule.network.NoInternetException
import ru.dalmevia.camagentmodule.network.NoTUUException
import ru.dalmevia.camagentmodule.network.ResponseWrapper
import ru.dalmevia.camagentmodule.network.response.ApiError
import ru.dalmevia.camagentmodule.network.response.ApiException
import ru.dalmevia.camagentmodule.network.response.ApiSuccess
import ru.dalmevia.camagentmodule.network.response.NetworkResult
import ru.dalmevia.camagentmodule.network.response.NetworkResultCallAdapterFactory

/**
 * Entry point of the camera agent: the device catalog, adding a camera or intercom (Wi-Fi QR,
 * creation, tariffs and payment), customers by INN, provider search and the handset registration
 * by call. One instance, made by [create]. A call answered 401 asks the need-new-token listener once
 * for a fresh token and is sent again with it.
 */
class CamAgentManager private constructor(url: String) {

    /** Told when a device was added or removed through the camera agent. */
    interface NewDeviceAdded {
        fun onDeviceChanged()
    }

    private val api: CamAgentApi = Retrofit.Builder()
        .baseUrl(if (url.endsWith("/")) url else "$url/")
        .client(OkHttpClient.Builder().build())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CamAgentApi::class.java)

    private val gson = Gson()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainHandler = Handler(Looper.getMainLooper())

    private var needNewTokenListener: (() -> String?)? = null
    private val newDeviceListeners = CopyOnWriteArrayList<NewDeviceAdded>()

    private val _updateSignals = MutableSharedFlow<UpdateSignal>(extraBufferCapacity = 16)

    /** What changed on the camera agent's side (devices added or removed, tariffs). */
    val updateSignals: SharedFlow<UpdateSignal> = _updateSignals.asSharedFlow()

    /** The listener returns a fresh access token, or null when the user must log in again. */
    fun setNeedNewTokenListener(listener: () -> String?) {
        needNewTokenListener = listener
    }

    fun addNewDeviceListener(listener: NewDeviceAdded) {
        if (!newDeviceListeners.contains(listener)) newDeviceListeners.add(listener)
    }

    fun removeNewDeviceListener(listener: NewDeviceAdded) {
        newDeviceListeners.remove(listener)
    }

    /** Tells the listeners (on the main thread) and the update flow that devices of a type changed. */
    fun notifyDevicesChanged(type: DeviceType) {
        mainHandler.post { newDeviceListeners.forEach { it.onDeviceChanged() } }
        _updateSignals.tryEmit(
            UpdateSignal.forSingle(if (type == DeviceType.INTERCOM) UpdateType.INTERCOM else UpdateType.CAMERA)
        )
    }

    // ------------------------------------------------------------------ catalog and devices

    suspend fun loadDevicesCatalog(tokenAccess: String?, type: DeviceType): Result<List<DeviceCatalog>> =
        request(tokenAccess) { api.getCatalog(it, type.name) }.toResult().map { catalog ->
            catalog.onEach { it.devType = type }
        }

    /** The picture of a Wi-Fi QR message the camera reads, as image bytes. */
    suspend fun generateQrMessage(
        tokenAccess: String,
        ssid: String,
        password: String,
        cameraModel: String?,
    ): Result<ByteArray> {
        val body = JsonObject().apply {
            addProperty("ssid", ssid)
            addProperty("password", password)
            addProperty("model", cameraModel)
        }
        return request(tokenAccess) { api.generateQr(it, body) }.toResult().map { it.bytes() }
    }

    /** The user's cameras added through the camera agent; throws when they can't be loaded. */
    suspend fun loadResultDevices(tokenAccess: String): List<Device> =
        request(tokenAccess) { api.getDevices(it, DeviceType.CAMERA.name) }.toResult().getOrThrow()

    /** The user's personal intercoms, reported through [callback] (LOADING, then SUCCESS or ERROR). */
    fun loadIntercoms(tokenAccess: String, callback: ResponseWrapper) {
        callback.onResponse(Status.LOADING, emptyList(), null, 0)
        scope.launch {
            when (val result = request(tokenAccess) { api.getDevices(it, DeviceType.INTERCOM.name) }) {
                is ApiSuccess -> mainHandler.post { callback.onResponse(Status.SUCCESS, result.data, null, result.code ?: 200) }
                is ApiError -> mainHandler.post { callback.onResponse(Status.ERROR, emptyList(), result.message, result.code) }
                is ApiException -> mainHandler.post { callback.onResponse(Status.ERROR, emptyList(), result.throwable.message, -1) }
            }
        }
    }

    /**
     * Creates the device the wizard set up. No technical connection point gives [NoTUUException],
     * no connection [NoInternetException].
     */
    suspend fun createDevice(tokenAccess: String, device: Device): Result<Device> {
        val body = gson.toJsonTree(device).asJsonObject
        val result = request(tokenAccess) { api.createDevice(it, body) }
        return when (result) {
            is ApiSuccess -> {
                notifyDevicesChanged(result.data.type)
                Result.success(result.data)
            }
            is ApiError ->
                Result.failure(if (result.code == 404) NoTUUException(result.message) else failure(result))
            is ApiException -> Result.failure(NoInternetException(result.throwable))
        }
    }

    /** Whether the new camera has come online through its Wi-Fi; 202 means still connecting. */
    suspend fun checkCameraWifi(tokenAccess: String, number: String): Result<CameraWifiCheckStatus> {
        val result = request(tokenAccess) { api.checkWifi(it, number) }
        return if (result is ApiSuccess && result.code == 202) Result.success(CameraWifiCheckStatus.StillProcessing)
        else result.toResult()
    }

    suspend fun removeDevice(tokenAccess: String, type: DeviceType, number: String): Result<Unit> =
        request(tokenAccess) { api.removeDevice(it, number, type.name) }.toResult().map {
            notifyDevicesChanged(type)
        }

    /** The device's tariffs: [Device.availableTariffCameras] or [Device.availableTariffIntercom] filled. */
    suspend fun getTariffs(tokenAccess: String, type: DeviceType, number: String): Result<Device> =
        if (type == DeviceType.INTERCOM) {
            request(tokenAccess) { api.getIntercomTariffs(it, number.ifEmpty { null }, type.name) }.toResult().map {
                Device(number = number, type = type, availableTariffIntercom = it.toMutableList())
            }
        } else {
            request(tokenAccess) { api.getCameraTariffs(it, number.ifEmpty { null }, type.name) }.toResult().map {
                Device(number = number, type = type, availableTariffCameras = it.toMutableList())
            }
        }

    suspend fun updateTariffCamera(tokenAccess: String, number: String, tariffId: Int): Result<Unit> {
        val body = JsonObject().apply {
            addProperty("type", DeviceType.CAMERA.name)
            addProperty("tariff_id", tariffId)
        }
        return request(tokenAccess) { api.updateTariff(it, number, body) }.toResult().map {
            notifyDevicesChanged(DeviceType.CAMERA)
        }
    }

    suspend fun updateTariffIntercom(tokenAccess: String, number: String, tariff: TariffIntercom): Result<Unit> {
        val body = gson.toJsonTree(tariff).asJsonObject.apply { addProperty("type", DeviceType.INTERCOM.name) }
        return request(tokenAccess) { api.updateTariff(it, number, body) }.toResult().map {
            notifyDevicesChanged(DeviceType.INTERCOM)
        }
    }

    // ------------------------------------------------------------------ customers and payment

    suspend fun getUserType(tokenAccess: String?): Result<UserType> =
        request(tokenAccess) { api.getUserType(it) }.toResult().mapCatching {
            UserType.valueOf(it.get("type").asString)
        }

    /** Customers registered under an INN: a legal entity has a KPP, an entrepreneur has none. */
    suspend fun getInnInfo(tokenAccess: String, inn: String): Result<List<CustomerTypeInfoINN>> =
        request(tokenAccess) { api.getInnInfo(it, inn) }.toResult().map { list ->
            list.map { json ->
                if (json.has("kpp") && !json.get("kpp").isJsonNull) gson.fromJson(json, LegalEntity::class.java)
                else gson.fromJson(json, Entrepreneur::class.java)
            }
        }

    suspend fun createRequestForCustomer(
        tokenAccess: String,
        name: String,
        phone: String,
        customerID: Int?,
    ): Result<Unit> {
        val body = JsonObject().apply {
            addProperty("name", name)
            addProperty("phone", phone)
            addProperty("customerId", customerID)
        }
        return request(tokenAccess) { api.createRequestForCustomer(it, body) }.toResult().map { }
    }

    suspend fun requestEmailCode(tokenAccess: String, email: String): Result<Void?> {
        val body = JsonObject().apply { addProperty("email", email) }
        return request(tokenAccess) { api.requestEmailCode(it, body) }.toResult().map { null }
    }

    suspend fun confirmEmailCode(
        tokenAccess: String,
        inn: String,
        userType: UserType,
        kpp: String?,
        code: String,
    ): Result<Void?> {
        val body = JsonObject().apply {
            addProperty("inn", inn)
            addProperty("type", userType.name)
            addProperty("kpp", kpp)
            addProperty("code", code)
        }
        return request(tokenAccess) { api.confirmEmailCode(it, body) }.toResult().map { null }
    }

    /** The contract to pay for the camera agent's services, with its payment link. */
    suspend fun getPaymentLink(tokenAccess: String): Result<Billing> =
        request(tokenAccess) { api.getPaymentLink(it) }.toResult()

    /** Sends the invoice to the user; the result is the server's message. */
    suspend fun sendPaymentInvoice(tokenAccess: String): Result<String> =
        request(tokenAccess) { api.sendPaymentInvoice(it) }.toResult().map { json ->
            json.get("message")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        }

    // ------------------------------------------------------------------ address and tickets

    /** 404 gives AddressNotFound or ProviderNotFound (by the server's detail), 429 TooManyRequests. */
    suspend fun searchProviderByAddress(tokenAccess: String?, address: String): Result<List<SearchProvResponse>> {
        val result = request(tokenAccess) { api.searchProvider(it, address) }
        if (result is ApiError) {
            return Result.failure(
                when {
                    result.code == 429 -> SearchProvRequestError.TooManyRequests
                    result.code == 404 && result.message?.contains("provider", ignoreCase = true) == true ->
                        SearchProvRequestError.ProviderNotFound
                    result.code == 404 -> SearchProvRequestError.AddressNotFound
                    else -> failure(result)
                }
            )
        }
        return result.toResult()
    }

    suspend fun createTicketForApplication(tokenAccess: String?, ticket: TicketForApplication): Result<Unit> {
        val result = request(tokenAccess) { api.createTicket(it, ticket) }.toResult()
        return result.mapCatching { response ->
            if (response.error != null) throw Exception(response.error)
            _updateSignals.tryEmit(UpdateSignal.forSingle(UpdateType.APPLICATION_BY_ADDRESS))
        }
    }

    // ------------------------------------------------------------------ handset registration by call

    suspend fun checkHandsetCallAvailability(
        tokenAccess: String?,
        houseId: Int,
        flat: String,
    ): Result<HandsetCallAvailabilityDto> =
        handsetResult(request(tokenAccess) { api.checkHandsetCall(it, houseId, flat) })

    /** Asks the server to call the flat's handset and say the code. */
    suspend fun initializeHandsetCall(tokenAccess: String?, houseId: Int, flat: String): Result<Unit> {
        val body = JsonObject().apply {
            addProperty("house_id", houseId)
            addProperty("flat", flat)
        }
        return handsetResult(request(tokenAccess) { api.initializeHandsetCall(it, body) }).map { }
    }

    /** Checks the code said in the call; a wrong code is refused as Restricted. */
    suspend fun verifyHandsetCode(tokenAccess: String?, code: Int): Result<Unit> {
        val body = JsonObject().apply { addProperty("code", code) }
        return handsetResult(request(tokenAccess) { api.verifyHandsetCode(it, body) }).map {
            notifyDevicesChanged(DeviceType.INTERCOM)
        }
    }

    private fun <T> handsetResult(result: NetworkResult<T>): Result<T> {
        if (result is ApiError) {
            return Result.failure(
                when (result.code) {
                    429 -> HandsetRegistrationError.TooManyRequests(result.message)
                    403 -> HandsetRegistrationError.Restricted(result.message)
                    423 -> HandsetRegistrationError.UnavailableAtThisHour(result.message)
                    else -> failure(result)
                }
            )
        }
        return result.toResult()
    }

    // ------------------------------------------------------------------ plumbing

    /**
     * Sends a call with the token; on 401 asks the listener once for a new token and sends it again.
     */
    private suspend fun <T> request(
        tokenAccess: String?,
        call: suspend (token: String) -> NetworkResult<T>,
    ): NetworkResult<T> {
        val first = call(tokenAccess.orEmpty())
        if (first !is ApiError || first.code != 401) return first
        val listener = needNewTokenListener ?: return first
        val newToken = withContext(Dispatchers.IO) { listener() } ?: return first
        return call(newToken)
    }

    private fun failure(error: ApiError<*>) = CamAgentException(error.code, error.message)

    private fun <T> NetworkResult<T>.toResult(): Result<T> = when (this) {
        is ApiSuccess -> Result.success(data)
        is ApiError -> Result.failure(failure(this))
        is ApiException -> Result.failure(throwable)
    }

    /** A refused camera agent call: the HTTP code and the server's message. */
    class CamAgentException(val code: Int, message: String?) : Exception(message)

    companion object {
        /** The one instance, set by [create]; Java reads it as a field. */
        @get:JvmName("instanceProperty")
        lateinit var instance: CamAgentManager

        @get:JvmName("instanceOrNullProperty")
        val instanceOrNull: CamAgentManager?
            get() = if (::instance.isInitialized) instance else null

        @JvmStatic
        fun create(url: String): CamAgentManager {
            instance = CamAgentManager(url)
            return instance
        }

        @JvmStatic
        fun getInstance(): CamAgentManager = instance

        @JvmStatic
        fun getInstanceOrNull(): CamAgentManager? = instanceOrNull
    }
}
