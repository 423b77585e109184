/*
 * Drives a call-based phone authorization screen. A countdown starts on creation, and screen
 * intents become one-shot navigation events. checkCallStatus runs the remote check for the request
 * id. A successful check either publishes several contracts for the user to choose from or goes
 * straight to authPhoneApply with the single contract, which finishes login and emits
 * PhoneAuthorized. Screen state, the timer value and the contract list are exposed as read-only
 * StateFlows backed by private mutable ones, and the two remote calls wrap callback APIs in
 * suspending functions that resume once with a Result.
 */
package ru.sybetra.smarthome.authorization.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import kotlin.coroutines.resume

import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.auth.AuthContract
import ru.sybetra.authmodule.Models.auth.AuthContracts
import ru.sybetra.authmodule.ResponseWrapper
import ru.sybetra.authmodule.Status
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.authorization.AuthorizationException
import ru.sybetra.smarthome.authorization.CallUiState
import ru.sybetra.smarthome.authorization.PhoneAuthorizationEvent
import ru.sybetra.smarthome.authorization.PhoneAuthorizationIntent
import ru.sybetra.smarthome.authorization.model.PhoneAuthorizationScreenState
import ru.sybetra.smarthome.push.PushUtils
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService

/**
 * reqId identifies the pending authorization request for both remote calls, and timeout is the
 * countdown length in seconds as well as the timer's starting value.
 */
