/*
 * Backs the screen that creates or edits a device folder, keeping an editable working copy of the
 * folder's devices next to snapshots taken when loading, so that unsaved changes can be found.
 * Loading fills the snapshots and the working list, and a combined observer turns the working list
 * plus the selectable other-type devices into the visible, possibly shortened, device list in the
 * state. User actions arrive through onIntent and change the state flags, the working list or the
 * other-device selection, or they call the repository. One-off navigation and UI effects go out
 * through event; because it has no replay, events emitted while nothing collects are lost.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.sybetra.smarthome.folders.data.FoldersRepositoryImpl
import ru.sybetra.smarthome.folders.domain.FoldersRepository
import ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model.AddDevicesInFolderArgs
import ru.sybetra.smarthome.folders.presentation.editfolder.event.EditFolderEvent
import ru.sybetra.smarthome.folders.presentation.editfolder.intent.EditFolderIntent
import ru.sybetra.smarthome.folders.presentation.editfolder.model.EditFolderArgs
import ru.sybetra.smarthome.folders.presentation.editfolder.model.OtherFolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.editfolder.model.toFolder
import ru.sybetra.smarthome.folders.presentation.editfolder.state.EditFolderState
import ru.sybetra.smarthome.folders.presentation.model.ChangedDevices
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.toDomain
import ru.sybetra.smarthome.folders.presentation.model.toUi

/**
 * A null editFolderArgs, or one without an id, means a folder is being created rather than edited.
 */
