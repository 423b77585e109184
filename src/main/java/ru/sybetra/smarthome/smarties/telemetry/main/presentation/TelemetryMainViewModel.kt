/*
 * Loads telemetry meters and sensors for the active user and exposes them as one screen state,
 * plus a one-off error stream and a short "copied" marker for each meter. Loading first asks for
 * the user's telemetry rights, then fetches only the device kinds those rights allow, in parallel.
 * The private flows for meters, sensors, copy markers and loading are combined into the single
 * state that the screen observes. Load failures become empty lists and are also sent on the error
 * channel.
 */
package ru.sybetra.smarthome.smarties.telemetry.main.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.smarties.telemetry.data.toMeters
import ru.sybetra.smarthome.smarties.telemetry.domain.Meter
import ru.sybetra.smarthome.smarties.telemetry.main.presentation.errors.TelemetryError
import ru.sybetra.telemetrymodule.Helpers.Utils
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.TelemetryCallbacks
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.telemetrymodule.newtelemetry.models.rights.TelemetryRightsModel
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorModel
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository
import ru.sybetra.telemetrymodule.newtelemetry.network.sensors.SensorsRepository

class TelemetryMainViewModel : ViewModel() {

    private val metersRepo = MetersRepository()
    private val sensorsRepo = SensorsRepository()

    /**
     * Starts true so the first combined state already shows loading, and it only goes false once
     * every permitted fetch has finished.
     */
    val isLoading = MutableStateFlow(true)

    private val meters: MutableStateFlow<List<Meter>> = MutableStateFlow(emptyList())
    private val sensors: MutableStateFlow<List<SensorModel>> = MutableStateFlow(emptyList())
    /**
     * Maps a meter id to its copy state, and a meter has an entry only during its copied window.
     */
    private val copyableDevicesState = MutableStateFlow<Map<Int, DeviceState>>(emptyMap())

    /**
     * With receiveAsFlow, each error is delivered to just one collector and is not replayed. The
     * buffer lets send return without waiting while no collector is active.
     */
    private val errorChannel = Channel<TelemetryError>(Channel.BUFFERED)
    val errors: Flow<TelemetryError> = errorChannel.receiveAsFlow()

    /**
     * Every source flow has an initial value, so combine emits immediately. WhileSubscribed keeps
     * the upstream active for 5 seconds after the last collector leaves, which carries it through
     * short gaps such as a configuration change.
     */
    val state: StateFlow<TelemetryMainState> = combine(meters, sensors, copyableDevicesState, isLoading) { metersState, sensorsState, copyableStatesState, isLoadingState ->
        TelemetryMainState(metersState, sensorsState, copyableStatesState, isLoadingState)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = TelemetryMainState()
    )

    init {
        loadData()
    }

    private fun getAccessToken(): String? {
        return UserManager.get()?.activeUser?.tokenAccess
    }

    fun loadData() {
        isLoading.value = true

        viewModelScope.launch {
            // If the rights request fails an error is sent and it yields an empty list, so neither
            // fetch starts and loading ends with the lists left unchanged.
            val rights = loadTelemetryRights().map { it.accessType }
            Utils.printInfo("::TelemetryMainViewModel:: rights = $rights")

            // Both async blocks start before either is awaited, so the meter and sensor requests
            // overlap.
            val metersDeferred = if (rights.contains(TelemetryRightsModel.AccessType.METERS_READING)) {
                Utils.printInfo(":TelemetryMainViewModel:: start fetching meters")
                async { fetchMeters() }
            } else null

            val sensorsDeferred = if (rights.contains(TelemetryRightsModel.AccessType.SENSORS_READING)) {
                Utils.printInfo("::TelemetryMainViewModel:: start fetching sensors")
                async { fetchSensors() }
            } else null

            // On failure, an error is sent first and then the meter list is replaced with an empty
            // one rather than left as it was.
            metersDeferred?.let { deferred ->
                val metersResult = deferred.await()

                val fetchedMeters = metersResult.onFailure { error ->
                    errorChannel.send(TelemetryError.MetersLoadingError(error.localizedMessage ?: ""))
                }.getOrElse { emptyList() }

                meters.value = fetchedMeters.toMeters()
            }

            sensorsDeferred?.let { deferred ->
                val sensorsResult = deferred.await()

                val fetchedSensors = sensorsResult.onFailure { error ->
                    errorChannel.send(TelemetryError.SensorsLoadingError(error.localizedMessage ?: ""))
                }.getOrElse { emptyList() }

                sensors.value = fetchedSensors
            }

            // This runs only after both deferred results have been awaited, so loading cannot end
            // while a fetch is still pending.
            isLoading.value = false
        }
    }

    private suspend fun loadTelemetryRights() = metersRepo.loadTelemetryRights(
        getAccessToken()
    ).getOrElse { error ->
        errorChannel.send(TelemetryError.MetersLoadingError(error.localizedMessage ?: ""))
        emptyList()
    }

    /**
     * Wraps the callback-based loader in a coroutine. Each callback resumes it once with a success
     * or a failure. A null cause gives an exception with no message, which reaches the error
     * channel as an empty string.
     */
    private suspend fun fetchMeters(): Result<List<TelemetryDeviceModel>> = suspendCancellableCoroutine { cont ->
        TelemetryManager.get().loadTelemetryDevices(
            getAccessToken(),
            object : TelemetryCallbacks.TelemetryLoadCallback {
                override fun onSuccess(list: List<TelemetryDeviceModel>) {
                    Utils.printInfo("::TelemetryMainViewModel:: fetched ${list.size} meter(s)")
                    cont.resume(Result.success(list))
                }

                override fun onError(cause: String?) {
                    Utils.printError("::TelemetryMainViewModel:: error while trying to fetch meters")
                    cont.resume(Result.failure(Exception(cause)))
                }
            }
        )
    }

    private suspend fun fetchSensors(): Result<List<SensorModel>> {
        val sensorsResult = sensorsRepo.loadSensorDevices(
            getAccessToken()
        )

        // This logs 0 when the request failed. The Result itself is returned unchanged.
        Utils.printInfo("::TelemetryMainViewModel:: fetched ${sensorsResult.getOrElse { emptyList() }.size} sensor(s)")

        return sensorsResult
    }

    companion object {
        private const val COPIED_STATE_DURATION_MS = 2000L
    }

    /**
     * For example, copying meter 7 sets {7=SUCCESS}, then removes it 2000 ms later. Each call
     * starts its own timer, and whichever timer ends first removes the entry.
     */
    fun copyMeterValue(meterId: Int) {
        viewModelScope.launch {
            setDeviceState(meterId, DeviceState.SUCCESS)
            delay(COPIED_STATE_DURATION_MS)
            resetDeviceState(meterId)
        }
    }

    private fun setDeviceState(deviceId: Int, deviceState: DeviceState) {
        // A new map is assigned because StateFlow emits only on a value that is not equal to the
        // current one. An existing entry for the id is overwritten.
        copyableDevicesState.value = copyableDevicesState.value + (deviceId to deviceState)
        Utils.printInfo("copyableDevicesState = $copyableDevicesState")
    }

    private fun resetDeviceState(deviceId: Int) {
        // Removing an id that is absent gives an equal map, so nothing is emitted.
        copyableDevicesState.value = copyableDevicesState.value.minus(deviceId)
        Utils.printInfo("copyableDevicesState = $copyableDevicesState")
    }
}
