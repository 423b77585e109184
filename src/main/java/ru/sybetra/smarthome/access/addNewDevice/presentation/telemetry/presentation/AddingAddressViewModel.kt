/*
 * Holds the form state for adding a user address and sends it to the meters repository. The chosen
 * address suggestion and the apartment text live in mutable state flows. A derived flag marks an
 * incomplete address, and all of these plus the loading and error flags are combined into one
 * screen state. addUserAddress reads the current values, builds the request, calls the repository,
 * and reports the outcome through a one-shot event flow while it updates the loading and error
 * flags.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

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

class AddingAddressViewModel : ViewModel() {

    private val _address = MutableStateFlow<AddressSuggestion?>(null)
    val address: StateFlow<AddressSuggestion?> = _address.asStateFlow()

    private val _apartment = MutableStateFlow("")
    val apartment: StateFlow<String> = _apartment.asStateFlow()

    /**
     * An address counts as empty when no suggestion is chosen, its full text is blank, or its
     * house number is null or blank. For example, a suggestion whose houseNumber is null yields
     * true even if full is filled.
     */
    val areAnyAddressFieldsEmpty: StateFlow<Boolean> = address.map {
        it == null || it.full.isBlank() || it.houseNumber.isNullOrBlank()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = true
    )

    private val isLoading = MutableStateFlow(false)
    private val isAddressCreationErrorDisplayed = MutableStateFlow(false)

    /**
     * This flow and the emptiness flag are collected only while observed, and they stay active for
     * 5 seconds after the last subscriber leaves. Until the first combination runs, the initial
     * value mirrors the starting values of the source flows.
     */
    val state: StateFlow<AddingAddressScreenState> = combine(
        address,
        apartment,
        areAnyAddressFieldsEmpty,
        isLoading,
        isAddressCreationErrorDisplayed
    ) { address, apartment, areAnyAddressFieldsEmpty, isLoading, isAddressCreationErrorDisplayed ->
        AddingAddressScreenState(
            address = address,
            apartment = apartment,
            areAnyAddressFieldsEmpty = areAnyAddressFieldsEmpty,
            isLoading = isLoading,
            isAddressCreationErrorDisplayed = isAddressCreationErrorDisplayed
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = AddingAddressScreenState(
            address = null,
            apartment = "",
            areAnyAddressFieldsEmpty = true,
            isLoading = false,
            isAddressCreationErrorDisplayed = false
        )
    )

    /**
     * The flow is created without replay, so a result emitted while nothing collects is not
     * delivered later.
     */
    private val _addressCreationResult = MutableSharedFlow<Event<AddressSuggestion>>()
    val addressCreationResult: SharedFlow<Event<AddressSuggestion>> = _addressCreationResult.asSharedFlow()

    private val metersRepo = MetersRepository()


    fun setCityStreetAndHouse(address: AddressSuggestion) {
        _address.value = address
    }

    fun setApartment(apartment: String) {
        _apartment.value = apartment
    }

    private fun showAddressCreationError() {
        isAddressCreationErrorDisplayed.value = true
    }

    fun hideAddressCreationError() {
        isAddressCreationErrorDisplayed.value = false
    }

    /**
     * Falls back to an empty string when the manager or the active user is missing.
     */
    private fun getToken(): String {
        return UserManager.get()?.getActiveUser()?.tokenAccess ?: ""
    }

    fun addUserAddress() {
        viewModelScope.launch {
            isLoading.value = true

            // Exits before any request when no address has been selected.
            val address = address.value ?: return@launch


            // A non-blank apartment is appended to the full address. For example, full "Moscow,
            // Lenina 5" with apartment "12" becomes "Moscow, Lenina 5, кв. 12", while a blank
            // apartment leaves full unchanged.
            val screenShouldBeAddedToTheAddress = apartment.value.isNotBlank()
            val originalAddress =
                if (screenShouldBeAddedToTheAddress) "${address.full}, кв. ${apartment.value}"
                else address.full

            // The same composed string fills both address fields, and the suggestion's fiasId
            // serves as the id.
            val params = AddUserAddressDto(
                addressId = address.fiasId,
                address = originalAddress,
                addressStr = originalAddress
            )
            val result = metersRepo.addUserAddress(
                token = getToken(),
                params =  params
            )

            // On success, the selected suggestion is emitted to collectors before loading is
            // cleared.
            if (result.isSuccess) {
                _addressCreationResult.emit(Event(Status.SUCCESS, address, null))
                isLoading.value = false
            }

            // On failure, an error event carries the message and the exception. The error flag
            // then stays on until hideAddressCreationError resets it.
            result.exceptionOrNull()?.let { exception ->
                _addressCreationResult.emit(
                    Event(
                        Status.ERROR,
                        null,
                        exception.message,
                        exception
                    )
                )
                showAddressCreationError()
                isLoading.value = false
            }
        }
    }

}
