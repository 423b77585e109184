/*
 * Defines a file-private constant ONE_SECOND equal to 1000 milliseconds.
 */
/*
 * Drives the temporary-access screen for one barrier by loading its temporary keys from the
 * repository and holding them, together with loading, error and dialog flags, in one state flow.
 * One-off navigation and share events go out through a buffered channel. Screen actions arrive
 * through onIntent and are routed to private handlers. Deleting takes two steps: a delete intent
 * only opens the confirmation dialog, and the confirm intent then deletes whichever key is marked
 * selected. After each successful load, a timer counts every key's remaining duration down once a
 * second until none has time left.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.toDomain
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.SmartBarrierTemporaryAccessRepository
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.SmartBarrierTemporaryKeyUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.toUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessEvent
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessInfoDialogState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.mvi.BarrierTemporaryAccessIntent

private const val ONE_SECOND = 1000L

/**
 * Factory passes the barrier in, and loadTemporaryKeys uses that same barrier for every load.
 */
class BarrierTemporaryAccessViewModel(
    private val repository: SmartBarrierTemporaryAccessRepository,
    private val smartBarrier: SmartBarrierUi
) : ViewModel() {

    private val _state = MutableStateFlow(
        BarrierTemporaryAccessState(
            isLoading = false,
            isError = false,
            smartBarrier = smartBarrier,
            keys = emptyList(),
            infoDialogState = BarrierTemporaryAccessInfoDialogState.NONE,
        ),
    )
    val state: StateFlow<BarrierTemporaryAccessState> = _state.asStateFlow()

    /**
     * The channel is buffered so handlers can send without waiting for the screen to collect.
     * receiveAsFlow hands each event to one collector only, so an event that has been taken is not
     * replayed.
     */
    private val eventChannel = Channel<BarrierTemporaryAccessEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Holds the running countdown so a new one can cancel it. It stays null until the first
     * successful load.
     */
    private var timerJob: Job? = null

    /**
     * Loading starts as soon as the view model is created, so the initial state with isLoading
     * false is replaced almost at once.
     */
    init {
        loadTemporaryKeys()
    }

    /**
     * Delete, confirm and share act on the key currently marked isSelected in state.
     */
    fun onIntent(intent: BarrierTemporaryAccessIntent) {
        when (intent) {
            is BarrierTemporaryAccessIntent.OnSelectTemporaryKey -> onSelectTemporaryKey(intent.key)
            BarrierTemporaryAccessIntent.OnRefresh -> onRefresh()
            BarrierTemporaryAccessIntent.OnAdd -> onAddTemporaryAccess()
            BarrierTemporaryAccessIntent.OnDismissDialog -> onDismissDialog()
            BarrierTemporaryAccessIntent.OnConfirmDelete -> onConfirmDelete()
            is BarrierTemporaryAccessIntent.OnDelete -> onDeleteTemporaryKey()
            is BarrierTemporaryAccessIntent.OnShare -> onShareTemporaryKey()
        }
    }

    private fun onAddTemporaryAccess() {
        val barrier = _state.value.smartBarrier
        viewModelScope.launch {
            eventChannel.send(
                BarrierTemporaryAccessEvent.OnAddTemporaryKey(
                    barrier = barrier,
                ),
            )
        }
    }

    private fun onRefresh() {
        loadTemporaryKeys()
    }

    private fun onSelectTemporaryKey(key: SmartBarrierTemporaryKeyUi) {
        setSelectedKey(key)

        viewModelScope.launch {
            eventChannel.send(BarrierTemporaryAccessEvent.OnSelect)
        }
    }

    /**
     * Marks only the key with the matching id as selected and clears the flag on all others. If no
     * id matches, every key ends up unselected.
     */
    fun setSelectedKey(selectedKey: SmartBarrierTemporaryKeyUi) {
        val keys = _state.value.keys
        _state.update { state ->
            state.copy(
                keys = keys.map { it.copy(isSelected = it.id == selectedKey.id) },
            )
        }
    }

    /**
     * On failure the previous keys stay in state and only the error flag is raised. On success the
     * list is replaced with the fresh data.
     */
    fun loadTemporaryKeys() {
        viewModelScope.launch {
            setLoading(isLoading = true)

            val barrier = smartBarrier.toDomain()
            repository.getTemporaryKeys(smartBarrier = barrier)
                .onSuccess { keys ->
                    _state.update { state ->
                        state.copy(
                            isLoading = false,
                            isError = false,
                            keys = keys.map { it.toUi() },
                        )
                    }
                    // Restarting here makes the countdown run on the newly loaded durations.
                    startTimer()
                }
                .onFailure {
                    _state.update { it.copy(isLoading = false, isError = true) }
                }
        }
    }

    private fun onConfirmDelete() {
        onDismissDialog()

        // The dialog is already closed by this point, so with no selected key a confirm just
        // closes the dialog and does nothing else.
        val selectedKey = state.value.keys.firstOrNull { it.isSelected } ?: return
        // Loading is raised synchronously, before the coroutine starts, so the screen shows it at
        // once.
        setLoading(isLoading = true)

        viewModelScope.launch {
            repository.deleteTemporaryKey(keyId = selectedKey.id)
                .onSuccess {
                    setLoading(isLoading = false)
                    // The key list is not reloaded here; success is only reported as an event.
                    eventChannel.send(BarrierTemporaryAccessEvent.DeleteSuccess)
                }
                .onFailure {
                    setLoading(isLoading = false)
                    // Failure reuses the dialog slot, replacing the confirmation that was just
                    // dismissed with an error dialog.
                    setDialogState(BarrierTemporaryAccessInfoDialogState.ERROR)
                }
        }
    }

    private fun onDeleteTemporaryKey() {
        setDialogState(BarrierTemporaryAccessInfoDialogState.CONFIRM)
    }

    private fun onShareTemporaryKey() {
        val selectedKey = state.value.keys.firstOrNull { it.isSelected } ?: return
        viewModelScope.launch {
            eventChannel.send(BarrierTemporaryAccessEvent.Share(link = selectedKey.link))
        }
    }

    private fun onDismissDialog() {
        setDialogState(BarrierTemporaryAccessInfoDialogState.NONE)
    }

    private fun setDialogState(dialogState: BarrierTemporaryAccessInfoDialogState) {
        _state.update {
            it.copy(infoDialogState = dialogState)
        }
    }

    // Counts down every key's remaining time once a second until all have expired.
    fun startTimer() {
        // Cancelling first keeps repeated loads from running two countdowns that would each
        // subtract a second per tick.
        cancelTimer()

        timerJob = viewModelScope.launch {
            while (isActive) {
                // The first decrement happens right away, before any delay. A key at 3000 ms reads
                // 2000 on the first tick, then 1000, then 0 a second apart, and a key at 0 or
                // below is left as it is.
                val updatedKeys = _state.value.keys.map { key ->
                    if (key.duration.millis > 0) {
                        key.copy(
                            duration = key.duration.minus(ONE_SECOND),
                        )
                    } else {
                        key
                    }
                }

                _state.update { it.copy(keys = updatedKeys) }

                // Checks the state after the update. With an empty list, or once every key is at 0
                // or below, the loop stops, so no idle coroutine keeps ticking.
                if (!_state.value.keys.any { it.duration.millis > 0 }) {
                    cancelTimer()
                    return@launch
                }

                delay(ONE_SECOND)
            }
        }
    }

    fun cancelTimer() {
        timerJob?.cancel()
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    class Factory(
        private val repository: SmartBarrierTemporaryAccessRepository,
        private val smartBarrier: SmartBarrierUi
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked: this factory always builds a BarrierTemporaryAccessViewModel
         * and casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BarrierTemporaryAccessViewModel(repository, smartBarrier) as T
        }
    }

    companion object {
        /** State of a loaded screen with one barrier and no keys, for design-time previews. */
        internal val sampleTemporaryAccessState = BarrierTemporaryAccessState(
            isLoading = false,
            isError = false,
            smartBarrier = SmartBarrierUi(
                id = 0,
                previews = emptyList(),
                isState = StateOpenButton.OPENED,
                title = "",
                type = BarrierTypeControlEnum.DEVICE,
            ),
            keys = emptyList(),
            infoDialogState = BarrierTemporaryAccessInfoDialogState.NONE,
        )
    }
}
