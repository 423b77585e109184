/*
 * Turns a manually entered raw meter reading into a list of suggested meter models. Each call to
 * defineMeterModel starts a coroutine that emits a loading event, asks the meters repository using
 * the active user's access token, then emits either the success list or the error. The UI observes
 * the outcome through one shared flow of events.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.DefineMeterModelViaRawReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

class InputManuallyViewModel : ViewModel() {

    private val metersRepo = MetersRepository()

    /**
     * No replay buffer is set, so events emitted while nothing collects are dropped.
     */
    private val _meterModelSuggestions = MutableSharedFlow<Event<List<MeterData>>>()
    val meterModelSuggestions: SharedFlow<Event<List<MeterData>>> = _meterModelSuggestions.asSharedFlow()

    /**
     * With no user or no active user this gives an empty string, and the request is still sent
     * with it.
     */
    private fun getToken() = UserManager.get()?.activeUser?.tokenAccess ?: ""

    /**
     * Each call launches its own coroutine, so overlapping calls may interleave their loading,
     * success and error events.
     */
    fun defineMeterModel(rawString: String) {
        viewModelScope.launch {
            _meterModelSuggestions.emit(Event.loading())

            val token = getToken()
            val dto = DefineMeterModelViaRawReadingsDto(rawString)
            val result = metersRepo.defineMeterModelViaRawReadings(token, dto)

            // Only one of the two branches emits for a given result, because exceptionOrNull is
            // non-null only on failure.
            if (result.isSuccess) {
                _meterModelSuggestions.emit(Event.success(result.getOrThrow()))
            }

            result.exceptionOrNull()?.let {
                _meterModelSuggestions.emit(Event.error(it.message, it))
            }
        }
    }
}
