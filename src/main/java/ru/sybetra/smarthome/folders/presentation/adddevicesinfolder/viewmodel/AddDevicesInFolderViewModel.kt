/*
 * Drives a screen where the user picks devices to add to a folder. It loads the folder's current
 * devices and the available device types, and exposes a paged device list for whichever type is
 * selected. UI intents enter through onIntent: a type choice updates state, which
 * selectedDeviceType and flatMapLatest turn into devices, and a device click updates
 * selectionState, which is overlaid on every page and counted into state. Applying either hands
 * the changed sets back to an edit screen or merges the selection with the folder's devices and
 * saves them through the repository. One-off navigation and error signals leave through event.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.folders.data.FoldersRepositoryImpl
import ru.sybetra.smarthome.folders.domain.FoldersRepository
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.event.AddDevicesInFolderEvent
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.intent.AddDevicesInFolderIntent
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.AddDevicesInFolderArgs
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.FolderDeviceTypeUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.SelectableFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.toUi
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state.AddDevicesInFolderState
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.state.SelectionState
import ru.sybetra.smarthome.folders.presentation.model.ChangedDevices
import ru.sybetra.smarthome.folders.presentation.model.toDomain
import ru.sybetra.smarthome.folders.presentation.model.toUi

/**
 * Args may be null; then there is no folder id, the count starts at 0, and loadData ends in the
 * error state because loadFolderDetail returns null.
 */
