/*
 * Creates a temporary intercom key for a requested duration and reports progress to the screen. A
 * state flow carries the loading flag and the intercom, while a channel carries one-off loading,
 * success or error events. createTemporaryKey drives both: it sets loading, calls the repository
 * with the intercom's id, then sends the result event before clearing the flag. Factory supplies
 * the intercom when the view model is built.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.IntercomsError
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.mapper.toTemporaryKey
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.models.TemporaryKey

class CreateTempAccessViewModel(
    intercom: Intercom
) : ViewModel() {

    private val repository = IntercomsRepositoryImpl

    /**
     * Starts idle, and the intercom given here supplies the id for every key request.
     */
    private val _state = MutableStateFlow(CreateTempAccessState(isLoading = false, intercom = intercom))
    val state: StateFlow<CreateTempAccessState> = _state.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until the screen collects it, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _tempKeyCreationResponse = Channel<Event<TemporaryKey>>()
    val tempKeyCreationResponse: Flow<Event<TemporaryKey>> = _tempKeyCreationResponse.receiveAsFlow()

    fun createTemporaryKey(duration: Duration) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            _tempKeyCreationResponse.send(Event.loading())

            repository.createTemporaryKey(
                intercomId = state.value.intercom.id,
                duration = duration
            ).onSuccess {
                val temporaryKey = it.toTemporaryKey()
                // The key expires after the requested duration, counted from now
                val expirationDate = DateTime.now().plus(duration.inWholeMilliseconds)
                // The whole duration counts, down to the millisecond, and the resulting time
                // replaces the time from toTemporaryKey.
                val data = temporaryKey.copy(timeEnd = expirationDate)
                _tempKeyCreationResponse.send(Event.success(data))
                _state.update { it.copy(isLoading = false) }
            }.onFailure { e ->
                val errorMessage = when (e) {
                    is IntercomsError -> e.responseMessage
                    else -> e.message
                }
                // An IntercomsError supplies its responseMessage, and any other failure supplies
                // its message, which may be null.
                _tempKeyCreationResponse.send(Event.error(errorMessage))
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * create always builds a CreateTempAccessViewModel for the given intercom, whatever modelClass
     * asks for.
     */
    class Factory(private val intercom: Intercom) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CreateTempAccessViewModel(intercom) as T
        }
    }
}
