/*
 * Drives the screen for one intercom's hands-free Bluetooth key. It merges the saved key from the
 * repository, Bluetooth and location availability, permission requirements, scanner readings and
 * user toggles into one screen state, and sends one-off events through a channel. Private state
 * flows hold UI flags, and combine blocks derive the warning banner and the distance settings from
 * them. A final combine builds the public state. User actions launch repository calls in
 * viewModelScope, and their progress feeds back into the same flows, so the public state reflects
 * the latest value of every input.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.getMockIntercomsList
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data.BleSkudKeyRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSkudKeyScannerState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.availability.BleAvailability
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.BleSkudKeyRepository
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model.BleIntercomDisplayData
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.model.toBleIntercomDisplayData
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.BleIntercomDistanceSettingsState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.BleIntercomKeyScreenEvent
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.BleIntercomKeyScreenState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.BleIntercomWarningBannerState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.DistanceSettingsSavingStatus
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.KeyPersistenceState

/**
 * Display data and requirements passed here only seed the flows; later changes arrive through the
 * on-prefixed methods.
 */
internal class BleIntercomKeyViewModel(
    private val intercomId: Int,
    intercomDisplayData: BleIntercomDisplayData?,
    bleAvailability: Flow<BleAvailability>,
    initialBleAvailability: BleAvailability,
    bleRequirements: Map<BleRequirement, Boolean>
) : ViewModel() {

    /**
     * Passes its constructor arguments straight to the view model. create ignores modelClass, so
     * the cast to T holds only when the requested class is BleIntercomKeyViewModel.
     */
    class Factory(
        private val intercomId: Int,
        private val intercomDisplayData: BleIntercomDisplayData?,
        private val bleAvailability: Flow<BleAvailability>,
        private val initialBleAvailability: BleAvailability,
        private val bleRequirements: Map<BleRequirement, Boolean>
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BleIntercomKeyViewModel(
                intercomId,
                intercomDisplayData,
                bleAvailability,
                initialBleAvailability,
                bleRequirements
            ) as T
        }
    }

    private val repository: BleSkudKeyRepository = BleSkudKeyRepositoryImpl()

    private val intercomDisplayDataFlow = MutableStateFlow(intercomDisplayData)

    /**
     * The channel is buffered and exposed through receiveAsFlow, so each event goes to a single
     * collector and is not replayed to later ones. send suspends only when the buffer is full.
     */
    private val eventChannel = Channel<BleIntercomKeyScreenEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Watches the key stored for the current login and this intercom. A null emission means no key
     * is saved, which drives isKeySavedFlow and hides the distance settings.
     */
    private val savedKeyFlow = repository.getSavedKeyAsFlow(getLogin(), intercomId)

    private val areDistanceSettingsShown = MutableStateFlow(false)
    private val currentScannerState = MutableStateFlow<BleSkudKeyScannerState>(BleSkudKeyScannerState.Idle)
    private val rssiSavingStatus = MutableStateFlow(DistanceSettingsSavingStatus.CAN_SAVE)
    /**
     * Holds the RSSI value frozen by onSaveDistanceSettings. It is shown instead of live scanner
     * readings while a save is in progress or has just succeeded.
     */
    private var rssiShownDuringRestart: Int = 0

    private val bleRequirementsFlow = MutableStateFlow(bleRequirements)

    private val areAllPermissionsBeingRequested = MutableStateFlow(false)

    /**
     * Starts eagerly, so the banner has a value from initialBleAvailability before the upstream
     * flow emits anything.
     */
    private val bleAvailabilityState = bleAvailability.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = initialBleAvailability
    )

    private val isKeySavedFlow = savedKeyFlow.map { it != null }
    private val isSwitchOnByUser = MutableStateFlow<Boolean?>(null)

    private var keyCreationDeletionJob: Job? = null
    private var keyUpdatingJob: Job? = null

    private val isLocationDialogShown = MutableStateFlow(false)

    /**
     * Yields null when no key is saved or while all permissions are being requested, so no banner
     * exists then. Otherwise it packs Bluetooth and location status together with the latest
     * requirements.
     */
    private val bannerState = combine(
        isKeySavedFlow,
        bleAvailabilityState,
        bleRequirementsFlow,
        areAllPermissionsBeingRequested,
    ) { isKeySaved, bleAvailability, bleRequirements, areAllPermissionsBeingRequested ->
        if (isKeySaved && !areAllPermissionsBeingRequested) {
            BleIntercomWarningBannerState(
                isBluetoothOn = bleAvailability.isBluetoothOn,
                isLocationOn = bleAvailability.isLocationOn,
                bleRequirements = bleRequirements
            )
        } else {
            null
        }
    }

    /**
     * Null unless the menu is open and a key is saved. During SAVING_NEW_RSSI and SUCCESS,
     * currentRssi comes from rssiShownDuringRestart. Otherwise only a Connected scanner state
     * whose uuid matches the saved key supplies its rssi. For example, with status CAN_SAVE and a
     * Connected state with rssi -70 for a different uuid, currentRssi is null, so
     * onSaveDistanceSettings has nothing to save.
     */
    private val distanceSettingsState = combine(
        areDistanceSettingsShown,
        savedKeyFlow,
        currentScannerState,
        rssiSavingStatus,
    ) { isMenuShown, savedKey, currentScannerState, rssiSavingStatus ->
        if (isMenuShown && savedKey != null) {
            BleIntercomDistanceSettingsState(
                savedRssi = savedKey.preferredRssi,
                currentRssi = if (rssiSavingStatus == DistanceSettingsSavingStatus.SAVING_NEW_RSSI
                    || rssiSavingStatus == DistanceSettingsSavingStatus.SUCCESS) {
                    rssiShownDuringRestart
                } else {
                    val connectedState = currentScannerState as? BleSkudKeyScannerState.Connected
                    if (connectedState?.uuid == savedKey.uuid) {
                        connectedState.rssi
                    } else {
                        null
                    }
                },
                savingStatus = rssiSavingStatus
            )
        } else {
            null
        }
    }

    /**
     * The six-flow combine receives an untyped array, so the index casts must follow the order in
     * which the flows are listed. Reordering one without the other breaks the casts. The initial
     * value marks the key as UNKNOWN until the saved-key flow first emits.
     */
    val state: StateFlow<BleIntercomKeyScreenState> = combine(
        intercomDisplayDataFlow,
        isKeySavedFlow,
        isSwitchOnByUser,
        isLocationDialogShown,
        bannerState,
        distanceSettingsState
    ) { currentStateValues ->

        val intercomDisplayDataValue = currentStateValues[0] as BleIntercomDisplayData?
        val isKeySavedValue = currentStateValues[1] as Boolean
        // A non-null value is the user's pending choice and overrides the saved state for
        // isSwitchOn. A null value means the switch follows whether a key is saved.
        val isSwitchOnByUserValue = currentStateValues[2] as Boolean?
        val isLocationDialogShownValue = currentStateValues[3] as Boolean
        val bannerStateValue = currentStateValues[4] as BleIntercomWarningBannerState?
        val distanceSettingsStateValue = currentStateValues[5] as BleIntercomDistanceSettingsState?

        BleIntercomKeyScreenState(
            intercomDisplayData = intercomDisplayDataValue,
            isSwitchOn = isSwitchOnByUserValue ?: isKeySavedValue,
            keySavedState = if (isKeySavedValue) KeyPersistenceState.SAVED else KeyPersistenceState.NOT_SAVED,
            isLocationDialogShown = isLocationDialogShownValue,
            bannerState = bannerStateValue,
            distanceSettingsState = distanceSettingsStateValue,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BleIntercomKeyScreenState(
            intercomDisplayData = intercomDisplayData,
            isSwitchOn = false,
            keySavedState = KeyPersistenceState.UNKNOWN,
            isLocationDialogShown = false,
            bannerState = null,
            distanceSettingsState = null,
        )
    )

    /**
     * Display data is loaded only when none was passed in. The scanner observer starts here, so it
     * lives as long as viewModelScope.
     */
    init {
        if (intercomDisplayData == null) {
            getIntercomData()
        }

        observeRequirementsToLaunchScanner()
    }

    private fun getLogin(): String {
        return UserManager.get()?.activeUser?.login ?: ""
    }

    // Falls back to the first mock intercom when no display data was passed in
    private fun getIntercomData() {
        viewModelScope.launch {
            delay(2.seconds)
            val intercom = getMockIntercomsList().first()
            intercomDisplayDataFlow.emit(
                intercom.toBleIntercomDisplayData()
            )
        }
    }

    private fun observeRequirementsToLaunchScanner() {
        bannerState.map {
            // distinctUntilChanged makes the event fire once per change into the satisfied state.
            // If the mapped value goes false, true, true, false, true, the event is sent twice,
            // once on each switch to true.
            it != null && !it.shouldShow
        }.distinctUntilChanged().onEach { shouldSendEvent ->
            if (shouldSendEvent) {
                eventChannel.send(BleIntercomKeyScreenEvent.ScannerRequirementsSatisfied)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only one create or delete runs at a time, because a new toggle cancels the previous job
     * before starting its own.
     */
    fun onCheckSwitch(isChecked: Boolean) {
        keyCreationDeletionJob?.cancel()
        // Shows the requested position right away, before the repository call finishes.
        isSwitchOnByUser.value = isChecked
        keyCreationDeletionJob = viewModelScope.launch {
            if (isChecked) {
                repository
                    .createAndSaveKey(getLogin(), intercomId)
                    .onSuccess {
                        eventChannel.send(BleIntercomKeyScreenEvent.KeyCreatedSuccessfully)
                    }.onFailure {
                        // If a newer toggle cancelled this job, ensureActive throws here, so the
                        // stale failure sends no error event.
                        coroutineContext.ensureActive()
                        eventChannel.send(BleIntercomKeyScreenEvent.KeyCreationError)
                    }
            } else {
                repository
                    .deleteKey(getLogin(), intercomId)
                    .onFailure {
                        coroutineContext.ensureActive()
                        eventChannel.send(BleIntercomKeyScreenEvent.KeyDeletionError)
                    }
            }
            // Clearing the override lets isSwitchOn follow the saved key again. A cancelled job
            // never reaches this line, which leaves the newer job's value in place.
            isSwitchOnByUser.value = null
        }
    }

    fun onSaveDistanceSettings() {
        keyUpdatingJob?.cancel()
        keyUpdatingJob = viewModelScope.launch {
            // Without a current reading from a matching connected key, nothing is saved and the
            // status stays unchanged.
            val currentRssi = state.value.distanceSettingsState?.currentRssi ?: return@launch
            // Freezing the value keeps the displayed RSSI equal to the one being saved, even as
            // the scanner keeps reporting new readings.
            rssiShownDuringRestart = currentRssi
            rssiSavingStatus.emit(
                DistanceSettingsSavingStatus.SAVING_NEW_RSSI
            )
            repository
                .updateKeyPreferredRssi(getLogin(), intercomId, currentRssi)
                .apply {
                    if (isSuccess) {
                        rssiSavingStatus.emit(
                            DistanceSettingsSavingStatus.SUCCESS
                        )
                        eventChannel.send(
                            BleIntercomKeyScreenEvent.NewDistanceSaved
                        )
                        // After the success status has been visible for three seconds, the menu
                        // closes. onShowDistanceSettings resets the status to CAN_SAVE and cancels
                        // this same job, which is already at its last step.
                        delay(3.seconds)
                        onShowDistanceSettings(false)
                    } else {
                        // When the job has been cancelled, for example by onShowDistanceSettings,
                        // ensureActive throws here and no error status is shown.
                        coroutineContext.ensureActive()
                        rssiSavingStatus.emit(
                            DistanceSettingsSavingStatus.ERROR_UPDATING_KEY
                        )
                        // The error status stays for two seconds, then returns to CAN_SAVE so
                        // another save can be made.
                        delay(2.seconds)
                        rssiSavingStatus.emit(
                            DistanceSettingsSavingStatus.CAN_SAVE
                        )
                    }
                }
        }

    }

    fun onShowLocationDialog(toShow: Boolean) {
        isLocationDialogShown.value = toShow
    }

    fun onCheckBleRequirements(requirements: Map<BleRequirement, Boolean>) {
        bleRequirementsFlow.value = requirements
    }

    fun onRequestAllPermissions(arePermissionsBeingRequested: Boolean) {
        areAllPermissionsBeingRequested.value = arePermissionsBeingRequested
    }

    /**
     * Every open or close resets the saving status and cancels a pending save, so a reopened menu
     * starts at CAN_SAVE with live readings.
     */
    fun onShowDistanceSettings(toShow: Boolean) {
        rssiSavingStatus.value = DistanceSettingsSavingStatus.CAN_SAVE
        keyUpdatingJob?.cancel()
        areDistanceSettingsShown.value = toShow
    }

    fun onNewScannerState(scannerState: BleSkudKeyScannerState) {
        currentScannerState.value = scannerState
    }
}
