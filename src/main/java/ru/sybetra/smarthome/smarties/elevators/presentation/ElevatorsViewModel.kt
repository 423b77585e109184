/*
 * Holds the elevator screens' state: one StateFlow carries the elevator list, per-elevator
 * autocall flags and distances, BLE connected/opened maps, loading, error and call-progress
 * markers, while Compose state holds the selected elevator and the current screen. loadElevators
 * shows cached elevators first and then fetches from the repository; each path that gets elevators
 * refreshes autocall values and restarts the BLE subscription, which maps lock statuses onto
 * elevator ids. Calls, settings saves and autocall changes go through the elevator manager
 * obtained from SkudManager, and its callbacks write results back into the state. Navigation is a
 * small screen state machine in which navigateBack returns false only on the list.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnovel.app.private_.LockDevice
import com.valnovel.communication.locks.sources.models.LockDeviceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.skudmodule.Models.Elevators.ElevatorSettings
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.smarties.elevators.data.ElevatorsRepositoryImpl

class ElevatorsViewModel : ViewModel() {
    private val repository = ElevatorsRepositoryImpl()
    /**
     * Every write goes through update, which applies each change to the latest value, so callbacks
     * from other threads do not overwrite each other's fields.
     */
    private val _state = MutableStateFlow(ElevatorsCommonState())
    val state: StateFlow<ElevatorsCommonState> = _state

    /**
     * The single live BLE subscription coroutine; startObservingBleStates cancels it before
     * launching a new one, so repeated loads never stack subscriptions.
     */
    private var bleObservingJob: Job? = null

    /**
     * Resolved once on first access, so this instance keeps the user it first saw; a null user
     * later yields an empty access token.
     */
    val user: UserModel? by lazy {
        UserManager.get()?.activeUser
    }

    /**
     * Compose state rather than part of the StateFlow; only the selection, settings and navigation
     * methods change it.
     */
    var selectedElevator: Elevator? by mutableStateOf(null)
        private set

    var currentScreen: ElevatorScreen by mutableStateOf(ElevatorScreen.LIST)
        private set

    /**
     * Lets navigateBack return to the screen that opened the autocall settings.
     */
    private var previousScreenBeforeAutocallSettings: ElevatorScreen = ElevatorScreen.AUTOCALL_LIST

    private fun getElevatorManager(): SkudManager.ElevatorClass? {
        return SkudManager.get()?.withElevator()
    }

    fun isAutocallEnabled(elevatorId: String): Boolean {
        // No entry, for example before refreshAutocallState has run, counts as disabled.
        return state.value.autocallEnabledMap[elevatorId] ?: false
    }

    fun getAutocallDistance(elevatorId: String): Int {
        // Elevators without an entry report 80.
        return state.value.autocallDistanceMap[elevatorId] ?: 80
    }

    /**
     * Rebuilds both maps from scratch, so ids not in the given list are dropped; with no manager
     * the previous maps stay untouched.
     */
    private fun refreshAutocallState(elevators: List<Elevator>) {
        val manager = getElevatorManager() ?: return
        val autocallEnabledMap = mutableMapOf<String, Boolean>()
        val autocallDistanceMap = mutableMapOf<String, Int>()
        for (elevator in elevators) {
            autocallEnabledMap[elevator.id] = manager.isAutocallEnabled(elevator.id)
            autocallDistanceMap[elevator.id] = manager.getAutocallDistance(elevator.id)
        }
        _state.update { it.copy(autocallEnabledMap = autocallEnabledMap, autocallDistanceMap = autocallDistanceMap) }
    }

    private fun refreshAutocallStateForElevator(elevatorId: String) {
        val manager = getElevatorManager() ?: return
        // Copies the current maps and overwrites only this id, keeping other elevators' entries;
        // the manager reads sit inside the update lambda, which update may run again if another
        // write races it.
        _state.update { current ->
            val newEnabled = current.autocallEnabledMap.toMutableMap().apply {
                put(elevatorId, manager.isAutocallEnabled(elevatorId))
            }
            val newDistance = current.autocallDistanceMap.toMutableMap().apply {
                put(elevatorId, manager.getAutocallDistance(elevatorId))
            }
            current.copy(autocallEnabledMap = newEnabled, autocallDistanceMap = newDistance)
        }
    }

    private fun startObservingBleStates() {
        // Cancelled before the early returns, so when the manager or its subject is missing no
        // observation remains at all.
        bleObservingJob?.cancel()
        val manager = getElevatorManager() ?: return
        val subject = manager.observeElevatorStates() ?: return
        bleObservingJob = viewModelScope.launch(Dispatchers.IO) {
            val subscription = subject.subscribe(
                { statuses ->
                    val currentElevators = state.value.elevators
                    val (connectedMap, openedMap) = buildBleStateMaps(currentElevators, statuses)
                    _state.update { it.copy(bleInSightMap = connectedMap, bleOpenedMap = openedMap) }
                },
                { Utils.printError("observeElevatorStates error") }
            )
            // awaitCancellation keeps the coroutine alive for the subscription's lifetime, and
            // finally unsubscribes, so cancelling bleObservingJob is what ends the stream.
            try {
                awaitCancellation()
            } finally {
                subscription.unsubscribe()
            }
        }
    }

    /**
     * Example: an elevator whose lock id has status Insight gets connected true and opened false;
     * Opened gives both true; no matching status gives both false; an elevator without a lock id
     * gets no entry in either map.
     */
    private fun buildBleStateMaps(
        elevators: List<Elevator>,
        statuses: List<LockDevice>,
    ): Pair<Map<String, Boolean>, Map<String, Boolean>> {
        val connectedMap = mutableMapOf<String, Boolean>()
        val openedMap = mutableMapOf<String, Boolean>()
        for (elevator in elevators) {
            val lockId = elevator.cryptoKey?.lock?.id ?: continue
            val status = statuses.firstOrNull { it.lockId == lockId }
            if (status == null) {
                connectedMap[elevator.id] = false
                openedMap[elevator.id] = false
            } else {
                Utils.printError("LockDevice: id=${status.lockId} | state=${status.state}")
                val state = status.state
                connectedMap[elevator.id] = state == LockDeviceState.Insight || state == LockDeviceState.Opened
                openedMap[elevator.id] = state == LockDeviceState.Opened
            }
        }
        return connectedMap to openedMap
    }

    /**
     * Selecting from the list always lands on the floors screen.
     */
    fun selectElevator(elevator: Elevator) {
        selectedElevator = elevator
        currentScreen = ElevatorScreen.FLOORS
    }

    fun openSettings() {
        // The manager's copy replaces the selection only when it has settings; otherwise the
        // current selection stays, and the screen switches in both cases.
        val current = selectedElevator ?: return
        val manager = SkudManager.get().withElevator()
        val freshElevator = manager?.getElevator(current.id)
        if (freshElevator != null && freshElevator.settings != null) {
            selectedElevator = freshElevator
            updateElevatorInList(freshElevator)
        }
        currentScreen = ElevatorScreen.SETTINGS
    }

    fun openAutocallList() {
        currentScreen = ElevatorScreen.AUTOCALL_LIST
    }

    fun openAutocallSettings(elevator: Elevator, fromScreen: ElevatorScreen = ElevatorScreen.AUTOCALL_LIST) {
        selectedElevator = elevator
        previousScreenBeforeAutocallSettings = fromScreen
        currentScreen = ElevatorScreen.AUTOCALL_SETTINGS
    }

    fun navigateBack(): Boolean {
        // Returns true when the back step was handled here; false on LIST leaves the exit to the
        // caller. Leaving FLOORS clears the selection, while SETTINGS goes back with it kept.
        return when (currentScreen) {
            ElevatorScreen.LIST -> false
            ElevatorScreen.FLOORS -> {
                currentScreen = ElevatorScreen.LIST
                selectedElevator = null
                true
            }
            ElevatorScreen.SETTINGS -> {
                currentScreen = ElevatorScreen.FLOORS
                true
            }
            ElevatorScreen.AUTOCALL_LIST -> {
                currentScreen = ElevatorScreen.LIST
                true
            }
            ElevatorScreen.AUTOCALL_SETTINGS -> {
                currentScreen = previousScreenBeforeAutocallSettings
                // Selection is cleared only when returning to the autocall list; FLOORS and
                // SETTINGS still need the elevator.
                if (previousScreenBeforeAutocallSettings == ElevatorScreen.AUTOCALL_LIST) {
                    selectedElevator = null
                }
                true
            }
        }
    }

    fun loadElevators() {
        // After one successful server load, later calls do nothing; after a failure a new call
        // fetches again.
        if (_state.value.isLoadedFromServer) return
        viewModelScope.launch {
            // The cache is used only while nothing is shown yet.
            if (_state.value.elevators.isEmpty()) {
                val cached = repository.getCachedElevators()
                if (cached.isNotEmpty()) {
                    _state.update { it.copy(elevators = cached) }
                    refreshAutocallState(cached)
                    // Re-points the selection to the cached object with the same id so open
                    // screens show cached data.
                    val current = selectedElevator
                    if (current != null) {
                        val match = cached.find { it.id == current.id }
                        if (match != null) selectedElevator = match
                    }
                    // Launched separately on IO and not awaited; the rest of the load does not
                    // wait for it.
                    viewModelScope.launch(Dispatchers.IO) {
                        getElevatorManager()?.initElevators()
                    }
                    startObservingBleStates()
                }
            }
            // The spinner shows only with nothing to display: if the cache gave three elevators,
            // isLoading is false while the fetch runs. Any earlier error is cleared.
            _state.update { it.copy(isLoading = _state.value.elevators.isEmpty(), error = null) }
            val houseIds = UserManager.get()?.contractObjectsByCurrentUser()?.map { it.houseId } ?: emptyList()
            val result = repository.getElevators(user?.tokenAccess ?: "")
            result.fold(
                onSuccess = { elevators ->
                    _state.update { it.copy(elevators = elevators, isLoading = false, isLoadedFromServer = true) }
                    refreshAutocallState(elevators)
                    startObservingBleStates()
                    val current = selectedElevator
                    if (current != null) {
                        // Swaps the selection for the server's object with the same id, if it is
                        // still present.
                        val match = elevators.find { it.id == current.id }
                        if (match != null) selectedElevator = match
                    }
                },
                onFailure = { exception ->
                    _state.update {
                        it.copy(isLoading = false, error = exception.message)
                    }
                    if (_state.value.elevators.isNotEmpty()) {
                        startObservingBleStates()
                    }
                },
            )
        }
    }

    fun callElevatorToFloor(elevator: Elevator, floor: Elevator.Floor?) {
        viewModelScope.launch {
            // A null floor sets an error and skips the call entirely.
            if (floor == null) {
                _state.update { it.copy(callingElevatorId = null, error = BaseApp.getInstance().getString(R.string.elevator_floor_not_found)) }
                return@launch
            }
            // callingElevatorId marks the call in progress; an older success marker is cleared at
            // the start.
            _state.update { it.copy(callingElevatorId = elevator.id, successElevatorId = null) }
            val tokenAccess = user?.tokenAccess ?: ""
            try {
                val manager = getElevatorManager()
                manager?.callElevator(
                    elevator.id,
                    floor.id,
                    tokenAccess,
                    object : Callback.Result {
                        override fun OnSuccess() {
                            _state.update { it.copy(callingElevatorId = null, successElevatorId = elevator.id) }
                            viewModelScope.launch {
                                // After 3000 ms the success marker is removed only if it still
                                // belongs to this elevator, so a later success for another
                                // elevator is left showing.
                                delay(3000)
                                _state.update {
                                    if (it.successElevatorId == elevator.id) {
                                        it.copy(successElevatorId = null)
                                    } else it
                                }
                            }
                        }

                        override fun OnFail(code: Int, message: String?) {
                            _state.update { it.copy(callingElevatorId = null, error = message ?: BaseApp.getInstance().getString(R.string.error)) }
                        }
                    },
                )
            } catch (exception: Exception) {
                // Catches exceptions thrown by the call itself; failures reported by the manager
                // arrive through OnFail instead.
                _state.update { it.copy(callingElevatorId = null, error = exception.message) }
            }
        }
    }

    fun saveElevatorSettings(elevator: Elevator, newTitle: String?, newTargetFloor: Elevator.Floor?, newUserFloor: Elevator.Floor?) {
        // Nothing happens when no field changed or when the user or manager is missing.
        if (newTitle == null && newTargetFloor == null && newUserFloor == null) return
        val tokenAccess = user?.tokenAccess ?: return
        val manager = getElevatorManager() ?: return
        val currentSettings = elevator.settings ?: ElevatorSettings(null, null, null)
        // A null argument keeps the old value, so this method cannot clear a field: newTitle
        // "Home" with both floors null changes only the title.
        val updatedSettings = currentSettings.copy(
            title = newTitle ?: currentSettings.title,
            targetFloor = newTargetFloor ?: currentSettings.targetFloor,
            userFloor = newUserFloor ?: currentSettings.userFloor,
        )
        val updatedElevator = elevator.copy(settings = updatedSettings)
        // The selection and list update at once, before the server replies, and the elevator is
        // also stored through insertElevators on IO.
        selectedElevator = updatedElevator
        updateElevatorInList(updatedElevator)
        viewModelScope.launch(Dispatchers.IO) {
            manager.insertElevators(listOf(updatedElevator))
        }
        viewModelScope.launch {
            manager.updateElevatorSettings(
                elevator.id,
                updatedSettings.targetFloor?.floor,
                updatedSettings.userFloor?.floor,
                updatedSettings.title,
                tokenAccess,
                object : Callback.Result {
                    override fun OnSuccess() {
                        // After success the manager's stored copy is read on IO and applied on
                        // Main, because selectedElevator is Compose state.
                        viewModelScope.launch(Dispatchers.IO) {
                            val freshElevator = manager.getElevator(elevator.id)
                            if (freshElevator != null) {
                                viewModelScope.launch(Dispatchers.Main) {
                                    selectedElevator = freshElevator
                                    updateElevatorInList(freshElevator)
                                }
                            }
                        }
                    }

                    override fun OnFail(code: Int, message: String?) {
                        // Only the error is set; the values already applied locally stay in place.
                        _state.update { it.copy(error = message ?: BaseApp.getInstance().getString(R.string.error)) }
                    }
                },
            )
        }
    }

    /**
     * Replaces by id; an id not in the list leaves it unchanged rather than adding it.
     */
    private fun updateElevatorInList(updatedElevator: Elevator) {
        _state.update { current ->
            val newList = current.elevators.map { elevator ->
                if (elevator.id == updatedElevator.id) updatedElevator else elevator
            }
            current.copy(elevators = newList)
        }
    }

    fun updateAutocallEnabled(elevator: Elevator, enabled: Boolean) {
        viewModelScope.launch {
            // Writes the value, then reads it back so state shows what the manager stored.
            getElevatorManager()?.setAutocallEnabled(elevator.id, enabled)
            refreshAutocallStateForElevator(elevator.id)
        }
    }

    fun updateAutocallDistance(elevator: Elevator, distance: Int) {
        viewModelScope.launch {
            getElevatorManager()?.setAutocallDistance(elevator.id, distance)
            refreshAutocallStateForElevator(elevator.id)
        }
    }

    fun handleIntent(intent: ElevatorIntent) {
        when (intent) {
            ElevatorIntent.Retry -> loadElevators()
            ElevatorIntent.ClearError -> clearError()
        }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job runs its finally block, which unsubscribes from the BLE subject.
        bleObservingJob?.cancel()
    }
}
