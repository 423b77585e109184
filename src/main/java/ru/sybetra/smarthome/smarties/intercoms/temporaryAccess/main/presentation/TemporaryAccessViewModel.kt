/*
 * Loads the user's temporary intercom accesses and publishes them, together with a loading flag,
 * as one screen state. Loading runs in two steps: fetch the accesses, then fetch only the
 * intercoms they reference and copy each intercom's title onto its accesses. A failure at either
 * step sends the error to the errors flow, and every path clears isLoading. Loading starts when
 * the view model is created and runs again on refreshData.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.mappers.toIntercoms
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

class TemporaryAccessViewModel : ViewModel() {

    private val repository = IntercomsRepositoryImpl

    private val isLoading = MutableStateFlow(false)

    /**
     * The buffered channel holds errors until a collector arrives, and receiveAsFlow hands each
     * error to one collector only.
     */
    private val errorChannel = Channel<Throwable>(Channel.Factory.BUFFERED)
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    private val _temporaryAccesses = MutableStateFlow<List<TemporaryAccess>>(emptyList())
    val temporaryAccesses: StateFlow<List<TemporaryAccess>> = _temporaryAccesses.asStateFlow()


    /**
     * Emits a new state whenever either the list or the flag changes; upstream stays active for 5
     * seconds after the last subscriber leaves.
     */
    val state: StateFlow<TemporaryAccessScreenState> = temporaryAccesses
        .combine(isLoading) { temporaryAccesses, isLoading ->
            TemporaryAccessScreenState(
                temporaryAccesses = temporaryAccesses,
                isLoading = isLoading,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = TemporaryAccessScreenState(
                emptyList(),
                false
            )
        )

    init {
        viewModelScope.launch {
            loadTemporaryAccesses()
        }
    }

    /**
     * Suspends until both requests finish, so a caller can await the whole reload.
     */
    suspend fun loadTemporaryAccesses() {
        isLoading.value = true

        repository.getTemporaryAccesses()
            .onSuccess { temporaryAccesses ->
                if (temporaryAccesses.isNotEmpty()) {
                    // Each intercom is requested once, e.g. accesses on intercoms [5, 5, 9] ask
                    // for [5, 9].
                    val intercomIds = temporaryAccesses.map { it.intercomId }.distinct()
                    loadAndMergeIntercoms(temporaryAccesses, intercomIds)
                } else {
                    // An empty result skips the intercom request entirely.
                    _temporaryAccesses.value = temporaryAccesses
                    isLoading.value = false
                }
            }
            .onFailure { error ->
                errorChannel.send(error)
                isLoading.value = false
            }
    }


    private suspend fun loadAndMergeIntercoms(
        tempAccesses: List<TemporaryAccess>,
        intercomIds: List<Int>
    ) {
        repository.getIntercoms(
            filter = IntercomsFilter.byIds(intercomIds)
        )
            .onSuccess { response ->

                val intercomsMap = response.result.intercoms.toIntercoms().associateBy { it.id }
                val updatedAccesses = tempAccesses.map { access ->
                    val intercom = intercomsMap[access.intercomId]
                    if (intercom != null) {
                        // Only the title changes; an access whose intercom is missing from the
                        // response keeps its own title.
                        access.copy(intercomTitle = intercom.title)
                    } else {
                        access
                    }
                }

                _temporaryAccesses.value = updatedAccesses
                isLoading.value = false
            }
            .onFailure { error ->
                errorChannel.send(error)
                // The accesses are still shown, without intercom titles, when the intercom lookup
                // fails.
                _temporaryAccesses.value = tempAccesses
                isLoading.value = false
            }
    }

    /**
     * Non-suspending entry point for the UI, running the same reload as init.
     */
    fun refreshData() {
        viewModelScope.launch {
            loadTemporaryAccesses()
        }
    }


}
