/*
 * Serves as the single shared source of intercom data, backed by one Retrofit API client and two
 * SDK managers. Each call reads the active user's access token when it runs, makes the request,
 * logs the outcome and turns the network result into a Kotlin Result whose failures carry an
 * IntercomsError. Paged intercom lists come from a Pager whose paging source calls back into
 * getIntercoms. SKUD keys are fetched through a callback SDK and published in a state flow rather
 * than returned. Personal intercoms come from the camera agent SDK, whose callback is bridged into
 * a suspend function.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.Status
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.network.ResponseWrapper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudKey
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.dto.IntercomsResponseDto
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.IntercomsError
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.api.IntercomsApi
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.pager.IntercomsPagingSource
import ru.sybetra.smarthome.smarties.intercoms.main.data.toDomain
import ru.sybetra.smarthome.smarties.intercoms.main.domain.IntercomFeature
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.mapper.toTemporaryAccesses
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.TemporaryKeyDto
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.requests.CreateTemporaryKeyRequest
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.requests.DeleteTemporaryKeyRequest
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess
import ru.sybetra.telemetrymodule.newtelemetry.network.response.NetworkResultCallAdapterFactory
import ru.sybetra.telemetrymodule.newtelemetry.network.response.mapSuccess
import ru.sybetra.telemetrymodule.newtelemetry.network.response.onException
import ru.sybetra.telemetrymodule.newtelemetry.network.response.onFailure
import ru.sybetra.telemetrymodule.newtelemetry.network.response.onSuccess
import ru.sybetra.telemetrymodule.newtelemetry.network.response.toResult

/**
 * Because this is an object, the HTTP client, the API proxy and the key state flow are each
 * created once and shared by every caller.
 */
object IntercomsRepositoryImpl : IntercomsRepository {
	private const val BASE_URL = "https://intercoms.example/"

	/**
	 * With level NONE this interceptor logs nothing, so changing the level here is the one switch
	 * for HTTP traffic logging.
	 */
	private val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

