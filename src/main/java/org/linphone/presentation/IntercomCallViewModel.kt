/*
 * Drives an intercom call screen by turning user intents and telephony core callbacks into one
 * immutable screen state, exposed as a StateFlow, plus one-shot events sent through a channel.
 * Core call-state changes become Answered or Ended statuses. Answered starts a duration timer,
 * forces the speaker and may ask for microphone permission. Ended terminates the call and emits
 * CallFinished once any running door opening has completed. The app-wide stream URL state is
 * mirrored into the player fields. Door opening bridges a callback-based opener into a coroutine
 * on the IO dispatcher.
 */
package org.linphone.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.linphone.LinphoneApplication
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.conference
import org.linphone.core.currentIntercomAddress
import org.linphone.presentation.mvi.CallUiStatus
import org.linphone.presentation.mvi.DoorStatus
import org.linphone.presentation.mvi.IntercomCallScreenEvent
import org.linphone.presentation.mvi.IntercomCallScreenIntent
import org.linphone.presentation.mvi.IntercomCallScreenState
import org.linphone.presentation.mvi.MicrophonePermissionStatus
import org.linphone.presentation.mvi.PlayerStatus
import org.linphone.presentation.mvi.StreamUrlState
import org.linphone.utils.AudioRouteUtils

import ru.sybetra.skudmodule.Helpers.Utils

/**
 * The constructor arguments only seed the initial state; later changes arrive through intents.
 */
