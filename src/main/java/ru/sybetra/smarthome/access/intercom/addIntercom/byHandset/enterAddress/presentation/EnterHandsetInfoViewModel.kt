/*
 * Holds the form state for adding an intercom by handset (chosen address and flat) and runs a
 * three-step check before moving on to the call screen. The UI feeds edits into the state flow
 * through the setters, then calls checkEnteredInfoToProceed, which snapshots the state and runs
 * three steps in a coroutine: field validation, a house id lookup and a call availability check.
 * Lasting problems and loading status live in the state's alertError and isLoading, while one-off
 * outcomes (empty fields, proceed to call) go out through the event channel. At most one check
 * runs at a time.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.data.HandsetAddressRepositoryImpl
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.domain.HandsetAddressRepository
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.domain.model.HandsetHouseIdResult
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.model.EnterHandsetInfoAlertError
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.mvi.EnterHandsetInfoEvent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.mvi.EnterHandsetInfoState
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.data.HandsetCallRepositoryImpl
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCheckResult
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.useCase.CheckHandsetCallAvailabilityUseCase
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion

internal class EnterHandsetInfoViewModel : ViewModel() {

    /**
     * Set while a check coroutine exists, so repeated taps are ignored until it finishes.
     */
    private var infoCheckingJob: Job? = null

    private val addressRepository: HandsetAddressRepository = HandsetAddressRepositoryImpl()
    private val handsetCallAvailability = CheckHandsetCallAvailabilityUseCase(HandsetCallRepositoryImpl())

    /**
     * Because it is backed by a channel, each event is received by only one collector; send
     * suspends only when the buffer is full.
     */
    private val _eventChannel = Channel<EnterHandsetInfoEvent>(capacity = Channel.BUFFERED)

    private val _state = MutableStateFlow(EnterHandsetInfoState(null, "", false, null))
    val state: StateFlow<EnterHandsetInfoState> = _state.asStateFlow()
    /**
     * Events sent while nothing collects stay in the channel buffer until a collector appears.
     */
    val events: Flow<EnterHandsetInfoEvent> = _eventChannel.receiveAsFlow()

    fun onSelectAddress(address: AddressSuggestion?) {
        _state.update { state -> state.copy(address = address) }
    }

    fun onNewFlatValue(flat: String) {
        _state.update { state -> state.copy(flat = flat) }
    }

    /**
     * Called once the UI has shown an alert, so the same alertError is not shown again.
     */
    fun clearError() {
        _state.update { state -> state.copy(alertError = null) }
    }

    fun checkEnteredInfoToProceed() {
        val infoCheckingJob = infoCheckingJob
        // A finished or cancelled job lets a new check start.
        if (infoCheckingJob?.isActive == true) {
            return
        }
        // Read before launch, so the check uses the values from the moment of the call even if the
        // user keeps editing.
        val state = state.value
        this.infoCheckingJob = viewModelScope.launch {
            // Each step reports its own failure through state or events and returns null, so a
            // null here just stops the chain.
            val validatedAddress = checkAddressInfo(state) ?: return@launch
            val houseId = checkHouseId(validatedAddress) ?: return@launch
            checkHandsetCallAvailability(houseId, validatedAddress, state.flat)
        }
    }

    private suspend fun checkAddressInfo(state: EnterHandsetInfoState): String? {
        // A null address counts as empty. Both flags are sent in one event so the UI can mark both
        // fields at once.
        val emptyAddress = state.address?.full.isNullOrBlank()
        val emptyFlat = state.flat.isBlank()
        if (emptyAddress || emptyFlat) {
            _eventChannel.send(EnterHandsetInfoEvent.EmptyFieldsDetected(emptyAddress, emptyFlat))
            return null
        }
        // маловероятно, но вдруг не получится обработать адрес до дома и отправить не полным
        if (state.address?.houseNumber.isNullOrBlank()) {
            // An address without a house number is not sent to the lookup.
            _state.update { state -> state.copy(alertError = EnterHandsetInfoAlertError.NO_HOUSE_NUMBER) }
            return null
        }
        return state.address?.full
    }

    private suspend fun checkHouseId(address: String): Int? {
        // Loading turns on before the network lookup.
        _state.update { state -> state.copy(isLoading = true) }
        val result = addressRepository.getHandsetHouseId(address)
        // On success isLoading stays true because the availability check follows; any failure
        // turns it off. For example, NoAddressFound gives isLoading false with
        // NO_DEVICES_AT_THIS_ADDRESS.
        _state.update { state ->
            state.copy(
                isLoading = result is HandsetHouseIdResult.Success,
                alertError = when (result) {
                    is HandsetHouseIdResult.Success -> null
                    is HandsetHouseIdResult.UnknownError -> EnterHandsetInfoAlertError.UNKNOWN_ERROR
                    is HandsetHouseIdResult.NoAddressFound -> EnterHandsetInfoAlertError.NO_DEVICES_AT_THIS_ADDRESS
                    is HandsetHouseIdResult.TooManyRequests -> EnterHandsetInfoAlertError.TOO_MANY_REQUESTS
                },
            )
        }
        // Non-success results give null, which ends the chain in the caller.
        return (result as? HandsetHouseIdResult.Success)?.houseId
    }

    /**
     * Проверяет, можно ли позвонить с трубки, и при успехе отправляет событие перехода к звонку
     */
    private suspend fun checkHandsetCallAvailability(houseId: Int, address: String, flat: String) {
        val checkResult = handsetCallAvailability.executeRemotely(houseId, flat)
        // Only Error stops the flow; every other result continues to the call screen.
        if (checkResult is HandsetCheckResult.Error) {
            _state.update { state ->
                state.copy(isLoading = false, alertError = EnterHandsetInfoAlertError.UNKNOWN_ERROR)
            }
            return
        }
        // Loading that started in checkHouseId ends here on success.
        _state.update { state -> state.copy(isLoading = false) }
        // isAccessRestricted is true only for CanNotRegister, and secondsUntilNextAttempt is set
        // only for CallAttemptsExhausted, otherwise null.
        _eventChannel.send(
            EnterHandsetInfoEvent.ProceedToHandsetCall(
                houseId = houseId,
                address = address,
                flat = flat,
                isAccessRestricted = checkResult is HandsetCheckResult.CanNotRegister,
                secondsUntilNextAttempt = (checkResult as? HandsetCheckResult.CallAttemptsExhausted)?.secondsUntilReset,
            )
        )
    }
}
