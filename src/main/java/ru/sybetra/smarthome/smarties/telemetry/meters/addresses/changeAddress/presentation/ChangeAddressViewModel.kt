/*
 * Loads the user's address list through MetersRepository as soon as the view model is created, and
 * merges it with a loading flag into one screen state for the UI to observe. Moving a meter sends
 * an edit request that carries only the new address id. The outcome is published once on a shared
 * flow. Both calls run in viewModelScope and read the access token at the moment they are made.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.addresses.changeAddress.presentation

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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toUserAddresses
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.models.UserAddress
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.SelectAddressScreenState
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.Helpers.Status
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.EditMeterRequest
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.mappers.toDto
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

/**
 * Holds the user's address list and sends the outcome of moving a meter to another address.
 */
class ChangeAddressViewModel: ViewModel() {

    /**
     * Null means the addresses have not loaded yet; the state below shows it as an empty list.
     */
    private val _userAddresses = MutableStateFlow<List<UserAddress>?>(null)
    val userAddresses: StateFlow<List<UserAddress>?> = _userAddresses.asStateFlow()

    /**
     * No replay and no buffer, so a result emitted while nothing collects is dropped rather than
     * delivered later; each result is wrapped in an Event.
     */
    private val _meterEditingResult = MutableSharedFlow<Event<TelemetryDeviceModel>>()
    val meterEditingResult: SharedFlow<Event<TelemetryDeviceModel>> = _meterEditingResult.asSharedFlow()

    private val isLoading = MutableStateFlow(false)

    /**
     * The upstream runs only while something collects, and stays active for five seconds after the
     * last collector leaves. Before the first combined value arrives, the state shows an empty
     * list that is not loading.
     */
    val state = combine(userAddresses, isLoading) { addresses, loading ->
        SelectAddressScreenState(
            addresses = addresses ?: emptyList(),
            isLoading = loading
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = SelectAddressScreenState(
            addresses = emptyList(),
            isLoading = false
        )
    )

    private val metersRepo: MetersRepository = MetersRepository()

    /**
     * Falls back to an empty string when there is no UserManager, no active user or no token, and
     * the request is still sent with it.
     */
    private fun getToken(): String = UserManager.get()?.getActiveUser()?.getTokenAccess() ?: ""

    init {
        // Loading starts at construction, before any screen subscribes to state.
        loadUserAddresses()
    }

    fun loadUserAddresses() {
        viewModelScope.launch {
            // Set before the request so the screen shows loading while it runs. Both result
            // branches clear it again.
            isLoading.value = true
            metersRepo
                .loadUserAddresses(getToken())
                .onSuccess {
                    _userAddresses.value = it.toUserAddresses()
                    isLoading.value = false
                }
                .onFailure {
                    // On failure the previous list is kept, so a failed first load leaves null,
                    // which the state shows as an empty list.
                    isLoading.value = false
                }
        }
    }

    fun changeMeterAddress(meterId: Int, addressId: Int) {
        viewModelScope.launch {
            val params = EditMeterRequest(addressId = addressId)
            metersRepo
                .editMeter(getToken(), meterId, params.toDto())
                .onSuccess {
                    // A success carries the updated device model. An error carries the throwable
                    // and no data.
                    _meterEditingResult.emit(Event(status = Status.SUCCESS, data = it))
                }
                .onFailure {
                    _meterEditingResult.emit(Event(status = Status.ERROR, error = it))
                }
        }
    }
}
