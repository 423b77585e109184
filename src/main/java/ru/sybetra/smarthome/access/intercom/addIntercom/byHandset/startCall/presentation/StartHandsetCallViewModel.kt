/*
 * Drives the screen that starts a handset call for one house and flat, keeping the screen state in
 * a state flow and emitting a one-off event when a call succeeds. Intents arrive through onIntent.
 * Call intents launch a coroutine that may first check availability and then initialize the call,
 * and each result rewrites the error, restriction and warning flags. Either step may start a
 * countdown job that ticks secondsUntilNextAttempt down to null, and at most one such job runs at
 * a time. A successful call sends Unit on the channel behind successfulCallEvents.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.data.HandsetCallRepositoryImpl
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.HandsetCallRepository
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCallResult
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.model.HandsetCheckResult
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.useCase.CheckHandsetCallAvailabilityUseCase
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.useCase.InitializeHandsetCallUseCase
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.HandsetCallIntent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallScreenState

/**
 * houseId and flat are sent with every repository request. The other constructor values only seed
 * the initial state and the timer.
 */
internal class StartHandsetCallViewModel(
    fullAddress: String,
    isAccessRestricted: Boolean,
    secondsUntilNextAttempt: Int?,
    private val houseId: Int,
    private val flat: String,
) : ViewModel() {

    /**
     * Both use cases share this one repository instance, which is built here rather than injected.
     */
    private val repository: HandsetCallRepository =
        HandsetCallRepositoryImpl()
    private val handsetCallAvailability = CheckHandsetCallAvailabilityUseCase(repository)
    private val initializeHandsetCall = InitializeHandsetCallUseCase(repository)

    /**
     * Loading, error and warning flags start false, while the restriction flag and the countdown
     * come from the caller.
     */
    private val _state = MutableStateFlow(
        StartHandsetCallScreenState(
            fullAddress = fullAddress,
            isLoading = false,
            isError = false,
            isAccessRestricted = isAccessRestricted,
            secondsUntilNextAttempt = secondsUntilNextAttempt,
            isTimeWarningShown = false,
            isLastAttemptWarningShown = false,
        )
    )
    val state: StateFlow<StartHandsetCallScreenState> = _state.asStateFlow()

    /**
     * The channel is buffered, so a success event sent while nobody collects waits in the buffer.
     * receiveAsFlow hands each event to only one collector.
     */
    private val _eventsChannel = Channel<Unit>(Channel.BUFFERED)
    val successfulCallEvents: Flow<Unit> = _eventsChannel.receiveAsFlow()

    private var nextAttemptTimerJob: Job? = null

    /**
     * Resumes a countdown passed in by the caller. For example, 30 shows 30, 29 and so on down to
     * 1, then null.
     */
    init {
        if (secondsUntilNextAttempt != null) {
            launchNextAttemptTimer(secondsUntilNextAttempt)
        }
    }

    fun onIntent(intent: HandsetCallIntent) {
        when (intent) {
            // StartCall skips the check and is treated as the last attempt, so a success is
            // followed by a fresh availability check.
            HandsetCallIntent.StartCall -> startCall(ignorePreCheck = true)
            HandsetCallIntent.StartCallWithPriorCheck -> startCall(ignorePreCheck = false)
            HandsetCallIntent.DismissTimeWarning -> dismissTimeWarning()
            HandsetCallIntent.DismissLastAttemptWarning -> dismissLastAttemptWarning()
        }
    }

    private fun startCall(ignorePreCheck: Boolean) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }

            // When the check refuses, it has already reset isLoading. When it allows the call,
            // loading stays true through initializeCall.
            if (ignorePreCheck) {
                initializeCall(true)
            } else {
                val canCallAgain = checkCallAvailability()
                if (canCallAgain) {
                    initializeCall(false)
                }
            }
        }
    }

    private fun dismissTimeWarning() = _state.update {
        it.copy(isTimeWarningShown = false)
    }

    private fun dismissLastAttemptWarning() = _state.update {
        it.copy(isLastAttemptWarningShown = false)
    }

    /**
     * Queries availability, rewrites the flags from the result and returns whether a call may
     * start right away.
     */
    private suspend fun checkCallAvailability(): Boolean {
        val result = handsetCallAvailability.executeFully(
            houseId = houseId,
            flat = flat,
        )

        // requestsLeft is null for every result other than CanRegister. Exactly one request left
        // shows the last-attempt warning and returns false, so the call waits for a StartCall
        // intent. For example, 3 gives true, 1 gives false with the warning, and 0 gives false
        // with no warning.
        val requestsLeft = (result as? HandsetCheckResult.CanRegister)?.requestsLeft
        val isLastAttempt = requestsLeft == 1
        val canCallAgain = requestsLeft != null && requestsLeft > 1

        // Every flag is reassigned, so a flag set by an earlier result is cleared once a different
        // result arrives.
        _state.update {
            it.copy(
                isError = result is HandsetCheckResult.Error,
                isAccessRestricted = result is HandsetCheckResult.CanNotRegister,
                isTimeWarningShown = result is HandsetCheckResult.LocalCheckFailed,
                isLastAttemptWarningShown = isLastAttempt,
            )
        }

        // Only CallAttemptsExhausted carries a wait time, and it restarts the countdown from that
        // number.
        val timeToWait = (result as? HandsetCheckResult.CallAttemptsExhausted)?.secondsUntilReset
        if (timeToWait != null) {
            launchNextAttemptTimer(timeToWait)
        }
        // Loading stays on only when the caller will go on to initializeCall.
        _state.update { it.copy(isLoading = canCallAgain) }
        return canCallAgain
    }

    private suspend fun initializeCall(isLastAttempt: Boolean) {
        val result = initializeHandsetCall(houseId = houseId, flat = flat)

        // ADDRESS_BUSY sets the same restriction flag as ADDRESS_RESTRICTED, and SUCCESS clears
        // all three flags.
        _state.update {
            it.copy(
                isError = result == HandsetCallResult.UNKNOWN_ERROR,
                isAccessRestricted = result == HandsetCallResult.ADDRESS_RESTRICTED
                        || result == HandsetCallResult.ADDRESS_BUSY,
                isTimeWarningShown = result == HandsetCallResult.WRONG_TIME,
            )
        }
        if (result != HandsetCallResult.SUCCESS) {
            _state.update { it.copy(isLoading = false, isLastAttemptWarningShown = false) }
            return
        }

        // The re-check can set the restriction flag or start the countdown, for example when it
        // returns CallAttemptsExhausted.
        if (isLastAttempt) {
            checkCallAvailability()
        }
        // Runs after the re-check, so it overrides the isLoading value and any last-attempt
        // warning that the re-check set.
        _state.update { it.copy(isLoading = false, isLastAttemptWarningShown = false) }

        // Sent only after loading is turned off.
        _eventsChannel.send(Unit)
    }

    /**
     * Cancelling first keeps a single countdown, so a new value replaces the running one. Each
     * value shows for one second: 3 gives 3, 2, 1, then null after about three seconds. A value of
     * 0 or less goes straight to null.
     */
    private fun launchNextAttemptTimer(initialValue: Int) {
        nextAttemptTimerJob?.cancel()
        nextAttemptTimerJob = viewModelScope.launch {
            for (i in initialValue downTo 1) {
                _state.update { it.copy(secondsUntilNextAttempt = i) }
                delay(1.seconds)
            }
            _state.update { it.copy(secondsUntilNextAttempt = null) }
        }
    }

    class Factory(
        private val fullAddress: String,
        private val houseId: Int,
        private val flat: String,
        private val isAccessRestricted: Boolean,
        private val secondsUntilNextAttempt: Int?,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked. This factory always builds a StartHandsetCallViewModel from
         * its stored arguments and casts it to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            StartHandsetCallViewModel(
                fullAddress = fullAddress,
                isAccessRestricted = isAccessRestricted,
                secondsUntilNextAttempt = secondsUntilNextAttempt,
                houseId = houseId,
                flat = flat,
            ) as T
    }

    private companion object {
        const val NUM_ATTEMPTS_TO_SHOW_WARNING = 1
    }
}