	/**
	 * This holds the IntercomsApi proxy, not a Retrofit instance. NetworkResultCallAdapterFactory
	 * makes its methods return the network result type that the onSuccess, onFailure and toResult
	 * chains below work on. Connect and read timeouts are both 20 seconds.
	 */
	private val retrofit = Retrofit.Builder()
		.addConverterFactory(GsonConverterFactory.create())
		.addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
		.baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(BASE_URL))
		.client(
			OkHttpClient.Builder()
				.connectTimeout(20, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.addInterceptor(interceptor)
				.build()
		)
		.build()
		.create(IntercomsApi::class.java)

	/**
	 * Yields null when there is no UserManager instance or no active user. API calls pass that
	 * null on unchanged, while camera agent calls turn it into an empty string with orEmpty. It is
	 * read on every call, so switching users needs no rebuild.
	 */
	private fun getUserAccessToken() = UserManager.get()?.activeUser?.tokenAccess

	/**
	 * Pages hold 10 items, and the first load is also 10 rather than Paging's default of three
	 * pages. The factory makes a new paging source each time the pager asks for one, always with
	 * the filter captured here, so a different filter needs a new flow.
	 */
	override fun createIntercomsPagingFlow(filter: IntercomsFilter): Flow<PagingData<Intercom>> = Pager(
		config = PagingConfig(
			pageSize = IntercomsPagingSource.PAGE_SIZE,
			enablePlaceholders = false,
			initialLoadSize = IntercomsPagingSource.PAGE_SIZE
		),
		pagingSourceFactory = {
			IntercomsPagingSource(
				repository = this,
				filter = filter
			)
		}
	).flow

	/**
	 * Failures are logged and mapped to an IntercomsError carrying the server's code and message.
	 * The empty onSuccess block means successful pages are not logged.
	 */
	override suspend fun getIntercoms(
		page: Int?,
		pageSize: Int?,
		filter: IntercomsFilter
	): Result<IntercomsResponseDto> = retrofit.getIntercoms(
		token = getUserAccessToken(),
		payload = JsonObject().apply {
			// A null page or page size is left out of the body, while filters is always present.
			// For example, page 2 with size 10 gives page=2, page_size=10 plus the filters object.
			page?.let { addProperty("page", it) }
			pageSize?.let { addProperty("page_size", it) }
			add("filters", filter.toJsonObject())
		}
	).onSuccess { _, _, _, _ ->
	}.onFailure { errorCode, errorMessage, response ->
		Utils.printError(
			":: getIntercoms :: Ошибка запроса. " +
					"Код $errorCode, $errorMessage"
		)
	}.toResult(transformError = { errorCode, errorMessage, _ -> IntercomsError(errorMessage, errorCode) })

	/**
	 * The response is mapped to a set of IntercomFeature before onSuccess runs, so the success log
	 * prints the domain set, not the raw DTO.
	 */
	override suspend fun getAvailableFeatures(): Result<Set<IntercomFeature>> {
		Utils.printInfo(":: getAvailableFeatures :: Загрузка доступных фич домофонов")

		return retrofit.getAvailableFeatures(getUserAccessToken())
			.mapSuccess { featuresResponseDto -> featuresResponseDto.toDomain() }
			.onSuccess { data, _, _, _ ->
				Utils.printInfo(":: getAvailableFeatures :: Успешно, доступны: $data.")
			}.onFailure { errorCode, errorMessage, _ ->
				Utils.printError(
					":: getAvailableFeatures :: Ошибка запроса. " +
							"Код $errorCode, $errorMessage"
				)
			}.toResult(transformError = { errorCode, errorMessage, _ -> IntercomsError(errorMessage, errorCode) })
	}

	/**
	 * Only the response's result field is mapped, and the count that is logged is the size of the
	 * mapped list.
	 */
	override suspend fun getTemporaryAccesses(): Result<List<TemporaryAccess>> {
		Utils.printInfo(":: getTemporaryAccesses :: Загрузка ссылок временного доступа к домофонам")

		return retrofit.getAllTemporaryKeys(getUserAccessToken())
			.mapSuccess { response -> response.result.toTemporaryAccesses() }
			.onSuccess { data, _, _, _ ->
				Utils.printInfo(":: getTemporaryAccesses :: Успешно, ссылок: ${data.size}.")
			}.onFailure { errorCode, errorMessage, _ ->
				Utils.printError(
					":: getTemporaryAccesses :: Ошибка запроса. " +
							"Код $errorCode, $errorMessage"
				)
			}.toResult(transformError = { errorCode, errorMessage, _ -> IntercomsError(errorMessage, errorCode) })
	}

	/**
	 * Unlike the list loaders, this call also logs thrown exceptions through onException before
	 * toResult, and it returns the raw TemporaryKeyDto without mapping.
	 */
	override suspend fun createTemporaryKey(intercomId: Int, duration: Duration): Result<TemporaryKeyDto> {
		// The minutes are truncated: 90 seconds becomes "1" and 30 seconds becomes "0". The server
		// receives the value as a string.
		val keyDuration = duration.inWholeMinutes.toString()

		val request = CreateTemporaryKeyRequest(
			time = keyDuration,
			id = intercomId
		)

		return retrofit.createTemporaryKey(getUserAccessToken(), request)
			.onSuccess { data, errorCode, errorMessage, response ->
				Utils.printInfo(
					":: createTemporaryAccess :: " +
							"Временный доступ для домофона $intercomId " +
							":: Успешно создан."
				)
			}.onFailure { errorCode, errorMessage, response ->
				Utils.printError(
					":: createTemporaryAccess :: " +
							"Временный доступ для домофона $intercomId " +
							":: Ошибка запроса. " +
							"Код $errorCode, $errorMessage"
				)
			}.onException { throwable ->
				Utils.printError(
					":: createTemporaryAccess :: " +
							"Временный доступ для домофона $intercomId " +
							":: Ошибка запроса ${throwable.localizedMessage}"
				)
			}.toResult(transformError = { errorCode, errorMessage, _ -> IntercomsError(errorMessage, errorCode) })
	}

	/**
	 * Here token is the temporary key's own token. It is separate from the user access token,
	 * which goes as the first API argument.
	 */
	override suspend fun deleteTemporaryKey(intercomId: Int, token: String): Result<Unit> {
		val request = DeleteTemporaryKeyRequest(token, intercomId)

		return retrofit.deleteTemporaryKey(getUserAccessToken(), request)
			.onSuccess { data, errorCode, errorMessage, response ->
				Utils.printInfo(
					":: deleteTemporaryAccess :: " +
							"Временный доступ для домофона $intercomId " +
							":: Успешно удалён."
				)
			}.onFailure { errorCode, errorMessage, response ->
				Utils.printError(
					":: deleteTemporaryAccess :: " +
							"Временный доступ для домофона $intercomId " +
							":: Ошибка запроса. " +
							"Код $errorCode, $errorMessage"
				)
			}.onException { throwable ->
				Utils.printError(
					":: deleteTemporaryAccess :: " +
							"Временный доступ для домофона $intercomId " +
							":: Ошибка запроса ${throwable.localizedMessage}"
				)
			}.toResult(transformError = { errorCode, errorMessage, _ -> IntercomsError(errorMessage, errorCode) })
	}

	/**
	 * The callback is wrapped in a suspend call and the outcome is written to _keysFlow instead of
	 * being returned. runCatching turns the IntercomsError raised by onFail into Result.failure,
	 * so a failed refresh replaces the previously published key list with the error; a cancelled
	 * refresh is rethrown and leaves the list as it was.
	 */
	override suspend fun refreshKeys() {
		_keysFlow.value = runCatching {
			suspendCancellableCoroutine { continuation ->
				SkudManager.get()
					.withSkudKeys()
					.getAllKeys(getUserAccessToken(), object : Callback.ResultAllKeys {
						override fun onSuccess(keys: List<SkudKey>) {
							continuation.resume(keys)
						}

						override fun onFail(errorCode: Int, errorMessage: String?) {
							continuation.resumeWithException(
								IntercomsError(errorMessage, errorCode)
							)
						}
					})
			}
		}.onFailure { if (it is CancellationException) throw it }
	}

	/**
	 * The flow starts as a success with an empty list, so collectors that subscribe before the
	 * first refresh see no keys rather than an error. Only refreshKeys writes to it, and outside
	 * code reads it through the read-only keysFlow.
	 */
	private val _keysFlow = MutableStateFlow<Result<List<SkudKey>>>(Result.success(emptyList()))
	val keysFlow: StateFlow<Result<List<SkudKey>>> = _keysFlow.asStateFlow()

	/**
	 * The keys of the last refreshKeys() as a flow (the same values as keysFlow).
	 */
	@JvmName("getKeysAsFlow")
	fun getKeysFlow(): Flow<Result<List<SkudKey>>> = keysFlow

	override suspend fun getPersonalIntercoms(): Result<List<Device>> {
		Utils.printInfo(":: getPersonalIntercoms :: Загрузка личных домофонов")

		// Both outcomes resume with a Result value rather than an exception. A LOADING callback
		// leaves the coroutine suspended until a later ERROR or SUCCESS callback resumes it.
		return suspendCancellableCoroutine { continuation ->
			CamAgentManager.getInstance().loadIntercoms(
				getUserAccessToken().orEmpty(),
				object : ResponseWrapper {
					override fun onResponse(
						status: Status,
						payload: List<Any?>,
						message: String?,
						errorCode: Int
					) {
						when (status) {
							Status.ERROR -> {
								// When the SDK gives no message, the failure carries "Unknown
								// error" along with the SDK's error code.
								val msg = message ?: "Unknown error"

								Utils.printError(
									":: getPersonalIntercoms :: Ошибка запроса. " +
											"Код $errorCode, $msg"
								)

								continuation.resume(Result.failure(IntercomsError(msg, errorCode)))
							}
							Status.SUCCESS -> {
								if (payload != null) {
									Utils.printInfo(
										":: getPersonalIntercoms :: " +
												"Успешно, " +
												"домофонов: ${payload.size}."
									)
									// The payload is cast to List<Device> without checking its
									// elements, so a wrong element type shows up only when a
									// caller reads an item.
									continuation.resume(Result.success(payload as List<Device>))
								} else {
									val msg = message ?: "Failed to parse intercoms"

									Utils.printError(":: getPersonalIntercoms :: Ошибка парсинга: $msg")

									continuation.resume(
										Result.failure(
											Exception(msg)
										)
									)
								}
							}
							Status.LOADING -> {
							}
						}
					}
				})
		}
	}

	/**
	 * removeDevice already returns a Result. fold maps any success value to Unit and any failure
	 * to an IntercomsError with no arguments, so the original exception and its message are not
	 * passed on.
	 */
	override suspend fun deletePersonalIntercom(number: String): Result<Unit> {
		Utils.printInfo(":: removePersonalIntercom :: Удаление домофона (камагент) $number")

		return CamAgentManager.getInstance()
			.removeDevice(
				getUserAccessToken().orEmpty(),
				DeviceType.INTERCOM,
				number
			)
			.fold(
				onSuccess = { _ -> Result.success(Unit) },
				onFailure = { Result.failure(IntercomsError()) }
			)
	}
}
