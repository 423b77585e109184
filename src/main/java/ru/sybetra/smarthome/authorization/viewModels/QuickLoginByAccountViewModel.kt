/*
 * Drives the quick-login screen, which lists the accounts stored in UserManager and signs the user
 * in as one of them. UI state goes out as a StateFlow, and one-shot results such as navigation or
 * network and server failures go out as a channel-backed Flow. activateUser is the main path. It
 * marks the login as loading, checks it remotely, and on success activates the user, runs
 * BaseApp.checkAuth, stores the login for SkudManager, starts BLE scanning, applies the provider's
 * cameras server and theme, registers for push, and finally emits SuccessAuthorization. The remote
 * callbacks are turned into suspend functions that return Result, and the failures become either
 * events or dialog state.
 */
package ru.sybetra.smarthome.authorization.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.authorization.AuthorizationException
import ru.sybetra.smarthome.authorization.QuickLoginByAccountErrorType
import ru.sybetra.smarthome.authorization.QuickLoginByAccountEvent
import ru.sybetra.smarthome.authorization.model.QuickLoginByAccountScreenState
import ru.sybetra.smarthome.push.PushUtils
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService
import ru.sybetra.ucamsmodule.UcamsManager

class QuickLoginByAccountViewModel : ViewModel() {

    // region ========== State и Events ==========

    private val _state = MutableStateFlow(
        QuickLoginByAccountScreenState(accounts = getStoredAccounts())
    )
    /**
     * storedAccounts is read from UserManager when the ViewModel is constructed, and it is re-read
     * only after a remote removal succeeds.
     */
    val state: StateFlow<QuickLoginByAccountScreenState> = _state.asStateFlow()

    /**
     * The buffered channel lets send return without waiting for a collector until the buffer
     * fills. Because it is consumed with receiveAsFlow, each event reaches only one collector,
     * once.
     */
    private val _eventChannel = Channel<QuickLoginByAccountEvent>(Channel.BUFFERED)
    val events: Flow<QuickLoginByAccountEvent> = _eventChannel.receiveAsFlow()

    // endregion

    // region ========== Публичные методы ==========

    fun activateUser(login: String) {
        // A login found in loadingAccounts means an activation for it is already running, so a
        // repeated tap is ignored.
        if (_state.value.loadingAccounts.contains(login)) return

        // Without a UserManager nothing starts, and no loading indicator is shown.
        val userManager = UserManager.get() ?: return

        viewModelScope.launch {
            updateLoading(login, isLoading = true)

            // Проверяем на сервере
            val checkResult = checkUserRemotely(login)
            // On success the login is never removed from loadingAccounts, so further taps on it
            // stay ignored after the SuccessAuthorization event.
            if (checkResult.isSuccess) {

                // Активируем в UserManager
                userManager.activateUser(login)
                // Проверяем авторизацию
                withContext(Dispatchers.IO) { BaseApp.checkAuth() }

                // Сохраняем login и запускаем сервис БТ
                SkudManager.get()?.setCurrentUserLoginInSP(login)
                // This starts in its own coroutine and is not awaited, so provider setup goes on
                // right away.
                startBleScannerServiceIfNeeded(login)

                // Получаем настройки провайдера
                val provider = withContext(Dispatchers.IO) { userManager.getProviderByUser(login) }
                // With no provider, the cameras server and theme are left unchanged, and the event
                // carries whatever currentTheme was already set.
                provider?.let {
                    UcamsManager.create(BaseApp.instance, it.cams_server)
                    BaseApp.instance.setTheme(it.colorTheme)
                    BaseApp.instance.currentTheme = it.colorTheme
                }

                // Регистрируем устройство для пушей
                PushUtils.registerDevice(BaseApp.instance)

                // Переходим на главный экран
                _eventChannel.send(
                    QuickLoginByAccountEvent.SuccessAuthorization(BaseApp.instance.currentTheme)
                )
            } else {
                // Обработка ошибки
                when (checkResult.exceptionOrNull()) {
                    is AuthorizationException.NetworkErrorException -> {
                        // Network failures go out as an event rather than through the error dialog
                        // state.
                        _eventChannel.send(QuickLoginByAccountEvent.NetworkFailure)
                    }

                    is AuthorizationException.ServerErrorException -> {
                        // Server failures, meaning codes 500 and above other than 700, also go out
                        // as an event.
                        _eventChannel.send(QuickLoginByAccountEvent.ServerFailure)
                    }

                    is AuthorizationException.InvalidSignatureException,
                    is AuthorizationException.UnauthorizedException -> {
                        // The dialog is set first. removeUserFromList runs in its own coroutine,
                        // and if that removal fails, showErrorDialog replaces this errorType with
                        // RemoveUserFailed.
                        showErrorDialog(QuickLoginByAccountErrorType.InvalidSignature)
                        removeUserFromList(login)
                    }

                    else -> {
                        showErrorDialog(QuickLoginByAccountErrorType.AuthorizationFailed)
                    }
                }

                // The loading flag is cleared only on this failure path, after the event or dialog
                // has been issued.
                updateLoading(login, isLoading = false)
            }
        }
    }

