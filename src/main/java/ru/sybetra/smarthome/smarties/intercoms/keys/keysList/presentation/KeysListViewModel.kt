/*
 * Keeps the list of access keys tied to one intercom and lets the screen delete a key. On creation
 * it starts collecting the repository's key flow, filters each successful emission by the intercom
 * id and publishes it through a state flow, while load failures go to a one-shot error flow.
 * Deletion goes through SkudManager with the current user's token and reports loading, success or
 * failure as events on a separate flow. The Factory supplies the intercom id needed at
 * construction.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.keys.common.errors.IntercomKeyUiError

class KeysListViewModel(val intercomId: Int) : ViewModel() {

    private val repository = IntercomsRepositoryImpl


    private val _state = MutableStateFlow(
        KeysListScreenState(
            keys = emptyList(),
        )
    )
    val state: StateFlow<KeysListScreenState> = _state.asStateFlow()


    /**
     * Buffered so load errors queue up when no one is collecting; receiveAsFlow hands each error
     * to only one collector.
     */
    private val _errorChannel = Channel<IntercomKeyUiError>(Channel.BUFFERED)
    val errors: Flow<IntercomKeyUiError> = _errorChannel.receiveAsFlow()


    /**
     * Rendezvous: each send suspends until the screen collects it, so deleteKey waits for the
     * loading event to be taken before it calls SkudManager.
     */
    private val _keyDeletionResponse = Channel<Event<Unit>>(Channel.RENDEZVOUS)
    val keyDeletionResponse: Flow<Event<Unit>> = _keyDeletionResponse.receiveAsFlow()

    private var keysJob: Job? = null


    init {
        getKeys()
    }

    /**
     * With isRefreshRequired the repository is refreshed before collecting starts; the collection
     * then runs until viewModelScope is cancelled or getKeys is called again.
     */
    fun getKeys(isRefreshRequired: Boolean = false) {
        keysJob?.cancel()
        keysJob = viewModelScope.launch {
            if (isRefreshRequired) repository.refreshKeys()
            // Each emission is a Result. For intercomId 42 a key is kept only when its devices
            // contain "42", and a failure becomes KeysLoadingError, with empty text when the
            // exception has no message.
            repository.getKeysFlow().collect { result ->

                result.onSuccess { keysList ->
                    // Keep only the keys bound to this intercom
                    val keysFiltered = keysList.filter { key ->
                        key.devices.contains(intercomId.toString())
                    }
                    viewModelScope.launch {
                        _state.update { currentState ->
                            currentState.copy(keys = keysFiltered)
                        }
                    }
                }

                result.exceptionOrNull()?.let { error ->
                    viewModelScope.launch {
                        _errorChannel.send(IntercomKeyUiError.KeysLoadingError(error.message.orEmpty()))
                    }
                }
            }
        }
    }


    fun deleteKey(keyId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _keyDeletionResponse.send(Event.loading())
            SkudManager.get().withSkudKeys().deleteKey(
                token,
                keyId,
                intercomId,
                object : Callback.Result {
                    override fun OnSuccess() {
                        viewModelScope.launch {
                            _keyDeletionResponse.send(Event.success())
                        }
                    }

                    // Code and cause are joined, so code 500 with a null cause gives "500 null".
                    override fun OnFail(code: Int, cause: String?) {
                        viewModelScope.launch {
                            _keyDeletionResponse.send(Event.error("$code $cause"))
                        }
                    }
                }
            )
        }
    }

    val token: String
        get() = UserManager.get()?.activeUser?.tokenAccess.orEmpty()


    /**
     * Ignores modelClass and always builds a KeysListViewModel, hence the unchecked cast.
     */
    class Factory(private val intercomId: Int) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return KeysListViewModel(intercomId) as T
        }
    }
}