class IntercomCallViewModel(
    microphonePermissionStatus: MicrophonePermissionStatus,
    isVideoPreviewEnabled: Boolean,
) : ViewModel() {

    private companion object {
        /**
         * After a successful door opening, the status stays OPEN for this long before it returns
         * to CLOSED.
         */
        const val OPEN_DOOR_COOLDOWN_MILLIS = 3000L
        /**
         * Each volume key press moves playback gain by this many decibels, then the result is
         * clamped to the range below.
         */
        const val VOLUME_STEP_DB = 0.4f
        const val MAX_PLAYBACK_VOLUME_GAIN = 4f
        const val MIN_PLAYBACK_VOLUME_GAIN = -4f
        /**
         * Applied once in init to whatever call is current when the view model is created.
         */
        const val MAX_MIC_VOLUME_GAIN = 1f
    }

    /**
     * Read again on every access, so each use sees the current core; when it is null, every core
     * call below becomes a silent no-op.
     */
    private val core: Core? get() = LinphoneApplication.coreContextSafe?.core

    private var callTimerJob: Job? = null
    private var doorOpeningJob: Job? = null

    /**
     * The initial snapshot is taken from the core at construction; if the call is already
     * StreamsRunning, for example when the screen is recreated mid-call, hasAnsweredCall starts
     * true.
     */
    private val _state = MutableStateFlow(
        IntercomCallScreenState(
            address = core?.currentIntercomAddress.orEmpty(),
            isSpeakerOn = AudioRouteUtils.isSpeakerAudioRouteCurrentlyUsed(),
            hasAnsweredCall = core?.currentCall?.state == Call.State.StreamsRunning,
            streamUrl = LinphoneApplication.currentStreamUrlState.value.urlOrNull(),
            isVideoPreviewEnabled = isVideoPreviewEnabled,
            playerStatus = LinphoneApplication.currentStreamUrlState.value.toLocalPlayerStatus(),
            microphonePermissionStatus = microphonePermissionStatus,
        ),
    )
    val state: StateFlow<IntercomCallScreenState> = _state.asStateFlow()

    /**
     * The buffered channel lets sends from launched coroutines usually complete without waiting;
     * receiveAsFlow hands each event to a single collector only.
     */
    private val _events = Channel<IntercomCallScreenEvent>(Channel.BUFFERED)
    val events: Flow<IntercomCallScreenEvent> = _events.receiveAsFlow()

    /**
     * The flow is cold: the listener is registered only while the flow is collected, and
     * awaitClose removes it when collection stops.
     */
    private val callUiStatus = callbackFlow {
        val listener = object : CoreListenerStub() {
            override fun onCallStateChanged(
                core: Core,
                call: Call,
                state: Call.State?,
                message: String,
            ) {
                // Only StreamsRunning and the terminal states are reported; every other call state
                // is ignored.
                when (state) {
                    Call.State.StreamsRunning -> trySend(CallUiStatus.Answered)
                    Call.State.End,
                    Call.State.Error,
                    Call.State.Released,
                    -> {
                        trySend(CallUiStatus.Ended)
                        // Closing after Ended completes the flow, so awaitClose runs and the
                        // listener is removed; later call-state changes are not observed.
                        channel.close()
                    }

                    else -> Unit
                }
            }
        }
        // If the core is null at this point, no listener is added and the flow stays open without
        // emitting anything.
        core?.addListener(listener)
        awaitClose { core?.removeListener(listener) }
    }

    /**
     * Both observers start before the already-answered check. If StreamsRunning is reported again
     * later, the guard in startCallTimer prevents a second timer.
     */
    init {
        observeCallUiStatus()
        observeStreamUrl()
        core?.currentCall?.microphoneVolumeGain = MAX_MIC_VOLUME_GAIN

        if (state.value.hasAnsweredCall) {
            startAnsweredCall()
        }
    }

    fun onIntent(intent: IntercomCallScreenIntent) {
        when (intent) {
            IntercomCallScreenIntent.Answer -> answer()
            IntercomCallScreenIntent.Decline -> decline(isRequestedByUser = true)
            IntercomCallScreenIntent.VolumeUp -> changeVolume(true)
            IntercomCallScreenIntent.VolumeDown -> changeVolume(false)
            IntercomCallScreenIntent.ToggleSpeaker -> toggleSpeaker()
            IntercomCallScreenIntent.SwitchAspectRatio -> switchAspectRatio()
            IntercomCallScreenIntent.OpenDoor -> openDoor()
            is IntercomCallScreenIntent.MicrophonePermissionResult -> {
                handleNewMicrophonePermissionStatus(intent.newMicrophonePermissionStatus)
            }

            is IntercomCallScreenIntent.MicrophoneWarning -> {
                handleMicrophoneWarning(intent.toConfirm)
            }

            is IntercomCallScreenIntent.PlayerChangedStatusLocally -> {
                handleNewPlayerStatus(intent.newPlayerStatus)
            }
        }
    }

    /**
     * Can run both from init and on Answered; only the timer is guarded against repeats, so
     * speaker routing and the permission check run every time.
     */
    private fun startAnsweredCall() {
        startCallTimer()
        forceSpeaker()
        requestMicrophonePermission(isRequestedByUser = false)
    }

    private fun observeStreamUrl() {
        LinphoneApplication.currentStreamUrlState
            .onEach { streamUrlState ->
                _state.update {
                    it.copy(
                        streamUrl = streamUrlState.urlOrNull(),
                        playerStatus = streamUrlState.toLocalPlayerStatus(),
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * distinctUntilChanged drops a repeated Answered, so re-entering StreamsRunning does not
     * restart the answered flow.
     */
    private fun observeCallUiStatus() {
        callUiStatus
            .distinctUntilChanged()
            .onEach { status ->
                when (status) {
                    CallUiStatus.Answered -> {
                        _state.update { it.copy(hasAnsweredCall = true) }
                        startAnsweredCall()
                    }

                    CallUiStatus.Ended -> {
                        decline(isRequestedByUser = false)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * An Error state shows NO_STREAM; any other state resets the player to IDLE, so every new
     * stream URL state clears earlier local player statuses.
     */
    private fun StreamUrlState.toLocalPlayerStatus(): PlayerStatus {
        return if (this is StreamUrlState.Error) {
            PlayerStatus.NO_STREAM
        } else {
            PlayerStatus.IDLE
        }
    }

    /**
     * The loop stops once no calls are active; the duration falls back to 0 when there is no
     * current call, and updates arrive about once per second.
     */
    private fun startCallTimer() {
        val currentJob = callTimerJob
        if (currentJob?.isActive == true) return

        callTimerJob = viewModelScope.launch {
            while (LinphoneApplication.hasActiveCalls()) {
                val duration = core?.currentCall?.duration ?: 0
                _state.update { it.copy(durationInSeconds = duration.toLong()) }
                delay(1.seconds)
            }
        }
    }

    private fun handleNewMicrophonePermissionStatus(status: MicrophonePermissionStatus) {
        _state.update { it.copy(microphonePermissionStatus = status) }

        val isSpeakerUsed = AudioRouteUtils.isSpeakerAudioRouteCurrentlyUsed()
        // Only a grant triggers the re-route; a denial just records the status.
        if (status == MicrophonePermissionStatus.GRANTED) {
            // Route to the other output first, then switch back to the current one
            routeAudioAccordingly(!isSpeakerUsed)
            routeAudioAccordingly(isSpeakerUsed)
        }
    }

    private fun handleNewPlayerStatus(status: PlayerStatus) {
        // NO_STREAM cannot be overwritten by the local player; only a new stream URL state from
        // observeStreamUrl can clear it.
        if (_state.value.playerStatus == PlayerStatus.NO_STREAM) return
        _state.update { it.copy(playerStatus = status) }
    }

    private fun requestMicrophonePermission(isRequestedByUser: Boolean) {
        // An automatic request is made only while the status is UNKNOWN; a request made by the
        // user is always sent, even after a denial.
        val shouldRequestPermission = isRequestedByUser ||
            state.value.microphonePermissionStatus == MicrophonePermissionStatus.UNKNOWN
        if (!shouldRequestPermission) return

        viewModelScope.launch {
            _events.send(IntercomCallScreenEvent.RequestMicrophonePermission)
        }
    }

    private fun toggleSpeaker() {
        // The state stores the route that is actually in use afterwards, not the requested one, in
        // case switching did not take effect.
        routeAudioAccordingly(!state.value.isSpeakerOn)
        val isSpeakerAudioRoute = AudioRouteUtils.isSpeakerAudioRouteCurrentlyUsed()
        _state.update { it.copy(isSpeakerOn = isSpeakerAudioRoute) }
    }

    private fun forceSpeaker() {
        routeAudioAccordingly(true)
        _state.update { it.copy(isSpeakerOn = AudioRouteUtils.isSpeakerAudioRouteCurrentlyUsed()) }
    }

    private fun routeAudioAccordingly(shouldTurnSpeakerOn: Boolean) {
        // The speaker comes first when asked for; otherwise a headset is preferred over the
        // earpiece when one is available.
        when {
            shouldTurnSpeakerOn -> AudioRouteUtils.routeAudioToSpeaker()
            AudioRouteUtils.isHeadsetAudioRouteAvailable() -> AudioRouteUtils.routeAudioToHeadset()
            else -> AudioRouteUtils.routeAudioToEarpiece()
        }
    }

    private fun handleMicrophoneWarning(toConfirm: Boolean) {
        if (toConfirm) {
            requestMicrophonePermission(isRequestedByUser = true)
        } else {
            // Declining the warning only hides it; the permission status is left unchanged.
            _state.update { it.copy(canShowMicrophoneWarning = false) }
        }
    }

    private fun switchAspectRatio() {
        _state.update { it.copy(isNativeAspectRatio = !it.isNativeAspectRatio) }
    }

    private fun answer() {
        val call = core?.currentCall
        if (call != null) {
            LinphoneApplication.coreContextSafe?.answerCall(call)
        } else {
            Utils.printError("Cant't find any current call to answer")
        }
    }

    /**
     * Ends the current call if there is one, otherwise the conference if this device is in it,
     * otherwise every call; CallFinished is then sent in all three cases.
     */
    private fun decline(isRequestedByUser: Boolean) {
        val core = this.core
        when {
            core?.currentCall != null -> core.currentCall?.terminate()
            core?.conference?.isIn == true -> core.conference?.terminate()
            else -> core?.terminateAllCalls()
        }

        viewModelScope.launch {
            // When declined programmatically, wait for a running door opening to finish first
            if (!isRequestedByUser && doorOpeningJob?.isActive == true) {
                doorOpeningJob?.join()
            }
            _events.send(IntercomCallScreenEvent.CallFinished)
        }
    }

    private fun changeVolume(toIncrease: Boolean) {
        if (!LinphoneApplication.hasActiveCalls()) return
        val core = this.core ?: return

        // Before answering, the volume keys only silence the ringing and leave the gain unchanged.
        if (!state.value.hasAnsweredCall) {
            core.stopRinging()
        } else {
            // Example: at 3.8 dB, VolumeUp gives 4.2, clamped to 4.0; at -3.9, VolumeDown gives
            // -4.3, clamped to -4.0.
            val gainDb = if (toIncrease) VOLUME_STEP_DB else -VOLUME_STEP_DB
            val newPlaybackVolume = core.playbackGainDb + gainDb
            core.playbackGainDb = newPlaybackVolume.coerceIn(
                MIN_PLAYBACK_VOLUME_GAIN,
                MAX_PLAYBACK_VOLUME_GAIN,
            )
        }
    }

    private fun openDoor() {
        // Each tap launches a new job and the field then points at the newest one, which is the
        // job decline waits for.
        doorOpeningJob = viewModelScope.launch {
            _state.update { it.copy(doorStatus = DoorStatus.SENDING_REQUEST) }

            val result = openDoorRemotely()

            // A failure skips the cooldown and goes straight from SENDING_REQUEST to CLOSED.
            if (result.isSuccess) {
                _state.update { it.copy(doorStatus = DoorStatus.OPEN) }
                delay(OPEN_DOOR_COOLDOWN_MILLIS)
            }
            _state.update { it.copy(doorStatus = DoorStatus.CLOSED) }
        }
    }

    /**
     * Turns the success and error callbacks into a Result; a missing opener fails immediately, and
     * the error arguments are discarded.
     */
    private suspend fun openDoorRemotely(): Result<Unit> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            val doorOpener = LinphoneApplication.coreContextSafe?.doorOpener
            if (doorOpener == null) {
                cont.resume(Result.failure(Exception()))
                return@suspendCancellableCoroutine
            }
            doorOpener.openDoor(
                { cont.resume(Result.success(Unit)) },
                { _, _ -> cont.resume(Result.failure(Exception())) },
            )
        }
    }

    /**
     * A permission that was not already granted maps to UNKNOWN rather than a denial, so answering
     * the call triggers an automatic permission request.
     */
    class Factory(
        private val isMicrophonePermissionGranted: Boolean,
        private val isVideoPreviewEnabled: Boolean,
    ) : ViewModelProvider.Factory {
        /**
         * Always builds this view model, whatever modelClass is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            IntercomCallViewModel(
                microphonePermissionStatus = if (isMicrophonePermissionGranted) {
                    MicrophonePermissionStatus.GRANTED
                } else {
                    MicrophonePermissionStatus.UNKNOWN
                },
                isVideoPreviewEnabled = isVideoPreviewEnabled,
            ) as T
    }
}
