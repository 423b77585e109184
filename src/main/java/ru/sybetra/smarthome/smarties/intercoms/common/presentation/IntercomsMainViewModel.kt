/*
 * Drives the intercoms screen by keeping the loading flag, error flag, features, personal
 * intercoms and per-door opening states in one state flow. On creation it loads features and
 * personal intercoms in parallel, then fires a refresh event that starts the paged intercom list.
 * Opening a door marks that door as processing, calls the access-control manager with the user's
 * token, shows success for two seconds, and then clears the mark.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.models.Relay
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter

class IntercomsMainViewModel : ViewModel() {

    private val repository = IntercomsRepositoryImpl

    // Each emission restarts the intercoms paging flow
    private val refreshIntercomsEvents = MutableSharedFlow<Unit>(replay = 1)

    /**
     * flatMapLatest drops the previous paging flow on each refresh, and cachedIn keeps the loaded
     * pages for new collectors. Nothing is paged until the first refresh event is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val intercomsPagingFlow: Flow<PagingData<Intercom>> = refreshIntercomsEvents
        .flatMapLatest { repository.createIntercomsPagingFlow(IntercomsFilter.ALL) }
        .cachedIn(viewModelScope)

    private val _state = MutableStateFlow(IntercomsMainState())
    val state: StateFlow<IntercomsMainState> = _state

    init {
        loadData()
    }

    private fun getToken(): String? {
        return UserManager.get()?.getActiveUser()?.tokenAccess
    }

    /**
     * The refresh is emitted only after the feature load finishes, so the list restarts after the
     * state is updated. Calling this again works as a retry.
     */
    fun loadData() {
        viewModelScope.launch {
            loadAvailableFeatures()
            refreshIntercomsEvents.emit(Unit)
        }
    }

    private suspend fun loadAvailableFeatures() {
        coroutineScope {
            _state.update { it.copy(isLoading = true) }

            // Both requests run at the same time, and coroutineScope waits for both before the
            // state update.
            val availableFeatures = async { repository.getAvailableFeatures() }
            val personalIntercoms = async { repository.getPersonalIntercoms() }

            val resultAvailableFeatures = availableFeatures.await()
            val resultPersonalIntercoms = personalIntercoms.await()

            // isError is set only when both calls fail. A single failure falls back to an empty
            // set or list.
            _state.update {
                it.copy(
                    isLoading = false,
                    isError = resultAvailableFeatures.isFailure && resultPersonalIntercoms.isFailure,
                    features = resultAvailableFeatures.getOrDefault(emptySet()),
                    personalIntercoms = resultPersonalIntercoms.getOrDefault(emptyList())
                )
            }
        }
    }

    fun openIntercom(
        intercom: Intercom,
        relay: Relay? = null
    ) {
        viewModelScope.launch {
            // With no relay, the intercom's doorNumber is used. For example, id 5 with doorNumber
            // 2 gives key "5-2", which is the same key as choosing relay 2.
            val relayNumber = relay?.number ?: intercom.doorNumber
            val intercomStateKey = deviceStateKey(intercom, relay?.number)

            // Without a token, nothing is sent and the state is not changed.
            if (getToken() != null) {
                setDeviceState(intercomStateKey, DeviceState.PROCESSING)

                SkudManager.get().withSkud().openSkudObject(
                    intercom.id,
                    getToken(),
                    relayNumber,
                    object : Callback.Result {
                        override fun OnSuccess() {
                            // The callback is not a coroutine, so the two-second delay runs in
                            // viewModelScope. It is cancelled if the ViewModel is cleared.
                            viewModelScope.launch {
                                setDeviceState(intercomStateKey, DeviceState.SUCCESS)

                                delay(OPENING_STATE_DURATION_MS)

                                resetDeviceState(intercomStateKey)
                            }
                        }

                        override fun OnFail(code: Int, cause: String?) {
                            // On failure the key is removed at once, so the door goes back to its
                            // default state with no error shown.
                            resetDeviceState(intercomStateKey)
                        }
                    })
            }
        }
    }

    private fun deviceStateKey(
        intercom: Intercom,
        relayNumber: Int?
    ) = "${intercom.id}-${relayNumber ?: intercom.doorNumber}"

    /**
     * Adding to the map replaces any earlier state stored under the same key.
     */
    private fun setDeviceState(
        key: String,
        deviceState: DeviceState
    ) = _state.update { state -> state.copy(intercomsState = state.intercomsState + (key to deviceState)) }

    private fun resetDeviceState(key: String) =
        _state.update { state -> state.copy(intercomsState = state.intercomsState - key) }

    companion object {
        private const val OPENING_STATE_DURATION_MS = 2_000L
    }
}
