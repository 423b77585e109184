/*
 * Drives a screen that turns a hands-free Bluetooth intercom key on or off and tunes the signal
 * strength at which it triggers. The UI reports input through the on… calls, which write private
 * MutableStateFlows. These flows are combined with the repository's saved-key flow and the BLE
 * availability flow, first into a banner state and a distance-settings state, then into one screen
 * state held as a StateFlow. One-off notices leave through a buffered channel exposed as events.
 * The switch and the distance save each run in a coroutine kept in a Job field so that a later
 * call can cancel it.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data.BleSkudKeyRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSkudKeyScannerState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.availability.BleAvailability
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.BleSkudKeyRepository
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomDistanceSettingsState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomKeyScreenEvent
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomKeyScreenState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomWarningBannerState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.DistanceSettingsSavingStatus
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.KeyPersistenceState

/**
 * Built through Factory; skudId picks the key the repository reads and writes, and bleRequirements
 * seeds the requirement map until onCheckBleRequirements replaces it.
 */
internal class BleIntercomKeyViewModel(
    private val skudId: Int,
    bleAvailability: Flow<BleAvailability>,
    initialBleAvailability: BleAvailability,
    bleRequirements: Map<BleRequirement, Boolean>
) : ViewModel() {

    /**
     * Created here, so every instance talks to BleSkudKeyRepositoryImpl.
     */
    private val repository: BleSkudKeyRepository = BleSkudKeyRepositoryImpl()

    /**
     * onCheckSwitch cancels this before launching a new one, so only the latest switch position is
     * carried out and reported.
     */
    private var keyCreationDeletionJob: Job? = null
    /**
     * onShowDistanceSettings cancels this, which also stops the pending close or status reset that
     * follows a save.
     */
    private var keyUpdatingJob: Job? = null

    // Это значение берется только в том случае, если статус - это SAVING_NEW_RSSI или SUCCESS
    // Нужно отображать последний известный RSSI, чтобы пользователь видел их во время перезапуска
    private var rssiShownDuringRestart: Int = 0

    /**
     * Buffered, so a send suspends only once the buffer is full; receiveAsFlow hands each event to
     * a single collector.
     */
    private val eventChannel = Channel<BleIntercomKeyScreenEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Emits the stored key or null; the login is read once here, while the switch and save calls
     * read it again on each call.
     */
    private val savedKeyFlow = repository.getSavedKeyAsFlow(
        login = getLogin(),
        skudId = skudId
    )

    private val areDistanceSettingsShown: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Stays Idle until onNewScannerState pushes real scanner states, and without them the distance
     * panel has no live RSSI.
     */
    private val currentScannerState: MutableStateFlow<BleSkudKeyScannerState> =
        MutableStateFlow(BleSkudKeyScannerState.Idle)

    /**
     * Sets the save status shown in the panel, and also decides whether currentRssi is frozen at
     * rssiShownDuringRestart.
     */
    private val rssiSavingStatus = MutableStateFlow(DistanceSettingsSavingStatus.CAN_SAVE)

    private val bleRequirementsFlow = MutableStateFlow(bleRequirements)

    /**
     * While true, bannerState is null, which hides the banner and makes the scanner-requirements
     * condition false.
     */
    private val areAllPermissionsBeingRequested = MutableStateFlow(false)

    /**
     * Eagerly started so the latest availability is held from construction, with the given initial
     * value until the first emission.
     */
    private val bleAvailabilityState = bleAvailability.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = initialBleAvailability
    )

    // null означает, что пользователь не переключал свитч либо операция по переключению уже завершилась
    private val isSwitchOnByUser = MutableStateFlow<Boolean?>(null)

    private val isKeySavedFlow = savedKeyFlow.map { it != null }

    private val isLocationDialogShown = MutableStateFlow(false)

    /**
     * Null when no key is saved or permissions are being requested; otherwise carries the
     * Bluetooth, location and requirement flags.
     */
    private val bannerState =
        combine(
            isKeySavedFlow,
            bleAvailabilityState,
            bleRequirementsFlow,
            areAllPermissionsBeingRequested
        ) { isSaved, bleAvailability, bleRequirements, isPermissionsBeingRequested ->
            if (isSaved && !isPermissionsBeingRequested) {
                BleIntercomWarningBannerState(
                    isBluetoothOn = bleAvailability.isBluetoothOn(),
                    isLocationOn = bleAvailability.isLocationOn(),
                    bleRequirements = bleRequirements
                )
            } else {
                null
            }
        }

    /**
     * Null unless the panel is open and a key is saved.
     */
    private val distanceSettingsState =
        combine(
            areDistanceSettingsShown,
            savedKeyFlow,
            currentScannerState,
            rssiSavingStatus
        ) { areDistanceSettingsShown, skudKey, scannerState, rssiSavingStatus ->
            if (!areDistanceSettingsShown || skudKey == null) return@combine null
            // A live RSSI comes only from a Connected state whose uuid matches the saved key;
            // Connected to another uuid gives a null currentRssi.
            val connectedDevice = scannerState as? BleSkudKeyScannerState.Connected

            val currentRssi = if (
                rssiSavingStatus == DistanceSettingsSavingStatus.SAVING_NEW_RSSI ||
                rssiSavingStatus == DistanceSettingsSavingStatus.SUCCESS
            ) {
                // While saving, or just after a successful save, the value captured at save time
                // is shown, so the figure stays steady during the restart.
                rssiShownDuringRestart
            } else {
                if (
                    connectedDevice != null &&
                    connectedDevice.uuid == skudKey.uuid
                ) {
                    connectedDevice.rssi
                } else {
                    null
                }
            }

            BleIntercomDistanceSettingsState(
                preferredRssi = skudKey.preferredRssi,
                currentRssi = currentRssi,
                savingStatus = rssiSavingStatus
            )
        }

    /**
     * isChecked takes the user's pending switch position if there is one, otherwise whether a key
     * is saved. The switch therefore moves at once, then follows the repository when the operation
     * clears the pending value.
     */
    val state = combine(
        isKeySavedFlow,
        isSwitchOnByUser,
        isLocationDialogShown,
        bannerState,
        distanceSettingsState
    ) { isSaved, isSwitchOnByUser, isLocationDialogShown, bannerState, distanceSettingsState ->
        BleIntercomKeyScreenState(
            isChecked = isSwitchOnByUser ?: isSaved,
            persistenceState = if (isSaved) {
                KeyPersistenceState.SAVED
            } else {
                KeyPersistenceState.NOT_SAVED
            },
            isLocationDialogShown = isLocationDialogShown,
            bannerState = bannerState,
            distanceSettingsState = distanceSettingsState
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = BleIntercomKeyScreenState(
            isChecked = false,
            persistenceState = KeyPersistenceState.UNKNOWN,
            isLocationDialogShown = false,
            bannerState = null,
            distanceSettingsState = null
        )
    )

    /**
     * Started at construction, so the event can fire before the UI calls anything.
     */
    init {
        observeRequirementsToLaunchScanner()
    }

    /**
     * Falls back to an empty login when there is no user manager or active user.
     */
    private fun getLogin(): String = UserManager.get()
        ?.activeUser
        ?.login
        ?: ""

    /**
     * The condition holds when a key is saved, permissions are not being requested and the
     * banner's shouldShow is false. distinctUntilChanged makes the event fire once per change from
     * false to true, not on every repeated true.
     */
    private fun observeRequirementsToLaunchScanner() {
        bannerState
            .map { it != null && !it.shouldShow }
            .distinctUntilChanged()
            .onEach { requirementsSatisfied ->
                if (requirementsSatisfied) {
                    eventChannel.send(BleIntercomKeyScreenEvent.ScannerRequirementsSatisfied)
                }
            }
            .launchIn(viewModelScope)
    }

    fun onCheckSwitch(isChecked: Boolean) {
        // Stops the previous create or delete so its result cannot overwrite or report after the
        // newer request.
        keyCreationDeletionJob?.cancel()

        isSwitchOnByUser.update { isChecked }

        keyCreationDeletionJob = viewModelScope.launch {

            if (!isChecked) {

                repository
                    .deleteKey(
                        login = getLogin(),
                        skudId = skudId
                    )
                    .onFailure {
                        // Throws if this job was cancelled, so a superseded request does not
                        // report an error.
                        ensureActive()
                        eventChannel.send(BleIntercomKeyScreenEvent.KeyDeletionError)
                    }

            } else {

                repository
                    .createAndSaveKey(
                        login = getLogin(),
                        skudId = skudId
                    )
                    .onSuccess {
                        eventChannel.send(BleIntercomKeyScreenEvent.KeyCreatedSuccessfully)
                    }
                    .onFailure {
                        ensureActive()
                        eventChannel.send(BleIntercomKeyScreenEvent.KeyCreationError)
                    }
            }

            // Clearing to null hands isChecked back to isKeySavedFlow, which by now shows the
            // repository's result.
            isSwitchOnByUser.update { null }
        }
    }

    fun onSaveDistanceSettings() {
        keyUpdatingJob = viewModelScope.launch {
            // Does nothing when there is no live or frozen RSSI, for example when the panel is
            // closed or no matching device is connected.
            val newRssi = state.value.distanceSettingsState?.currentRssi
                ?: return@launch
            // Set before the status change because distanceSettingsState reads this field when the
            // status becomes SAVING_NEW_RSSI. For example, a live -70 is captured, and the panel
            // keeps showing -70 during the save.
            rssiShownDuringRestart = newRssi
            rssiSavingStatus.update { DistanceSettingsSavingStatus.SAVING_NEW_RSSI }
            repository.updateKeyPreferredRssi(
                login = getLogin(),
                skudId = skudId,
                newPreferredRssi = newRssi
            ).onSuccess {
                rssiSavingStatus.update { DistanceSettingsSavingStatus.SUCCESS }
                eventChannel.send(BleIntercomKeyScreenEvent.NewDistanceSaved)
                // SUCCESS stays visible for 3 seconds, then the panel closes, and closing also
                // resets the status to CAN_SAVE.
                delay(3.seconds)
                onShowDistanceSettings(false)
            }.onFailure {
                // Throws if the save was cancelled, so a closed panel is not switched to an error
                // status.
                ensureActive()
                rssiSavingStatus.update { DistanceSettingsSavingStatus.ERROR_UPDATING_KEY }
                // The error shows for 2 seconds before saving is offered again.
                delay(2.seconds)
                rssiSavingStatus.update { DistanceSettingsSavingStatus.CAN_SAVE }
            }
        }
    }

    fun onShowLocationDialog(toShow: Boolean) {
        isLocationDialogShown.update { toShow }
    }

    fun onCheckBleRequirements(requirements: Map<BleRequirement, Boolean>) {
        bleRequirementsFlow.update { requirements }
    }

    fun onRequestAllPermissions(arePermissionsBeingRequested: Boolean) {
        areAllPermissionsBeingRequested.update { arePermissionsBeingRequested }
    }

    fun onShowDistanceSettings(toShow: Boolean) {
        // Reset and cancel run on both open and close, so each opening starts at CAN_SAVE with no
        // delayed close left from an earlier save.
        rssiSavingStatus.update { DistanceSettingsSavingStatus.CAN_SAVE }
        keyUpdatingJob?.cancel()
        areDistanceSettingsShown.update { toShow }
    }

    fun onNewScannerState(scannerState: BleSkudKeyScannerState) {
        currentScannerState.update { scannerState }
    }

    class Factory(
        private val skudId: Int,
        private val bleAvailability: Flow<BleAvailability>,
        private val initialBleAvailability: BleAvailability,
        private val bleRequirements: Map<BleRequirement, Boolean>,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; this view model is always returned, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) = BleIntercomKeyViewModel(
            skudId = skudId,
            bleAvailability = bleAvailability,
            initialBleAvailability = initialBleAvailability,
            bleRequirements = bleRequirements,
        ) as T
    }
}
