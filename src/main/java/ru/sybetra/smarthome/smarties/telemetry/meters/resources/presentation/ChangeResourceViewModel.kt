/*
 * Loads the current user's resource list when the view model is created and lets the screen move a
 * meter to another resource. The resource list and a loading flag are combined into a single
 * screen state, and each meter edit reports its outcome as a one-off Event. Both calls go through
 * MetersRepository with the active user's access token.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.resources.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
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

class ChangeResourceViewModel : ViewModel() {

    private val _resources = MutableStateFlow<List<Resource>?>(null)
    val resources: StateFlow<List<Resource>?> = _resources.asStateFlow()

    /**
     * No replay and no buffer, so an edit result waits until a collector is subscribed (the screen
     * collects only while resumed) before it is emitted.
     */
    private val _meterEditingResult =
        MutableSharedFlow<Event<TelemetryDeviceModel>>()

    val meterEditingResult: SharedFlow<Event<TelemetryDeviceModel>> = _meterEditingResult.asSharedFlow()

    private val isLoading = MutableStateFlow(false)

    /**
     * A null list, meaning nothing has loaded yet, shows as empty. The upstream stays active for 5
     * seconds after the last collector leaves, so a quick resubscribe keeps it running instead of
     * restarting it.
     */
    val state: StateFlow<ChangeResourceScreenState> =
        combine(resources, isLoading) { resources, isLoading ->
            ChangeResourceScreenState(resources ?: emptyList(), isLoading)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = ChangeResourceScreenState(emptyList(), false)
        )

    private val metersRepo = MetersRepository()

    init {
        loadUserAddresses()
    }

    private fun getToken(): String {
        // With no active user, an empty token is sent.
        return UserManager.get()?.activeUser?.tokenAccess ?: ""
    }

    fun loadUserAddresses() {
        viewModelScope.launch {
            isLoading.value = true
            // isSuccess and exceptionOrNull are mutually exclusive, so exactly one branch runs. On
            // failure the previous list is kept and only the loading flag is cleared.
            metersRepo.loadResources(getToken()).apply {
                if (isSuccess) {
                    _resources.value = getOrNull()
                    isLoading.value = false
                }
                exceptionOrNull()?.let {
                    isLoading.value = false
                }
            }
        }
    }

    fun changeMeterResource(meterId: Int, resourceId: Int) {
        viewModelScope.launch {
            val body = EditMeterRequest(
                resourceId = resourceId
            )

            metersRepo.editMeter(
                authKey = getToken(),
                meterId = meterId,
                body = body.toDto()
            ).apply {
                _meterEditingResult.subscriptionCount.first { it > 0 }
                // On success the event carries the meter model returned by the server. On failure
                // it carries the exception and no data.
                if (isSuccess) {
                    _meterEditingResult
                        .emit(
                            Event(
                                status = Status.SUCCESS,
                                data = getOrNull()
                            )
                        )
                }
                exceptionOrNull()?.let {
                    _meterEditingResult
                        .emit(
                            Event(
                                status = Status.ERROR,
                                error = it
                            )
                        )
                }
            }
        }
    }
}