class PhoneAuthorizationViewModel(
    private val reqId: String,
    private val timeout: Int,
) : ViewModel() {

    private val _state = MutableStateFlow(PhoneAuthorizationScreenState())
    val state = _state.asStateFlow()

    /**
     * Events are one-shot: receiveAsFlow hands each event to a single collector once, and the
     * buffer holds events sent while no collector is active; trySend returns a failed result
     * instead of suspending when the buffer is full.
     */
    private val _eventChannel = Channel<PhoneAuthorizationEvent>(Channel.BUFFERED)
    val events = _eventChannel.receiveAsFlow()

    private val _callTimerSeconds = MutableStateFlow(timeout)
    val callTimerSeconds = _callTimerSeconds.asStateFlow()

    private val _contracts = MutableStateFlow<List<AuthContract>>(listOf())
    val contracts = _contracts.asStateFlow()

    private var callTimerJob: Job? = null

    /**
     * The countdown starts as soon as the view model is created, without waiting for any intent.
     */
    init {
        startTimer()
    }

    fun onIntent(intent: PhoneAuthorizationIntent) {
        when (intent) {
            is PhoneAuthorizationIntent.OnCallClick -> {
                // The state goes back to WAITING_CALL before the dialer opens, so a later
                // checkCallStatus is allowed to run.
                resetCall()
                _eventChannel.trySend(PhoneAuthorizationEvent.OpenPhoneDialer)
            }

            is PhoneAuthorizationIntent.NavigateBack -> {
                _eventChannel.trySend(PhoneAuthorizationEvent.NavigateBack)
            }

            is PhoneAuthorizationIntent.CloseErrorAlert -> {
                toggleErrorAlertVisibility(false)
                _eventChannel.trySend(PhoneAuthorizationEvent.NavigateBack)
            }
        }
    }

    fun checkCallStatus() {
        // Checks run only while a call is awaited; once the state is SELECTING_CONTRACT or DONE,
        // further calls do nothing.
        if (_state.value.uiState != CallUiState.WAITING_CALL) return

        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val result = checkCallStatusRemotely()
            result.onSuccess { authContracts ->
                _state.update { it.copy(isLoading = false) }
                // Example: three contracts lead to contract selection, one contract applies its
                // own id directly, and an empty list applies DEFAULT_CONTRACT_ID.
                if (authContracts.contracts.size > 1) {
                    _state.update { it.copy(uiState = CallUiState.SELECTING_CONTRACT) }
                    // The list is published before the navigation event, so the selection screen
                    // finds it already filled.
                    _contracts.value = authContracts.contracts
                    _eventChannel.send(PhoneAuthorizationEvent.NavigateToContractSelection)
                } else {
                    _state.update { it.copy(uiState = CallUiState.DONE) }
                    val contractId = authContracts.contracts.firstOrNull()?.id ?: DEFAULT_CONTRACT_ID
                    authPhoneApply(contractId)
                }
            }.onFailure { failure ->
                // A pending call is not an error: the user may still be dialing
                if (failure !is AuthorizationException.CallAuthorizationPendingException) {
                    _state.update { it.copy(uiState = CallUiState.DONE) }
                    toggleErrorAlertVisibility(true)
                }
                // isLoading is cleared on every failure, while a pending call leaves uiState at
                // WAITING_CALL so the next checkCallStatus tries again.
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Also reached from outside with the contract the user picked; it does not check uiState, so
     * each call starts a new apply request.
     */
    fun authPhoneApply(contractId: Int) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val result = authPhoneApplyRemotely(contractId)
            result.onSuccess { login ->
                _state.update { it.copy(isLoading = false) }
                // The post-login steps are started before PhoneAuthorized is sent, so the stored
                // login is set when the screen reacts to the event.
                PushUtils.registerDevice(BaseApp.instance)
                SkudManager.get().setCurrentUserLoginInSP(login)
                startBleScannerServiceIfNeeded(login)
                _eventChannel.send(PhoneAuthorizationEvent.PhoneAuthorized)
            }.onFailure {
                _state.update { it.copy(isLoading = false) }
                toggleErrorAlertVisibility(true)
            }
        }
    }

    private suspend fun checkCallStatusRemotely() = withContext(Dispatchers.IO) {
        // The callback completes the suspended call once, on SUCCESS or ERROR; a LOADING status
        // leaves the coroutine waiting.
        suspendCancellableCoroutine<Result<AuthContracts>> { continuation ->
            UserManager.get()?.authByPhoneV4Check(reqId, object : ResponseWrapper {
                override fun onResponse(status: Status, data: Any?, message: String?, code: Int) {
                    when (status) {
                        Status.LOADING -> { }
                        Status.SUCCESS -> {
                            // The success payload is cast to AuthContracts, so any other payload
                            // type throws a ClassCastException inside the callback.
                            continuation.resume(Result.success(data as AuthContracts))
                        }
                        Status.ERROR -> {
                            // 306: the call has not been received yet
                            val exception = if (code == 306) {
                                AuthorizationException.CallAuthorizationPendingException()
                            } else {
                                AuthorizationException.AuthorizationFailedException()
                            }
                            continuation.resume(Result.failure(exception))
                        }
                    }
                }
            })
        }
    }

    private suspend fun authPhoneApplyRemotely(contractId: Int) =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Result<String>> { continuation ->
                UserManager.get()?.authByPhoneV4Apply(reqId, contractId, object : Callback.CallbackAuth {
                    override fun OnSuccess(login: String) {
                        continuation.resume(Result.success(login))
                    }

                    override fun OnFail(code: Int, cause: String?) {
                        continuation.resume(Result.failure(
                            AuthorizationException.AuthorizationFailedException())
                        )
                    }
                })
            }
        }

    private fun startBleScannerServiceIfNeeded(login: String) {
        viewModelScope.launch {
            // The scanner is started in its own coroutine in viewModelScope, so it is cancelled
            // together with the view model.
            BleScannerService.startIfAvailable(BaseApp.instance, login)
        }
    }

    /**
     * Shown on failures and when the timer runs out; CloseErrorAlert hides it again.
     */
    fun toggleErrorAlertVisibility(visible: Boolean) {
        _state.update { currentState ->
            currentState.copy(
                showErrorAlert = visible
            )
        }
    }

    fun resetCall() {
        _state.update { currentState ->
            currentState.copy(
                isLoading = false,
                uiState = CallUiState.WAITING_CALL,
            )
        }
    }

    private fun startTimer() {
        // Cancelling any earlier job keeps a single countdown writing _callTimerSeconds.
        callTimerJob?.cancel()
        callTimerJob = viewModelScope.launch {
            // Counts down from timeout to 0, one step per second
            repeat(timeout + 1) { step ->
                _callTimerSeconds.value = timeout - step
                delay(1000L)
            }
            // Reached only after the full countdown; the job ends earlier only when viewModelScope
            // is cancelled or another startTimer replaces it.
            toggleErrorAlertVisibility(true)
        }
    }

    companion object {
        /**
         * Applied when a successful check returns no contracts.
         */
        private const val DEFAULT_CONTRACT_ID = 0
    }
}
