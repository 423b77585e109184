/*
 * Loads the user's access keys and a paged list of intercoms, then counts for each intercom how
 * many keys list its id among their devices. loadData fetches the keys first and only then starts
 * the intercom paging. The state flow reports loading and error flags for the keys request only.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.sybetra.skudmodule.Models.SkudKey
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter

class IntercomKeysMainViewModel : ViewModel() {

    private val repository = IntercomsRepositoryImpl

    private val _keys = MutableStateFlow<List<SkudKey>>(emptyList())
    val keys: StateFlow<List<SkudKey>> = _keys.asStateFlow()

    /**
     * Replays the latest signal, so a collector subscribing after loadData emits it still receives
     * it; each signal restarts the paging flow through flatMapLatest.
     */
    private val refreshIntercomsEvents = MutableSharedFlow<Unit>(replay = 1)

    // Pairs each intercom with the number of keys bound to it
    @OptIn(ExperimentalCoroutinesApi::class)
    val intercomsWithKeysPagingFlow: Flow<PagingData<Pair<Intercom, Int>>> = combine(
        refreshIntercomsEvents.flatMapLatest {
            // cachedIn runs before combine, so cached pages are re-mapped on every keys change
            // rather than reloaded.
            repository.createIntercomsPagingFlow(IntercomsFilter.WITH_KEY_RECORDING)
        }.cachedIn(viewModelScope),
        keys
    ) { pagingData, keys ->
        pagingData.map { intercom ->
            val keysCount = keys.count { it.devices.contains(intercom.id.toString()) }
            // Matching is by string id: for an intercom with id 15, keys whose devices are
            // ["15","7"] and ["15"] give a count of 2.
            Pair(intercom, keysCount)
        }
    }

    private val _state = MutableStateFlow(IntercomKeysMainScreenState())
    val state: StateFlow<IntercomKeysMainScreenState> = _state.asStateFlow()

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // Keys are awaited before the refresh signal, so the intercom pages are counted
            // against the freshly loaded list.
            loadKeys()
            refreshIntercomsEvents.emit(Unit)
        }
    }

    suspend fun loadKeys() {
        _state.update {
            it.copy(
                areKeysLoading = true,
                isError = false
            )
        }
        repository.refreshKeys()
        // Only the first value after refreshKeys is read; on failure the previous keys list stays
        // and only isError is set.
        val result = repository.keysFlow
            .first()

        result.fold(
            onSuccess = {
                _keys.emit(it)
                _state.update {
                    it.copy(
                        areKeysLoading = false,
                        isError = false
                    )
                }
            },
            onFailure = {
                _state.update {
                    it.copy(
                        areKeysLoading = false,
                        isError = true
                    )
                }
            }
        )
    }
}
