/*
 * Holds the state of a screen that renames or deletes one intercom key, and reports the result of
 * each server call as a one-shot event. The constructor arguments seed the screen state, which is
 * then changed by the input and dialog setters. renameKey and deleteKey run a SkudManager request
 * on the IO dispatcher, and their callbacks put a result event into a channel.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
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
import ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation.mvi.KeyOperationsEvent

class KeyDetailsViewModel(
    val intercomId: Int,
    val keyId: Int,
    val keyName: String?,
    val isKeyJustCreated: Boolean
) : ViewModel() {

    /**
     * The cursor starts at the end of the initial name, so a name of "Home" gives TextRange(4) and
     * typing appends to it.
     */
    private val _state = MutableStateFlow(
        KeyDetailsScreenState(
            keyNameInput = TextFieldValue(
                text = keyName ?: "",
                selection = TextRange((keyName ?: "").length)
            ),
            screenVariant = if (isKeyJustCreated)
                ScreenVariant.NEW_KEY_JUST_CREATED
            else
                ScreenVariant.EXISTING_KEY_EDIT
        )
    )
    val state: StateFlow<KeyDetailsScreenState> = _state.asStateFlow()

    /**
     * This is read on every access rather than cached, so each request uses the token of the user
     * who is active at that moment.
     */
    private val token get() = UserManager.get()?.activeUser?.tokenAccess ?: ""
    /**
     * A channel delivers each result once to one collector. A plain Channel() is rendezvous, so
     * send suspends until the screen receives it.
     */
    private val _keyOperationsResponse = Channel<KeyOperationsEvent>()
    val keyOperationsResponse: Flow<KeyOperationsEvent> = _keyOperationsResponse.receiveAsFlow()

    /**
     * This compares with the original constructor name. If that name is null, any input text
     * counts as changed.
     */
    private val nameHasBeenChanged
        get() = state.value.keyNameInput.text != keyName

    /**
     * A newly created key always needs the rename call, even when its text is unchanged.
     */
    val isRenamingRequired
        get() = isKeyJustCreated || nameHasBeenChanged

    fun onKeyNameInputChange(newInput: TextFieldValue) {
        _state.update {
            it.copy(keyNameInput = newInput)
        }
    }

    fun renameKey() {
        // The name text is read when this IO coroutine runs, not when renameKey is called.
        viewModelScope.launch(Dispatchers.IO) {
            SkudManager.get().withSkudKeys().renameKey(
                token,
                keyId,
                state.value.keyNameInput.text,
                object : Callback.Result {
                    override fun OnSuccess() {
                        // Callbacks may arrive on any thread. Launching on viewModelScope lets
                        // send suspend without blocking the callback.
                        viewModelScope.launch {
                            _keyOperationsResponse.send(
                                KeyOperationsEvent.KeyRenamedSuccessfully
                            )
                        }
                    }

                    // The code and cause are dropped, so every failure maps to the same error
                    // event.
                    override fun OnFail(code: Int, cause: String?) {
                        viewModelScope.launch {
                            _keyOperationsResponse.send(
                                KeyOperationsEvent.KeyRenamingError
                            )
                        }
                    }
                }
            )
        }
    }

    fun deleteKey() {
        viewModelScope.launch(Dispatchers.IO) {
            SkudManager.get().withSkudKeys().deleteKey(
                token,
                keyId,
                intercomId,
                object : Callback.Result {
                    override fun OnSuccess() {
                        viewModelScope.launch {
                            _keyOperationsResponse.send(
                                KeyOperationsEvent.KeyDeletedSuccessfully
                            )
                        }
                    }

                    override fun OnFail(code: Int, cause: String?) {
                        viewModelScope.launch {
                            _keyOperationsResponse.send(
                                KeyOperationsEvent.KeyDeletionError
                            )
                        }
                    }
                }
            )
        }
    }

    fun setDialogState(dialogState: DialogState) {
        _state.update { it.copy(dialogState = dialogState) }
    }

    /**
     * The provider can only build the view model through create, so this carries the four
     * constructor arguments.
     */
    class Factory(
        private val intercomId: Int,
        private val keyId: Int,
        private val keyName: String?,
        private val isKeyJustCreated: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return KeyDetailsViewModel(intercomId, keyId, keyName, isKeyJustCreated) as T
        }
    }
}
