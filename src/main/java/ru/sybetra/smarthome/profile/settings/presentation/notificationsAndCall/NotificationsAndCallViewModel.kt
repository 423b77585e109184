/*
 * Holds the state of a screen for turning intercom calls on or off and choosing which flats'
 * intercoms go on the SkudManager blacklist. At creation it reads the calls flag from Settings,
 * then loads every page of intercoms and joins them with the current user's contract objects to
 * build the flat list. Flats already on the blacklist become excludedFlats and start out selected.
 * The UI toggles a pending selectedFlatIds set, and flatSelection is rebuilt from it on each
 * change. saveBlacklist writes the differences to SkudManager, while resetToSavedState throws away
 * unsaved toggles.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Models.FlatModel
import ru.sybetra.skudmodule.Settings
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.model.CallsFromIntercomsScreenState
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.mappers.toIntercoms
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter
import ru.sybetra.smarthomemodule.Helpers.Utils

class NotificationsAndCallViewModel(
    private val settings: Settings,
    private val repository: IntercomsRepositoryImpl = IntercomsRepositoryImpl,
) : ViewModel() {

    private val skudManager = SkudManager.get().withSkud()
    /**
     * Read once at construction, and its login goes into every FlatModel; with no active user that
     * login is empty.
     */
    private val user = UserManager.get()?.activeUser

    private val _state = MutableStateFlow(CallsFromIntercomsScreenState())
    val state: StateFlow<CallsFromIntercomsScreenState> = _state.asStateFlow()

    /**
     * loadInitialState runs synchronously before the coroutine in loadAllIntercoms starts, so the
     * calls flag is set even if the load fails.
     */
    init {
        loadInitialState()
        loadAllIntercoms()
    }

    fun resetToSavedState() {
        _state.update {
            // excludedFlats reflects the last load or save, so rebuilding the selection from it
            // discards every toggle made since then.
            val excludedFlatIds = it.excludedFlats.map { f -> f.id }.toSet()
            it.copy(
                selectedFlatIds = excludedFlatIds,
                flatSelection = it.flats.associate { f -> f.id to (f.id in excludedFlatIds) }
            )
        }
    }

    /**
     * The stored id is what confirmDelete later acts on.
     */
    fun showDeleteDialog(id: String) =
        _state.update { it.copy(isDeleteDialogVisible = true, deletingFlatId = id) }

    fun dismissDeleteDialog() =
        _state.update { it.copy(isDeleteDialogVisible = false, deletingFlatId = null) }

    fun confirmDelete() {
        // With no pending id, for example after dismissDeleteDialog, nothing happens.
        val id = _state.value.deletingFlatId ?: return
        val flat = _state.value.excludedFlats.find { it.id == id }
        // This changes the blacklist at once, without waiting for saveBlacklist. An id missing
        // from excludedFlats only changes state.
        if (flat != null) skudManager.removeSkudFromBl(flat.login, flat.house, flat.flat)
        _state.update {
            val newExcluded = it.excludedFlats.filterNot { f -> f.id == id }
            val newIds = it.selectedFlatIds - id
            it.copy(
                excludedFlats = newExcluded,
                selectedFlatIds = newIds,
                flatSelection = it.flats.associate { f -> f.id to (f.id in newIds) },
                isDeleteDialogVisible = false,
                deletingFlatId = null
            )
        }
    }

    fun onFlatSelected(flat: FlatModel) {
        _state.update {
            // Toggles membership: an id already selected is removed, otherwise it is added.
            val newIds = if (flat.id in it.selectedFlatIds) it.selectedFlatIds - flat.id
            else it.selectedFlatIds + flat.id
            it.copy(
                selectedFlatIds = newIds,
                flatSelection = it.flats.associate { f -> f.id to (f.id in newIds) }
            )
        }
    }

    fun saveBlacklist() {
        val currentState = _state.value
        // The current blacklist comes from SkudManager for each flat, not from excludedFlats, so
        // the diff is taken against what is actually stored.
        val currentBlacklistedIds = currentState.flats
            .filter { flat -> skudManager.getSkudFromBl(flat.login, flat.house, flat.flat) != null }
            .map { it.id }.toSet()

        val selectedIds = currentState.selectedFlatIds
        // Example: selected {A, B} and blacklisted {B, C} give toAdd {A} and toRemove {C}, while B
        // is left untouched.
        val toAdd = selectedIds - currentBlacklistedIds
        val toRemove = currentBlacklistedIds - selectedIds

        currentState.flats.filter { it.id in toAdd }.forEach {
            skudManager.addFlauToBl(it)
        }
        currentState.flats.filter { it.id in toRemove }.forEach {
            skudManager.removeSkudFromBl(it.login, it.house, it.flat)
        }

        // After saving, excludedFlats matches the selection, so resetToSavedState comes back to
        // this point.
        _state.update { it.copy(excludedFlats = it.flats.filter { f -> f.id in selectedIds }) }
    }

    fun setCallsEnabled(isEnabled: Boolean) {
        // Disabling calls sets both flags, but loadInitialState reads only isDisableCalls.
        settings.isDisableCalls = !isEnabled
        settings.silentMode = !isEnabled
        _state.update { it.copy(isCallsEnabled = isEnabled) }
    }

    private fun loadInitialState() {
        _state.update { it.copy(isCallsEnabled = !settings.isDisableCalls) }
    }

    private fun loadAllIntercoms() {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val allIntercoms = mutableListOf<Intercom>()
            // Pages are numbered from 1.
            var currentPage = 1
            var hasNextPage = true

            // Fetch every page (20 per request) until the server reports no next page
            do {
                val result = repository.getIntercoms(
                    currentPage,
                    20,
                    IntercomsFilter.ALL
                )

                result.onSuccess { dto ->
                    allIntercoms.addAll(dto.result.intercoms.toIntercoms())
                    // The loop ends once the response has no next page.
                    hasNextPage = dto.result.pageInfo.nextPage != null
                    currentPage++
                }.onFailure { error ->
                    _state.update { it.copy(isLoading = false) }
                    Utils.printError("Ошибка при загрузке домофонов ${error.message}")
                    // A failure on any page drops the pages already gathered, so flats keep their
                    // earlier values.
                    return@launch
                }
            } while (hasNextPage)

            processIntercoms(allIntercoms)
        }
    }

    private fun processIntercoms(intercoms: List<Intercom>) {
        val flats = collectFlatsWithIntercoms(intercoms)
        // With no matching flats only the loading flag is cleared, and the lists stay as they
        // were.
        if (flats.isEmpty()) {
            _state.update { it.copy(isLoading = false) }
            return
        }

        // Each flat is looked up in the blacklist by login, house and flat.
        val excludedFlats = flats.filter { skudManager.getSkudFromBl(it.login, it.house, it.flat) != null }
        val selectedFlatIds = excludedFlats.map { it.id }.toSet()

        _state.update {
            it.copy(
                isLoading = false,
                flats = flats,
                excludedFlats = excludedFlats,
                selectedFlatIds = selectedFlatIds,
                flatSelection = flats.associate { flat -> flat.id to (flat.id in selectedFlatIds) }
            )
        }
    }

    /**
     * Returns an empty list when there is no UserManager, no contract objects or no intercoms.
     */
    private fun collectFlatsWithIntercoms(allIntercoms: List<Intercom>): List<FlatModel> {
        val userManager = UserManager.get() ?: return emptyList()
        val contractObjects = userManager.contractObjectsByCurrentUser() ?: return emptyList()

        if (allIntercoms.isEmpty() || contractObjects.isEmpty()) return emptyList()

        val intercomsByHouse = allIntercoms.groupBy { it.house }

        // Each contract object gets one FlatModel per intercom whose house equals its houseId.
        // distinctBy then keeps only the first model for each id, so models that share an id
        // collapse into one.
        return contractObjects.flatMap { contractObject ->
            val intercomsForFlat = intercomsByHouse[contractObject.houseId].orEmpty()
            intercomsForFlat.map { intercom ->
                FlatModel(
                    user?.login.orEmpty(),
                    intercom.title.orEmpty(),
                    intercom.id,
                    intercom.house,
                    contractObject.flat,
                    contractObject.address,
                    intercom.previewUrl.orEmpty(),
                    intercom.uniqueId
                )
            }
        }.distinctBy { it.id }
    }

    /**
     * Only settings is passed, so the view model always uses the default repository.
     */
    class NotificationsAndCallViewModelFactory(private val settings: Settings) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NotificationsAndCallViewModel(settings) as T
        }
    }
}
