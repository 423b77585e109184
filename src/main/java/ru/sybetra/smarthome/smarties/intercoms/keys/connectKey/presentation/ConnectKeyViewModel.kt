/*
 * Drives the key-connection screen. A state flow holds the current step and countdown, and two
 * channels carry one-off events: a key id to move on with, and UI errors. onNextClick switches to
 * the tapping step and asks SkudManager to enable automatic key collection for the intercom. A
 * successful reply starts the countdown, and a failed one sets the error step. processNewSkudKey
 * reports how a key addition turned out, and TimeRanOut is sent if the countdown ends first.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.smarties.intercoms.keys.common.errors.ConnectKeyUiError

class ConnectKeyViewModel(
    val intercomId: Int
) : ViewModel() {

    companion object {
        /**
         * Starting value of the countdown; the loop runs from it down to 0 inclusive, so there are
         * 61 ticks.
         */
        const val KEYS_CONNECTION_TIMER_SECONDS = 60
        /**
         * The only status that processNewSkudKey treats as a successful key addition.
         */
        const val KEY_SUCCESS_STATUS = 0
    }

    /**
     * Read again on every access, so each request uses the current active user's token, which is
     * null when there is no manager or no active user.
     */
    private val token: String?
        get() = UserManager.get()?.activeUser?.tokenAccess

    /**
     * Kept so a new countdown can cancel the running one instead of two running at once.
     */
    private var timerJob: Job? = null

    private val _state = MutableStateFlow(ConnectKeyScreenState())
    val state = _state.asStateFlow()

    /**
     * Unbuffered, so send suspends until a collector takes the key id; receiveAsFlow hands each
     * value to only one collector.
     */
    private val _readyToNavigateFurtherWithKeyId = Channel<Int>()
    val readyToNavigateFurtherWithKeyId = _readyToNavigateFurtherWithKeyId.receiveAsFlow()

    /**
     * Buffered, so errors queue up while nothing is collecting.
     */
    private val errorChannel = Channel<ConnectKeyUiError>(Channel.BUFFERED)
    val errors = errorChannel.receiveAsFlow()

    /**
     * The step changes at once, before the server replies; OnSuccess sets the same step again and
     * starts the timer.
     */
    fun onNextClick() {
        _state.update {
            it.copy(
                screenStep = ScreenStep.TAP_KEY_TO_INTERCOM
            )
        }
        enableKeysAutoCollection(intercomId)
    }

    private fun startTimer() {
        cancelTimer()
        // Counts down once per second, then reports that the time ran out
        timerJob = viewModelScope.launch {
            // Emits 60, 59 … 0 and waits a second after each, so TimeRanOut comes about 61 seconds
            // after the start unless the job is cancelled first.
            for (i in KEYS_CONNECTION_TIMER_SECONDS downTo 0) {
                _state.update {
                    it.copy(
                        timerValue = i
                    )
                }
                delay(1.seconds)
            }
            errorChannel.send(ConnectKeyUiError.TimeRanOut())
        }
    }

    fun cancelTimer() {
        // Cancelling a job that has already finished does nothing, so this can be called at any
        // time.
        timerJob?.cancel()
    }

    fun enableKeysAutoCollection(skudID: Int) {
        // The SDK call runs on the IO dispatcher; update is atomic, so the callbacks can change
        // state from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            SkudManager.get().withSkudKeys().enableKeysAutoCollection(
                token, skudID, object : Callback.Result {
                    override fun OnSuccess() {
                        _state.update {
                            it.copy(
                                screenStep = ScreenStep.TAP_KEY_TO_INTERCOM
                            )
                        }
                        startTimer()
                    }

                    override fun OnFail(code: Int, cause: String?) {
                        // A coroutine is launched because send suspends and the callback does not.
                        viewModelScope.launch {
                            _state.update {
                                it.copy(
                                    screenStep = ScreenStep.ERROR
                                )
                            }
                            // Code 400 means the user is blocked
                            errorChannel.send(
                                if (code == 400) {
                                    ConnectKeyUiError.UserBlocked()
                                } else {
                                    ConnectKeyUiError.UnexpectedError()
                                }
                            )
                        }
                    }
                }
            )
        }
    }

    fun processNewSkudKey(status: Int, keyId: Int?, title: String, body: String) {
        viewModelScope.launch {
            // A key counts as added only when the status is 0 and the id is not null; anything
            // else, even status 0 without an id, leads to the error step with the given title and
            // body.
            if (status == KEY_SUCCESS_STATUS && keyId != null) {
                _state.update {
                    it.copy(
                        screenStep = ScreenStep.SUCCESS
                    )
                }
                // Suspends until the screen collects the id.
                _readyToNavigateFurtherWithKeyId.send(keyId)
            } else {
                _state.update {
                    it.copy(
                        screenStep = ScreenStep.ERROR
                    )
                }
                errorChannel.send(
                    ConnectKeyUiError.KeyAddingError(
                        title,
                        body
                    )
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val intercomId: Int) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds ConnectKeyViewModel, hence the suppressed unchecked
         * cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ConnectKeyViewModel(intercomId) as T
        }
    }
}
