/*
 * Drives the details screen for one temporary access. A countdown coroutine rewrites the timer
 * field of one state flow every second, and the dialog calls swap the dialog field of that same
 * state. Deletion reports loading, then success or error, as one-shot events through a channel.
 * Every state change goes through update with copy, so timer ticks and dialog changes never
 * overwrite each other's fields. The nested factory passes the access record in, because the view
 * model has no no-argument constructor.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Seconds
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.IntercomsError
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

class TempAccessDetailsViewModel(
    val tempAccess: TemporaryAccess,
) : ViewModel() {
    private val repository: IntercomsRepositoryImpl = IntercomsRepositoryImpl
    /**
     * Held so the countdown can be cancelled before a restart and when the view model is cleared.
     */
    private var timerJob: Job? = null
    /**
     * The first timer value is computed here, so the state shows the remaining time before the
     * first tick runs.
     */
    private val _state = MutableStateFlow(TempAccessDetailsScreenState(
        tempAccess,
        calculateTimerValue(tempAccess.timeEnd)
    ))
    val state = _state.asStateFlow()

    /**
     * Default rendezvous channel: send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _tempKeyDeletionResponse = Channel<Event<Unit>>()
    val tempKeyDeletionResponse = _tempKeyDeletionResponse.receiveAsFlow()

    /**
     * Must stay below the _state declaration: initializers run in order, so _state has to be set
     * before the timer starts updating it.
     */
    init {
        startTimer()
    }

    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            val currentTime = DateTime.now()
            while (tempAccess.timeEnd.isAfter(currentTime)) {
                _state.update {
                    it.copy(timerValue = calculateTimerValue(tempAccess.timeEnd))
                }
                delay(1.seconds)
            }
            cancelTimer()
        }
    }

    fun cancelTimer() {
        timerJob?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        cancelTimer()
    }

    /**
     * Emits loading first, then exactly one success or error event for the repository result,
     * using the intercom id and token from the current state's access record.
     */
    fun deleteTemporaryKey() {
        viewModelScope.launch {
            _tempKeyDeletionResponse.send(Event.loading())

            val result = repository.deleteTemporaryKey(
                state.value.temporaryAccess.intercomId,
                state.value.temporaryAccess.token
            )

            result.onSuccess {
                _tempKeyDeletionResponse.send(Event.success())
            }.onFailure { e ->
                val message = if (e is IntercomsError) e.responseMessage else e.message
                _tempKeyDeletionResponse.send(Event.error(message))
            }
        }
    }

    fun showConfirmationDialog() {
        _state.update {
            it.copy(dialogState = TemporaryAccessInfoDialogState.CONFIRM)
        }
    }

    fun showErrorDialog() {
        _state.update {
            it.copy(dialogState = TemporaryAccessInfoDialogState.ERROR)
        }
    }

    fun dismissDialog() {
        _state.update {
            it.copy(dialogState = TemporaryAccessInfoDialogState.NONE)
        }
    }

    /**
     * Splits the remaining time into whole hours plus leftover minutes and seconds. With 3930 s
     * left, hours is 1, minutes is 65 % 60 = 5 and seconds is 3930 % 60 = 30. Once the end has
     * passed, it returns all zeros.
     */
    private fun calculateTimerValue(timeEnd: DateTime): TimerDisplayValue {
        val currentTime = DateTime.now()
        if (currentTime.isAfter(timeEnd)) {
            return TimerDisplayValue(0, 0, 0)
        }
        val hours = abs(Hours.hoursBetween(currentTime, timeEnd).hours)
        val minutes = abs(Minutes.minutesBetween(currentTime, timeEnd).minutes) % 60
        val seconds = abs(Seconds.secondsBetween(currentTime, timeEnd).seconds) % 60
        return TimerDisplayValue(hours, minutes, seconds)
    }

    /**
     * Ignores modelClass and always builds this view model with the given access record.
     */
    class Factory(
        private val tempAccess: TemporaryAccess,
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return TempAccessDetailsViewModel(tempAccess) as T
        }
    }
}