class EditFolderViewModel(
    private val editFolderArgs: EditFolderArgs?,
    private val foldersRepository: FoldersRepository = FoldersRepositoryImpl,
) : ViewModel() {

    private val _state = MutableStateFlow(EditFolderState())
    val state: StateFlow<EditFolderState> = _state.asStateFlow()

    private val _event = MutableSharedFlow<EditFolderEvent>()
    val event: SharedFlow<EditFolderEvent> = _event.asSharedFlow()

    /**
     * Starts true and is only set to false by showAllDevices, after which the observer stops
     * shortening the visible list.
     */
    private var isAvailableShowAllDevices = true

    /**
     * Working list of every device the folder will hold, other-type devices included; it is what
     * gets saved.
     */
    private val allAddedDevices = MutableStateFlow<List<FolderDeviceUi>>(emptyList())

    /**
     * Snapshots taken by loadInitState; while they are null, the matching part of
     * hasUnsavedChanges reports no change.
     */
    private var savedFolderName: String? = null
    private var savedAddedDevices: List<FolderDeviceUi>? = null
    private var savedAddedOtherDevices: List<OtherFolderDeviceUi>? = null

    val countDevices: Int
        get() = allAddedDevices.value.count()

    /**
     * Diff of the working list against the loaded snapshot, both first reduced to one entry per id
     * and then compared by full equality: saved [A, B] and current [B, C] give selected [C] and
     * unselected [A].
     */
    private val changedDevices: ChangedDevices
        get() {
            val savedAddedDevices = savedAddedDevices.orEmpty().distinctBy { it.id }
            val allAddedDevices = allAddedDevices.value.distinctBy { it.id }
            val selectedDevices = allAddedDevices.filter { it !in savedAddedDevices }
            val unselectedDevices = savedAddedDevices.filter { it !in allAddedDevices }
            return ChangedDevices(selectedDevices, unselectedDevices)
        }

    /**
     * Both start at once; the observer reacts to the values that loading writes later.
     */
    init {
        loadInitState()
        observeAllAddedDevices()
    }

    private fun loadInitState() {
        viewModelScope.launch {
            val editFolderArgs = editFolderArgs
            val folder = editFolderArgs?.toFolder()
            val folderName = folder?.name

            savedFolderName = folderName

            _state.update {
                it.copy(
                    isLoading = folder != null,
                    isError = false,
                    isCreateNewFolder = folder == null,
                    folderName = folderName.orEmpty(),
                    isFolderLocked = folder?.isFavorite == true,
                )
            }

            // A failed fetch gives null here, which is later reported as an error for an existing
            // folder and treated as an empty list everywhere else.
            val allDevicesInFolder = folder?.id
                ?.let { foldersRepository.getAllDevicesInFolder(it).getOrNull() }
            val allAddedDevices = allDevicesInFolder.orEmpty().map { it.toUi() }

            // The working list and its snapshot start out equal, so a freshly loaded folder has no
            // device changes.
            allAddedDevices.also {
                this@EditFolderViewModel.allAddedDevices.value = it
                savedAddedDevices = it
            }

            // Each other-type entry is marked selected when its id is already among the folder's
            // devices; a failed fetch leaves this null, so those changes are never detected.
            val addedOtherDevices = foldersRepository
                .getOtherTypes()
                .getOrNull()
                ?.map { it.toUi() }
                ?.map { OtherFolderDeviceUi(isSelected = allDevicesInFolder.orEmpty().any { device -> it.id == device.id }, item = it) }

            _state.update { state ->
                state.copy(otherDeviceInFolders = addedOtherDevices.orEmpty())
            }

            savedAddedOtherDevices = addedOtherDevices

            _state.update {
                it.copy(
                    isLoading = false,
                    isError = allDevicesInFolder == null && folder != null,
                )
            }
        }
    }

    private fun observeAllAddedDevices() {
        // Reruns whenever the working list or the other-device list changes, ignoring state
        // updates that leave the other-device list the same.
        combine(
            allAddedDevices,
            state.map { it.otherDeviceInFolders }.distinctUntilChanged(),
        ) { addedDevices, addedOtherDevices ->
            // Исключаем устройства, которые есть в списке прочих устройств
            val selectedAddedDevices =
                addedDevices.filterNot { folderDevice -> addedOtherDevices.any { folderDevice.id == it.item.id } }

            // With 8 devices, 2 of them other types, 6 remain, so 5 are shown and
            // hiddenDevicesCount is 1; with 5 or fewer the count is zero or negative and the
            // button is hidden.
            val isShowMoreVisible =
                isAvailableShowAllDevices && selectedAddedDevices.count() > MAX_COUNT_VISIBLE_DEVICES_BY_DEFAULT
            val hiddenDeviceCount = selectedAddedDevices.count() - MAX_COUNT_VISIBLE_DEVICES_BY_DEFAULT

            _state.update { state ->
                state.copy(
                    addedDevices = when {
                        isShowMoreVisible -> selectedAddedDevices
                            .take(MAX_COUNT_VISIBLE_DEVICES_BY_DEFAULT)
                        else -> selectedAddedDevices
                    },
                    hideMoreDevices = isShowMoreVisible,
                    countMoreDevices = hiddenDeviceCount,
                )
            }
        }.launchIn(viewModelScope)
    }

    fun onIntent(intent: EditFolderIntent) {
        when (intent) {
            EditFolderIntent.OnAddNewDeviceInFolderBtnClick -> onAddNewDeviceInFolderBtnClick()
            EditFolderIntent.OnAcceptChangeFolderBtnClick -> saveData()
            EditFolderIntent.OnDeleteFolderClick -> deleteFolder()
            EditFolderIntent.OnConfirmDeleteFolderBtnClick -> confirmDeleteFolder()
            EditFolderIntent.OnCancelDeleteFolderBtnClick -> cancelDeleteFolder()
            EditFolderIntent.OnCancelSaveChangesBtnClick -> cancelSaveChanges()
            EditFolderIntent.OnConfirmSaveChangesBtnClick -> applyChanges()
            EditFolderIntent.OnDismissSaveChangesDialog -> dismissSaveChangesDialog()
            EditFolderIntent.OnShowMoreDevicesBtnClick -> showAllDevices()
            is EditFolderIntent.OnFolderNameChange -> changeFolderName(intent.folderName)
            EditFolderIntent.OnBackBtnClick -> showDialogWithSaveDataIfNeed()
            is EditFolderIntent.OnDeleteDeviceClick -> deleteDevice(intent.device)
            is EditFolderIntent.SetSelectedDevices -> {
                setSelectedDevices(intent.changedDevices)
            }

            is EditFolderIntent.OnOtherDeviceInFolderChangeSelected -> {
                changeSelectedOtherDevice(intent.otherDevice)
            }
        }
    }

    /**
     * A new folder is always saved; an existing one without changes just closes the screen.
     */
    private fun saveData() {
        when {
            editFolderArgs?.id == null -> applyChanges()
            editFolderArgs.id != null && !hasUnsavedChanges() -> {
                viewModelScope.launch {
                    _event.emit(EditFolderEvent.BackOnPreviousScreen)
                }
            }
            else -> applyChanges()
        }
    }

    private fun onAddNewDeviceInFolderBtnClick() {
        viewModelScope.launch {
            val editFolderArgs = editFolderArgs
            // Passes the current count and the pending diff so that the selection screen starts
            // from the edited state rather than the stored one.
            val addDevicesInFolderArgs = AddDevicesInFolderArgs(
                folderId = editFolderArgs?.id,
                initialSelectedDevicesCount = countDevices,
                changedDevices = changedDevices,
                isSendSelectedDevicesOnEditScreen = true,
            )

            _event.emit(EditFolderEvent.NavigateToSelectDevice(addDevicesInFolderArgs))
        }
    }

    private fun applyChanges() {
        viewModelScope.launch {
            // A blank name cancels the save: the confirm dialog is closed and the name field is
            // shaken instead.
            _event.emit(EditFolderEvent.HideKeyboard)

            val currentState = _state.value

            if (currentState.folderName.isBlank()) {
                dismissSaveChangesDialog()
                _event.emit(EditFolderEvent.ShakeNameFolderField)
                return@launch
            }

            // These flags block back navigation, dismissing the dialog and cancelling until the
            // repository call returns.
            _state.update { it.copy(isApplyingChanges = true, isSaveChangesProcessing = true) }

            val folderId = editFolderArgs?.id
            val devices = allAddedDevices.value
                .map(FolderDeviceUi::toDomain)

            val result = when {
                folderId == null -> foldersRepository.createFolder(
                    name = currentState.folderName,
                    folderDevice = devices,
                )

                else -> foldersRepository.editFolder(
                    folderId = folderId,
                    name = currentState.folderName,
                    folderDevices = devices,
                )
            }

            // A failure is logged and shown, and the screen stays open with the flags cleared.
            result.exceptionOrNull()?.let {
                Log.d("test", it.message.toString())
                _event.emit(EditFolderEvent.ShowError)
            }

            // Success means the result holds Unit; only then does the screen close and ask for the
            // folder list to reload.
            val isSuccess = result.getOrNull() == Unit
            _state.update { it.copy(isApplyingChanges = false, isSaveChangesProcessing = false) }

            if (isSuccess) {
                CamAgentManager.getInstanceOrNull()?.updateSignals
                _event.emit(EditFolderEvent.BackOnPreviousScreenAndLoadAllFolders)
            }
        }
    }

    /**
     * Input longer than 18 characters is cut, so a 20-character name keeps its first 18.
     */
    private fun changeFolderName(newFolderName: String) {
        _state.update {
            it.copy(
                folderName = newFolderName.take(MAX_FOLDER_NAME_LENGTH)
            )
        }
    }

    /**
     * Toggles the matching other-type entry and mirrors the change into the working list: a
     * selected entry's device is removed and an unselected one's is added, so saving includes
     * exactly the selected ones.
     */
    private fun changeSelectedOtherDevice(otherFolderDeviceUi: OtherFolderDeviceUi) {
        _state.update { state ->
            val newOtherDevices = state.otherDeviceInFolders.map { otherDevice ->
                if (otherFolderDeviceUi.item == otherDevice.item) {
                    allAddedDevices.update {
                        if (otherDevice.isSelected) {
                            it - otherFolderDeviceUi.item
                        } else {
                            it + otherFolderDeviceUi.item
                        }
                    }
                    otherDevice.copy(isSelected = !otherDevice.isSelected)
                } else {
                    otherDevice
                }
            }

            state.copy(otherDeviceInFolders = newOtherDevices)
        }
    }

    /**
     * Removes every entry equal to the device, not just the first.
     */
    private fun deleteDevice(device: FolderDeviceUi) {
        allAddedDevices.update { allAddedDevices ->
            allAddedDevices.filter { it != device }
        }
    }

    /**
     * The dialog is closed and the screen left after the delete call returns, whatever it
     * returned; with no id nothing is deleted.
     */
    private fun confirmDeleteFolder() {
        viewModelScope.launch {
            _state.update { it.copy(isDeleteProcessing = true) }

            editFolderArgs?.id?.let { foldersRepository.deleteFolder(it) }

            _state.update { it.copy(isDeleteFolderDialogShown = false, isDeleteProcessing = false) }
            _event.emit(EditFolderEvent.BackOnPreviousScreenAndLoadAllFolders)
        }
    }

    /**
     * Writes the whole working list at once, less the other-type devices as the observer leaves
     * them out; later updates come from the observer, which no longer shortens the list.
     */
    private fun showAllDevices() {
        isAvailableShowAllDevices = false

        _state.update {
            it.copy(
                addedDevices = allAddedDevices.value
                    .filterNot { folderDevice -> it.otherDeviceInFolders.any { other -> folderDevice.id == other.item.id } },
                hideMoreDevices = false,
            )
        }
    }

    /**
     * Leaves the screen without saving, unless a save is in progress.
     */
    private fun cancelSaveChanges() {
        if (_state.value.isSaveChangesProcessing) {
            return
        }
        viewModelScope.launch {
            _event.emit(EditFolderEvent.BackOnPreviousScreen)
        }
    }

    private fun dismissSaveChangesDialog() {
        if (_state.value.isSaveChangesProcessing) {
            return
        }
        _state.update { it.copy(isSaveChangesDialogShown = false) }
    }

    private fun cancelDeleteFolder() {
        if (_state.value.isDeleteProcessing) {
            return
        }
        _state.update { it.copy(isDeleteFolderDialogShown = false) }
    }

    /**
     * Only opens the confirmation dialog; the repository is called from confirmDeleteFolder.
     */
    private fun deleteFolder() {
        if (_state.value.isDeleteProcessing) {
            return
        }
        _state.update { it.copy(isDeleteFolderDialogShown = true) }
    }

    /**
     * Merges a diff from the selection screen by id: ids listed as unselected are removed, then
     * selected devices replace entries with the same id or are added at the end, so [A, B] with
     * unselected [A] and selected [C] becomes [B, C].
     */
    private fun setSelectedDevices(changedDevices: ChangedDevices) {
        allAddedDevices.update { allAddedDevices ->
            allAddedDevices
                .associateBy { it.id }
                .toMutableMap()
                .apply {
                    changedDevices.unselectedDevices.forEach { unselectedDevice ->
                        remove(unselectedDevice.id)
                    }

                    changedDevices.selectedDevices.forEach { selectedDevice ->
                        put(selectedDevice.id, selectedDevice)
                    }
                }.values.toList()
        }
    }

    /**
     * List comparisons depend on order, so the same devices in another order count as a change.
     */
    private fun hasUnsavedChanges() = isFolderNameModified() ||
            isDeviceListModified() ||
            isOtherDeviceListModified()

    /**
     * Always false for a new folder, whose saved name stays null.
     */
    private fun isFolderNameModified() =
        savedFolderName != null && savedFolderName != _state.value.folderName

    private fun isDeviceListModified() =
        savedAddedDevices != null && savedAddedDevices != allAddedDevices.value

    private fun isOtherDeviceListModified() =
        savedAddedOtherDevices != null && savedAddedOtherDevices != _state.value.otherDeviceInFolders

    /**
     * Ignored while the dialog is already open or a save is running; the prompt only appears once
     * loading has finished without error and something has changed, otherwise the screen closes.
     */
    private fun showDialogWithSaveDataIfNeed() {
        if (_state.value.isSaveChangesDialogShown) {
            return
        }
        if (_state.value.isApplyingChanges) {
            return
        }
        val isNeedToSaveChanges = !_state.value.isLoading &&
                !_state.value.isError &&
                hasUnsavedChanges()

        if (isNeedToSaveChanges) {
            _state.update { it.copy(isSaveChangesDialogShown = true) }

        } else {
            viewModelScope.launch {
                _event.emit(EditFolderEvent.BackOnPreviousScreen)
            }
        }
    }

    companion object {
        private const val MAX_COUNT_VISIBLE_DEVICES_BY_DEFAULT = 5
        private const val MAX_FOLDER_NAME_LENGTH = 18
    }
}
