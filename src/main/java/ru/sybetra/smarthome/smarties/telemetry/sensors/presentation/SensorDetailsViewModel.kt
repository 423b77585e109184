/*
 * Drives a sensor details screen with two channels. Renaming goes through SensorsRepository and
 * reports loading, success with the returned SensorModel, or error through its own StateFlow. Live
 * sensor state and switch commands go through a SensorSocketConnector bound to one sensor id. The
 * UI opens and closes that connection with connectSocket and disconnectSocket. Its message flow is
 * shared as a StateFlow that starts as loading. Factory supplies the sensor id at construction.
 */
package ru.sybetra.smarthome.smarties.telemetry.sensors.presentation

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import ru.sybetra.authmodule.UserManager
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorModel
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorState
import ru.sybetra.telemetrymodule.newtelemetry.network.sensors.SensorSocketConnector
import ru.sybetra.telemetrymodule.newtelemetry.network.sensors.SensorsRepository

class SensorDetailsViewModel(
    private val sensorId: Int
) : ViewModel() {

    private fun getToken() = UserManager.get()?.getActiveUser()?.getTokenAccess() ?: ""

    private val sensorsRepo = SensorsRepository()

    private val _sensorEditState = MutableStateFlow<Event<SensorModel>?>(null)
    val sensorEditState = _sensorEditState.asStateFlow()

    /**
     * Its token is read once, when the ViewModel is built, unlike editSensor, which reads it on
     * every call. It must be declared before sensorMessages, which reads it during initialisation.
     */
    private val socketConnector = SensorSocketConnector(sensorId, getToken())

    /**
     * Collection of the connector's flow continues for five seconds after the last subscriber
     * leaves, so a brief gap such as a configuration change does not restart it. Loading shows
     * until the first message arrives.
     */
    val sensorMessages: StateFlow<Event<SensorState?>> = socketConnector.messages
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS)),
            initialValue = Event.loading()
        )


    fun editSensor(name: String) {
        _sensorEditState.value = Event.loading()
        viewModelScope.launch {
            val result = sensorsRepo.renameSensor(getToken(), sensorId, name)
            // getOrThrow cannot throw here because the result has already been checked as a
            // success.
            if (result.isSuccess) _sensorEditState.value = Event.success(result.getOrThrow())
            result.exceptionOrNull()?.let {
                _sensorEditState.value = Event.error(it.message, it)
            }
        }
    }

    /**
     * A null time is passed through unchanged to the connector.
     */
    fun switchSensor(isSwitchOn: Boolean, time: Long?) {
        socketConnector.switchSensor(isSwitchOn, time)
        Log.d(TAG, "ViewModel: switchSensor")
    }

    internal fun connectSocket() {
        socketConnector.connect()
        Log.d(TAG, "ViewModel: connectSocket")
    }

    internal fun disconnectSocket() {
        socketConnector.disconnect()
        Log.d(TAG, "ViewModel: disconnectSocket")
    }



    /**
     * Needed because the ViewModel takes a constructor argument that the default factory cannot
     * supply.
     */
    class Factory(
        private val sensorId: Int
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Always returns a SensorDetailsViewModel whatever modelClass is requested, hence the
         * unchecked cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SensorDetailsViewModel(sensorId) as T
    }


    companion object {
        private const val TAG = "SENSOR_SOCKET"
    }
}
