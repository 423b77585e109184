/*
 * Holds the form for adding a user address. The chosen suggestion and the apartment text feed
 * derived flags, and all of these are merged into one screen state. addUserAddress sends the
 * combined address text to the meters repository and reports the outcome as a one-off event. The
 * UI pushes input through the setters, observes state and collects addressCreationResult. After a
 * failure the error flag stays set until hideAddressCreationError is called.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.addresses.newAddress.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.AddingAddressScreenState
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.Helpers.Status
import ru.sybetra.telemetrymodule.newtelemetry.models.addresses.AddUserAddressDto
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

class AddNewAddressViewModel : ViewModel() {

    private val _address = MutableStateFlow<AddressSuggestion?>(null)
    val address: StateFlow<AddressSuggestion?> = _address.asStateFlow()

    private val _apartment = MutableStateFlow<String>("")
    val apartment: StateFlow<String> = _apartment.asStateFlow()

    val areAnyAddressFieldsEmpty =
        address
            .map {
                // Fields count as empty when no suggestion is chosen, when its full text is blank
                // or when it has no house number. The initial value true keeps the form marked
                // empty until a valid suggestion arrives.
                it == null || it.full.isBlank() || it.houseNumber.isNullOrBlank()
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), true)

    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val isAddressCreationErrorDisplayed: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * A change in any of the five sources re-emits the whole state. The initial value matches the
     * defaults of those sources: no address, empty apartment, fields empty, not loading and no
     * error.
     */
    val state: StateFlow<AddingAddressScreenState> =
        combine(
            address,
            apartment,
            areAnyAddressFieldsEmpty,
            isLoading,
            isAddressCreationErrorDisplayed
        ) { address,
            flat,
            areAnyAddressFieldsEmpty,
            isLoading,
            isAddressCreationErrorDisplayed ->
            AddingAddressScreenState(
                address,
                flat,
                areAnyAddressFieldsEmpty,
                isLoading,
                isAddressCreationErrorDisplayed
            )
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5.seconds),
                AddingAddressScreenState(null, "", true, false, false)
            )
    private val metersRepo = MetersRepository()

    /**
     * Without replay, a result emitted while nothing collects is not kept for later collectors.
     */
    private val _addressCreationResult: MutableSharedFlow<Event<AddressSuggestion>> =
        MutableSharedFlow()
    val addressCreationResult: SharedFlow<Event<AddressSuggestion>> = _addressCreationResult.asSharedFlow()

    fun setCityStreetAndHouse(address: AddressSuggestion) {
        _address.value = address
    }

    fun setApartment(apartment: String) {
        _apartment.value = apartment
    }

    private fun showAddressCreationError(){
        isAddressCreationErrorDisplayed.value = true
    }
    fun hideAddressCreationError(){
        isAddressCreationErrorDisplayed.value = false
    }

    /**
     * Falls back to an empty token when there is no user manager or no active user.
     */
    private fun getToken() =
        UserManager.get()?.getActiveUser()?.tokenAccess ?: ""

    fun addUserAddress() {
        viewModelScope.launch {
            isLoading.value = true
            // Nothing is sent when no address has been chosen.
            val address = address.value ?: return@launch

            // For example, full text "Moscow, Lenin st, 5" with apartment "12" gives "Moscow,
            // Lenin st, 5, кв. 12". A blank apartment leaves the full text unchanged.
            val flat = if (apartment.value.isNotBlank()){
                address.full + ", кв. ${apartment.value}"
            }else{
                address.full
            }

            // The same combined text fills both text fields of the DTO, next to address.fiasId.
            val result = metersRepo.addUserAddress(
                getToken(),
                AddUserAddressDto(
                    address.fiasId,
                    flat,
                    flat
                )
            )
            // On success the event carries the chosen suggestion, not the text with the apartment
            // added.
            if (result.isSuccess) {
                _addressCreationResult.emit(Event(Status.SUCCESS, address, null))
                isLoading.value = false
            }
            val ex = result.exceptionOrNull()
            // On failure the event carries the exception and its message, and the error flag is
            // raised for the screen state.
            if (ex != null) {
                _addressCreationResult.emit(Event(Status.ERROR, null, ex.message, ex))
                showAddressCreationError()
                isLoading.value = false
            }


        }
    }
}