class AddDevicesInFolderViewModel(
    private val addDevicesInFolderArgs: AddDevicesInFolderArgs?,
    private val foldersRepository: FoldersRepository = FoldersRepositoryImpl,
) : ViewModel() {

    /**
     * The initial count from args is soon overwritten, because countSelectedDeviceObserver writes
     * selectionState.selected.size as soon as it collects its first value.
     */
    private val _state = MutableStateFlow(
        AddDevicesInFolderState(
            countSelectedDevice = addDevicesInFolderArgs?.initialSelectedDevicesCount ?: 0,
        ),
    )
    val state: StateFlow<AddDevicesInFolderState> = _state.asStateFlow()

    /**
     * Holds only the user's explicit overrides, kept apart from server pages; distinctBy keeps the
     * first entry per id, so two args entries with id 5 collapse to one.
     */
    private val selectionState = MutableStateFlow(
        SelectionState(
            selected = addDevicesInFolderArgs?.changedDevices?.selectedDevices
                .orEmpty()
                .distinctBy { it.id },
            unselected = addDevicesInFolderArgs?.changedDevices?.unselectedDevices
                .orEmpty()
                .distinctBy { it.id },
        ),
    )

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    private val _event = MutableSharedFlow<AddDevicesInFolderEvent>()
    val event: SharedFlow<AddDevicesInFolderEvent> = _event.asSharedFlow()

    /**
     * Set only by loadData when not in send-to-edit-screen mode; saveChangesInFolder sends it
     * together with the selection, so existing members are kept only if it loaded first.
     */
    private var devicesInFolder: List<FolderDevice> = emptyList()

    /**
     * Emits only when the selected type changes, so count or saving updates do not restart
     * flatMapLatest; pagerCache makes a type chosen again return the same flow instead of a new pager.
     */
    private val selectedDeviceType = _state.map {
        it.devicesTypesSelector.selectedFolderDeviceType
    }.distinctUntilChanged()

    /**
     * One flow per type for the ViewModel's lifetime; with cachedIn on viewModelScope, switching
     * back to a type reuses pages already loaded.
     */
    private val pagerCache = mutableMapOf<FolderDeviceType, Flow<PagingData<SelectableFolderDeviceUi>>>()

    /**
     * flatMapLatest cancels collection of the previous type's flow as soon as a new type arrives.
     */
    val devices = selectedDeviceType
        .flatMapLatest { deviceType -> getDevicesByFolderType(deviceType) }

    /**
     * loadData only launches a coroutine, so the count observer starts at once and does not wait
     * for loading.
     */
    init {
        loadData()
        countSelectedDeviceObserver()
    }

    fun onIntent(intent: AddDevicesInFolderIntent) {
        when (intent) {
            is AddDevicesInFolderIntent.OnSelectDeviceType ->
                selectDeviceType(newSelectType = intent.type)

            is AddDevicesInFolderIntent.OnDeviceClick ->
                changeSelectDevice(device = intent.device)

            AddDevicesInFolderIntent.ApplySelected -> saveChanges()

            AddDevicesInFolderIntent.OnErrorGetUserLocation -> showErrorGetUserLocation()
        }
    }

    /**
     * A null type (before types load, or when none exist) and CITY_CAMERA give an empty page list
     * without touching the repository.
     */
    private fun getDevicesByFolderType(
        deviceType: FolderDeviceType?,
    ): Flow<PagingData<SelectableFolderDeviceUi>> {
        deviceType ?: return flowOf(PagingData.empty())

        if (deviceType == FolderDeviceType.CITY_CAMERA) {
            return flowOf(PagingData.empty())
        }

        return pagerCache.getOrPut(deviceType) {
            createSelectableDevicePages(
                folderId = addDevicesInFolderArgs?.folderId,
                deviceType = deviceType,
            )
        }
    }

    /**
     * Repository pages are cached first, then a placeholder with refresh Loading and both ends
     * marked reached is emitted so the UI shows loading before the first page. Each device is
     * mapped to UI, and combining with selectionState re-emits the current pages on every
     * selection change.
     */
    private fun createSelectableDevicePages(
        folderId: Int?,
        deviceType: FolderDeviceType,
    ): Flow<PagingData<SelectableFolderDeviceUi>> {
        return foldersRepository
            .getAvailableDevices(
                folderId = folderId,
                deviceType = deviceType,
            )
            .cachedIn(viewModelScope)
            .onStart {
                emit(
                    PagingData.empty(
                        sourceLoadStates = LoadStates(
                            refresh = LoadState.Loading,
                            prepend = LoadState.NotLoading(endOfPaginationReached = true),
                            append = LoadState.NotLoading(endOfPaginationReached = true),
                        ),
                    ),
                )
            }
            .map { pagingData ->
                pagingData.map { device ->
                    SelectableFolderDeviceUi(
                        folderDevice = device.folderDevice.toUi(),
                        isSelected = device.isSelected,
                    )
                }
            }
            .combine(selectionState) { devices, selectionState ->
                devices.map { deviceUi ->
                    val isSelected = when {
                        // Precedence is explicit selection, then explicit unselection, then the
                        // server's isSelected; for example, device 7 sent as unselected but
                        // present in selected shows as selected.
                        selectionState.selected.any { it.id == deviceUi.folderDevice.id } -> true
                        selectionState.unselected.any { it.id == deviceUi.folderDevice.id } -> false
                        else -> deviceUi.isSelected
                    }

                    deviceUi.copy(isSelected = isSelected)
                }
            }
    }

    /**
     * Keeps selectedDevicesCount equal to the number of explicitly selected devices for as long as
     * viewModelScope lives.
     */
    private fun countSelectedDeviceObserver() {
        selectionState
            .onEach { selectionState ->
                _state.update { old -> old.copy(countSelectedDevice = selectionState.selected.size) }
            }
            .launchIn(viewModelScope)
    }

    private fun loadData() {
        viewModelScope.launch {
            _state.update { old ->
                old.copy(
                    isLoading = true,
                    isErrorLoading = false,
                )
            }

            // The flag being null or false both take this branch; a missing folder id or failed
            // fetch sets the error and stops before device types are requested.
            if (addDevicesInFolderArgs?.isSendSelectedDevicesOnEditScreen != true) {
                loadFolderDetail()
                    ?.also { devicesInFolder = it }
                    ?: run {
                        _state.update { old -> old.copy(isLoading = false, isErrorLoading = true) }
                        return@launch
                    }
            }

            // On success the first type is selected, which starts the devices flow; an empty list
            // leaves no type selected and devices stays empty.
            loadAvailableDeviceTypes()
                .onSuccess { deviceTypes ->
                    val deviceTypesUi = deviceTypes.map { type -> type.toUi() }

                    _state.update { old ->
                        old.copy(
                            isLoading = false,
                            isErrorLoading = false,
                            devicesTypesSelector = old.devicesTypesSelector.copy(
                                folderDeviceTypes = deviceTypesUi,
                            ),
                        )
                    }

                    selectDeviceType(deviceTypesUi.firstOrNull())
                }
                .onFailure {
                    _state.update { old -> old.copy(isLoading = false, isErrorLoading = true) }
                }
        }
    }

    /**
     * Both a missing folder id and a repository failure produce null, and loadData treats them
     * alike.
     */
    private suspend fun loadFolderDetail(): List<FolderDevice>? {
        val folderId = addDevicesInFolderArgs?.folderId ?: return null

        return foldersRepository
            .getAllDevicesInFolder(folderId)
            .getOrNull()
    }

    private suspend fun loadAvailableDeviceTypes(): Result<List<FolderDeviceType>> {
        return foldersRepository.getAvailableDeviceTypes()
    }

    /**
     * The same flag that skipped the folder load in loadData picks the path here.
     */
    private fun saveChanges() {
        if (addDevicesInFolderArgs?.isSendSelectedDevicesOnEditScreen == true) {
            sendSelectedDevicesOnEditScreen()
        } else {
            saveChangesInFolder()
        }
    }

    /**
     * Sends a snapshot of both sets as they are when the user applies.
     */
    private fun sendSelectedDevicesOnEditScreen() {
        viewModelScope.launch {
            _event.emit(
                AddDevicesInFolderEvent.BackOnEditScreenWithChangedDevices(
                    changedDevices = ChangedDevices(
                        selectedDevices = selectionState.value.selected.toList(),
                        unselectedDevices = selectionState.value.unselected.toList(),
                    ),
                ),
            )
        }
    }

    /**
     * The toggle follows the isSelected currently shown, which already includes overrides. Moving
     * the id between maps keeps a device out of both lists at once: device 3 shown selected leaves
     * selected and enters unselected.
     */
    private fun changeSelectDevice(device: SelectableFolderDeviceUi) {
        selectionState.update { old ->
            val selected = old.selected.associateBy { it.id }.toMutableMap()
            val unselected = old.unselected.associateBy { it.id }.toMutableMap()

            if (device.isSelected) {
                selected.remove(device.folderDevice.id)
                unselected[device.folderDevice.id] = device.folderDevice
            } else {
                selected[device.folderDevice.id] = device.folderDevice
                unselected.remove(device.folderDevice.id)
            }

            old.copy(
                selected = selected.values.toList(),
                unselected = unselected.values.toList(),
            )
        }
    }

    /**
     * A null choice is ignored; writing the type into state is what drives selectedDeviceType and
     * so devices.
     */
    private fun selectDeviceType(newSelectType: FolderDeviceTypeUi?) {
        val newType = newSelectType?.type ?: return

        _state.update { old ->
            old.copy(
                devicesTypesSelector = old.devicesTypesSelector.copy(
                    selectedFolderDeviceType = newType,
                ),
            )
        }
    }

    private fun saveChangesInFolder() {
        viewModelScope.launch {
            // Without a folder id nothing is saved and no event is emitted.
            val folderId = addDevicesInFolderArgs?.folderId ?: return@launch

            _state.update { old -> old.copy(isSaveChangesProcessing = true) }

            val selectedDevices = selectionState.value.selected
                .map { it.toDomain() }

            val unselectedIds = selectionState.value.unselected.map { it.id }

            // distinct drops any device equal to an earlier one, so a device both in the folder
            // and selected is sent once when the two compare equal.
            val deviceForApi = (devicesInFolder.filterNot { it.id in unselectedIds } + selectedDevices).distinct()

            foldersRepository.editFolderDevices(
                folderId = folderId,
                folderDevices = deviceForApi,
            )
                .onSuccess { _event.emit(AddDevicesInFolderEvent.BackWithFolderUpdate(folderId = folderId)) }
                .onFailure { _event.emit(AddDevicesInFolderEvent.ShowErrorSaveChanges) }

            // Runs after either outcome, so isSaving is always cleared once the call returns.
            _state.update { old -> old.copy(isSaveChangesProcessing = false) }
        }
    }

    /**
     * Only relays the UI's location failure as a one-off event.
     */
    private fun showErrorGetUserLocation() {
        viewModelScope.launch {
            _event.emit(AddDevicesInFolderEvent.ShowErrorGetUserLocation)
        }
    }
}
