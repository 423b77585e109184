/*
 * Loads the active user's resources into a state flow and lets a meter be moved to another
 * resource. The loaded list and a loading flag are combined into one screen state. The outcome of
 * each meter edit is sent as a one-time event on a shared flow. Loading starts once when the view
 * model is built and can be run again by calling it directly.
 */
package ru.sybetra.smarthome.services.telemetryNew.resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.Helpers.Status
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.EditMeterRequest
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.Resource
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.mappers.toDto
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository
import kotlin.time.Duration.Companion.seconds

class ChangeResourceViewModel: ViewModel() {

    /**
     * Null means no list has loaded yet; the combined state turns it into an empty list.
     */
    private val _resources = MutableStateFlow<List<Resource>?>(null)
    val resources = _resources.asStateFlow()

    /**
     * No replay and no buffer, so a result waits until a collector is subscribed before it is
     * emitted.
     */
    private val _meterEditingResult = MutableSharedFlow<Event<TelemetryDeviceModel>>()
    val meterEditingResult: SharedFlow<Event<TelemetryDeviceModel>> = _meterEditingResult.asSharedFlow()

    private val isLoading = MutableStateFlow(false)

    /**
     * Recomputed whenever either flow changes; the upstream stops 5 seconds after the last
     * subscriber leaves, so short gaps keep it running.
     */
    val state: StateFlow<SelectResourceScreenState> = combine(
        resources, isLoading
    ) { userAddresses, isLoading ->

        SelectResourceScreenState(
            resources = userAddresses ?: listOf(),
            isLoading = isLoading
        )

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(
            stopTimeout = 5.seconds
        ),
        initialValue = SelectResourceScreenState(
            resources = listOf(),
            isLoading = false
        )
    )

    /**
     * Declared before the init block, so it is already set when the first load runs.
     */
    private val metersRepo = MetersRepository()

    init {
        loadUserAddresses()
    }

    /**
     * Falls back to an empty string when no user or token is present.
     */
    private fun getToken() = UserManager.get()?.activeUser?.tokenAccess.orEmpty()

    fun loadUserAddresses() {
        viewModelScope.launch {
            isLoading.value = true

            val token = getToken()
            val getResponse = metersRepo.loadResources(token = token)

            // On failure the previously loaded list is kept and only the loading flag is cleared.
            if (getResponse.isSuccess) {
                _resources.value = getResponse.getOrNull()
                isLoading.value = false
            }
            if (getResponse.isFailure) {
                isLoading.value = false
            }
        }
    }

    fun changeMeterResource(meterId: Int, resourceId: Int) {
        viewModelScope.launch {
            val editDto = EditMeterRequest(
                resource_id = resourceId
            )
            // The request is sent before waiting for a subscriber, so only delivery of the result
            // is delayed.
            val response = metersRepo.editMeter(
                token = getToken(),
                meterId = meterId,
                body = editDto.toDto()
            )
            // Suspends this coroutine until a collector appears; if none ever does, it waits until
            // viewModelScope is cancelled.
            _meterEditingResult.subscriptionCount.first { it > 0 }
            if (response.isSuccess) {
                _meterEditingResult.emit(
                    Event(
                        Status.SUCCESS,
                        response.getOrThrow()
                    )
                )
            }
            // A failed result carries only the exception, with null data.
            if (response.isFailure) {
                _meterEditingResult.emit(
                    Event(
                        Status.ERROR,
                        null,
                        null,
                        response.exceptionOrNull()
                    )
                )
            }
        }
    }

}