    fun removeUserFromList(login: String) {
        viewModelScope.launch {
            // The callback's error code and message are dropped, so only success or failure
            // reaches this point.
            val result = removeUserFromListRemotely(login)

            if (result.isSuccess) {
                _state.update {
                    it.copy(accounts = getStoredAccounts())
                }
            }

            // isSuccess and isFailure are mutually exclusive, so exactly one of the two branches
            // runs for each removal.
            if (result.isFailure) {
                showErrorDialog(QuickLoginByAccountErrorType.RemoveUserFailed)
            }
        }
    }

    // endregion

    // region ========== Вспомогательные методы ==========

    fun getStoredAccounts(): List<UserModel> {
        val manager = UserManager.get()
        // A missing UserManager gives an empty list, so the screen shows no accounts.
        return manager?.storedUsers ?: emptyList()
    }

    /**
     * A swipe records the login both as swiped and as selected. The menu path below sets only the
     * selected login.
     */
    fun showDeleteDialogFromSwipe(login: String) {
        _state.update {
            it.copy(
                showDialogForDelete = true,
                swipedAccountLogin = login,
                login = login,
            )
        }
    }

    fun showDeleteDialogFromMenu(login: String) {
        _state.update {
            it.copy(showDialogForDelete = true, login = login)
        }
    }

    /**
     * All three fields are reset together, so no stale login carries over to the next dialog.
     */
    fun closeDeleteDialog() {
        _state.update {
            it.copy(
                showDialogForDelete = false,
                swipedAccountLogin = null,
                login = null,
            )
        }
    }

    fun showErrorDialog(type: QuickLoginByAccountErrorType) {
        _state.update {
            it.copy(showErrorDialog = true, errorType = type)
        }
    }

    fun closeErrorDialog() {
        _state.update {
            // errorType returns to None whenever the dialog closes, so the next showErrorDialog
            // always sets a new type.
            it.copy(showErrorDialog = false, errorType = QuickLoginByAccountErrorType.None)
        }
    }

    // endregion

    // region ========== Remote методы ==========

    private suspend fun checkUserRemotely(login: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                UserManager.get()?.checkUser(login, object : Callback.CallbackU {
                    override fun OnSuccess() {
                        continuation.resume(Result.success(Unit))
                    }

                    override fun OnFail(error_code: Int, error_msg: String?) {
                        // The order of the branches matters. Code 700 is tested before the >= 500
                        // branch, which would otherwise classify it as a server error. For
                        // example, 503 becomes ServerError, 400 with "Signature has expired."
                        // becomes InvalidSignature, 400 with any other message becomes
                        // AuthorizationFailed, and 401 becomes Unauthorized.
                        val exception = when {
                            error_code == 700 -> AuthorizationException.NetworkErrorException()

                            error_code >= 500 -> AuthorizationException.ServerErrorException()

                            error_code == 400 &&
                                    error_msg.orEmpty() in signatureErrors -> AuthorizationException.InvalidSignatureException()

                            error_code == 401 -> AuthorizationException.UnauthorizedException()

                            else -> AuthorizationException.AuthorizationFailedException()
                        }
                        continuation.resume(Result.failure(exception))
                    }
                })
            }
        }

    private suspend fun removeUserFromListRemotely(login: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                UserManager.get()?.removeStoredUser(login, object : Callback.CallbackU {
                    override fun OnSuccess() {
                        continuation.resume(Result.success(Unit))
                    }

                    override fun OnFail(error_code: Int, error_msg: String?) {
                        continuation.resume(Result.failure(Exception()))
                    }
                })
            }
        }

    // endregion

    // region ========== Вспомогательные методы ==========

    private fun updateLoading(login: String, isLoading: Boolean) {
        // The update is atomic, so concurrent activations for different logins do not overwrite
        // each other's loading entries.
        _state.update { state ->
            state.copy(
                loadingAccounts = if (isLoading) {
                    state.loadingAccounts + login
                } else {
                    state.loadingAccounts - login
                },
            )
        }
    }

    private fun startBleScannerServiceIfNeeded(login: String) {
        viewModelScope.launch {
            // Launching in viewModelScope ties this call to the ViewModel's lifetime, so clearing
            // the ViewModel cancels it if it suspends.
            BleScannerService.startIfAvailable(BaseApp.instance, login)
        }
    }

    // endregion

    companion object {
        /**
         * These strings must match the server's error message exactly. A null message becomes an
         * empty string through orEmpty, so it never matches.
         */
        private val signatureErrors = setOf(
            "Error decoding signature.",
            "Signature has expired.",
        )
    }
}
