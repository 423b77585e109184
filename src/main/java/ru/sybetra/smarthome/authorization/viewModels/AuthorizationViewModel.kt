/*
 * Drives the sign-in screen: it holds one immutable screen state in a StateFlow and sends one-off
 * navigation and failure signals through a buffered channel. The UI writes fields through the
 * setters, calls validate(), and after a ValidationSucceeded event calls one of the three request
 * methods. Each request method marks the state as loading, then awaits a callback-based
 * UserManager call that has been wrapped as a suspending Result. It then either emits a success
 * event or maps the failure to an event or an alert in the state. A successful login also sets up
 * the camera and access managers, and may start the BLE scanner service.
 */
package ru.sybetra.smarthome.authorization.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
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
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import org.json.JSONObject
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.Models.auth.CallRequest
import ru.sybetra.authmodule.Models.auth.SMSrequest
import ru.sybetra.authmodule.ResponseWrapper
import ru.sybetra.authmodule.Status
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.authorization.AuthorizationEvent
import ru.sybetra.smarthome.authorization.AuthorizationException
import ru.sybetra.smarthome.authorization.AuthorizationType
import ru.sybetra.smarthome.authorization.AuthorizationValidationErrorType
import ru.sybetra.smarthome.authorization.model.AuthorizationFragmentArguments
import ru.sybetra.smarthome.authorization.model.AuthorizationScreenState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Seeds its state from the fragment arguments; only the first phone prefix is kept, or null when
 * the list is null or empty.
 */
class AuthorizationViewModel(authFragmentArg: AuthorizationFragmentArguments) : ViewModel() {

    /**
     * Every change goes through update, which applies copy atomically, so concurrent coroutines
     * never overwrite each other's fields.
     */
    private val _state = MutableStateFlow(
        AuthorizationScreenState(
            authType = authFragmentArg.authType,
            phoneAuthType = authFragmentArg.phoneAuthType,
            phonePrefix = authFragmentArg.phonePrefixes?.firstOrNull(),
            canChangeAuthType = authFragmentArg.canChangeAuthType,
            countryId = authFragmentArg.countryId,
        )
    )
    val state: StateFlow<AuthorizationScreenState> = _state.asStateFlow()

    /**
     * Carries one-shot events. With receiveAsFlow each event reaches only one collector and is not
     * replayed. BUFFERED means send suspends only when the buffer is full.
     */
    private val _eventChannel = Channel<AuthorizationEvent>(Channel.BUFFERED)
    val events: Flow<AuthorizationEvent> = _eventChannel.receiveAsFlow()

    /**
     * Sent as the application identifier with both phone-based requests.
     */
    private val appId = "ru.sybetra.smarthome"

    init {
        // Starts when the view model is created, so isForgotPasswordActive stays at its initial
        // value until the fetch finishes.
        loadRemoteConfig()
    }

    fun authorizationByLogin() {
        // Login and password are read before launching, so later edits in the UI do not change a
        // request that is already running.
        val login = state.value.login.toString()
        val password = state.value.password.toString()

        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            authorizationByLoginRemotely(login, password)
                .onSuccess { userModel ->
                    _state.update { it.copy(isLoading = false) }
                    // The manager setup runs only when a provider with a non-null cams_server is
                    // found. LoginAuthorized is sent either way, and isLoading has already been
                    // cleared.
                    UserManager.get()?.getProviderById(userModel.providerId)
                        ?.let { provider ->
                            provider.cams_server?.let {
                                // create must come before UcamsManager.get(), which is then used
                                // to authenticate with the access token of the new session.
                                UcamsManager.create(
                                    BaseApp.instance,
                                    it
                                )
                                withContext(Dispatchers.IO) {
                                    UcamsManager.get().withUser()
                                        .authByTokenBlockingNoResult(userModel.tokenAccess)
                                }
                                // The access manager is cleared before the current login is
                                // stored, so the stored login is written after clear().
                                SkudManager.get().clear()
                                SkudManager.get().setCurrentUserLoginInSP(login)
                                startBleScannerServiceIfNeeded(login)
                            }
                        }
                    _eventChannel.send(AuthorizationEvent.LoginAuthorized)
                }
                .onFailure { error ->
                    when (error) {
                        is AuthorizationException.NetworkErrorException -> {
                            _eventChannel.send(AuthorizationEvent.NetworkFailure)
                        }

                        is AuthorizationException.ServerErrorException -> {
                            _eventChannel.send(AuthorizationEvent.ServerFailure)
                        }

                        is AuthorizationException -> {
                            _state.update {
                                it.copy(
                                    errorType = AuthorizationValidationErrorType.GeneralErrorLogin,
                                    showErrorAlert = true
                                )
                            }
                        }

                        else -> {
                            _state.update {
                                it.copy(
                                    errorType = AuthorizationValidationErrorType.BadRequest,
                                    errorText = error.message,
                                    showErrorAlert = true
                                )
                            }
                        }
                    }
                    // Runs after every failure branch, so loading is cleared whether the outcome
                    // was an event or an alert.
                    _state.update { it.copy(isLoading = false) }
                }
        }
    }

    fun authPhoneRequest() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            // The full number is the prefix followed by the digits kept by setPhoneNumber.
            val phone = "${state.value.phonePrefix.orEmpty()}${state.value.phoneNumber}"
            // Falls back to region 1 when countryId is null. The same fallback is used in
            // authSMSRequest.
            val regionId = state.value.countryId ?: 1
            authPhoneRequestRemotely(phone, regionId)
                .onSuccess { request ->
                    _state.update { it.copy(isLoading = false) }
                    _eventChannel.send(AuthorizationEvent.PhoneAuthorized(request, phone))
                }
                .onFailure { error ->
                    when (error) {
                        is AuthorizationException.NetworkErrorException -> {
                            _eventChannel.send(AuthorizationEvent.NetworkFailure)
                        }

                        is AuthorizationException.ServerErrorException -> {
                            _eventChannel.send(AuthorizationEvent.ServerFailure)
                        }

                        else -> {
                            setErrorAlertVisibility(true)
                            _state.update {
                                it.copy(
                                    errorType = AuthorizationValidationErrorType.GeneralErrorPhone
                                )
                            }
                        }
                    }
                    _state.update { it.copy(isLoading = false) }
                }
        }
    }

    fun authSMSRequest() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val phone = "${state.value.phonePrefix.orEmpty()}${state.value.phoneNumber}"
            val regionId = state.value.countryId ?: 1
            authSMSRequestRemotely(phone, regionId)
                .onSuccess { request ->
                    _state.update { it.copy(isLoading = false) }
                    // The SMS request and the phone string are passed on, so the next screen can
                    // use them.
                    _eventChannel.send(AuthorizationEvent.SmsAuthorized(request, phone))
                }
                .onFailure { error ->
                    when (error) {
                        is AuthorizationException.NetworkErrorException -> {
                            _eventChannel.send(AuthorizationEvent.NetworkFailure)
                        }

                        is AuthorizationException.ServerErrorException -> {
                            _eventChannel.send(AuthorizationEvent.ServerFailure)
                        }

                        is AuthorizationException -> {
                            _state.update {
                                it.copy(
                                    errorType = AuthorizationValidationErrorType.GeneralErrorLogin,
                                    showErrorAlert = true
                                )
                            }
                        }

                        else -> {
                            _state.update {
                                it.copy(
                                    errorType = AuthorizationValidationErrorType.BadRequest,
                                    errorText = error.message,
                                    showErrorAlert = true
                                )
                            }
                        }
                    }
                    _state.update { it.copy(isLoading = false) }
                }
        }
    }

    fun toggleAuthorizationType() {
        _state.update {
            // Only PHONE switches to LOGIN. Every other type, LOGIN included, switches to PHONE.
            val newAuthType = when (it.authType) {
                AuthorizationType.PHONE -> AuthorizationType.LOGIN
                else -> AuthorizationType.PHONE
            }
            it.copy(authType = newAuthType)
        }
    }

    fun togglePasswordVisibility() {
        _state.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }
    }

    fun setErrorAlertVisibility(show: Boolean) {
        _state.update { it.copy(showErrorAlert = show) }
    }

    fun setForgotAlertVisibility(show: Boolean) {
        _state.update { it.copy(showForgotPasswordAlert = show) }
    }

    fun setPhoneNumber(number: String) {
        // Keeps digits only, then cuts to 10. For example, "+7 (912) 345-67-89" gives
        // "79123456789", which is cut to "7912345678". The prefix is stored separately and is not
        // counted.
        val newPhoneNumber = number.filter { it.isDigit() }.take(MAX_LENGTH_PHONE_NUMBER)
        _state.update { it.copy(phoneNumber = newPhoneNumber) }
    }

    fun setLogin(login: String) {
        // Trimming means a field holding only spaces is stored as empty, so validation reports it
        // as empty.
        _state.update { it.copy(login = login.trim()) }
    }

    fun setPassword(password: String) {
        _state.update { it.copy(password = password.trim()) }
    }

    fun validate() {
        viewModelScope.launch {
            // The checks read the current state. Types other than PHONE and LOGIN always pass as
            // None.
            val error = when (state.value.authType) {
                AuthorizationType.PHONE -> validatePhoneFields()
                AuthorizationType.LOGIN -> validateLoginFields()
                else -> AuthorizationValidationErrorType.None
            }

            handleValidationResult(error)
        }
    }

    private fun loadRemoteConfig() {
        viewModelScope.launch {
            // Any failure gives false: a failed fetch, a value that is not JSON, or a missing
            // isActive field.
            val isForgotPasswordActive =
                runCatching {
                    val remoteConfig = Firebase.remoteConfig
                    // The fetched values must be activated before getString reads them, which is
                    // why the read waits on the task.
                    remoteConfig.fetchAndActivate().await()
                    val jsonString = remoteConfig.getString(KEY_FORGOT_PASSWORD_BUTTON)
                    JSONObject(jsonString).getBoolean(IS_ACTIVE)
                }.getOrNull() ?: false
            _state.update { it.copy(isForgotPasswordButtonVisible = isForgotPasswordActive) }
        }
    }

    private fun validatePhoneFields(): AuthorizationValidationErrorType {
        val phone = state.value.phoneNumber
        // A null number and an empty one are both treated as invalid. The content is checked only
        // for being non-empty; its length is not checked here.
        val isPhoneValid = phone?.isNotEmpty() == true
        return when {
            !isPhoneValid -> AuthorizationValidationErrorType.PhoneEmptyOrInvalid
            else -> AuthorizationValidationErrorType.None
        }
    }

    private fun validateLoginFields(): AuthorizationValidationErrorType {
        val login = state.value.login
        val password = state.value.password
        return when {
            // Both fields are checked together first so that this combined error wins. For
            // example, login "a" with an empty password gives PasswordEmpty, while two empty
            // fields give LoginAndPasswordEmpty.
            login.isNullOrEmpty() && password.isNullOrEmpty() ->
                AuthorizationValidationErrorType.LoginAndPasswordEmpty

            login.isNullOrEmpty() -> AuthorizationValidationErrorType.LoginEmpty
            password.isNullOrEmpty() -> AuthorizationValidationErrorType.PasswordEmpty
            else -> AuthorizationValidationErrorType.None
        }
    }

    private fun handleValidationResult(errorType: AuthorizationValidationErrorType) {
        viewModelScope.launch {
            // The alert is shown for every error other than None and hidden when validation
            // passes, in the same update as the error type.
            _state.update { it.copy(errorType = errorType, showErrorAlert = errorType != AuthorizationValidationErrorType.None) }

            if (errorType == AuthorizationValidationErrorType.None) {
                // The success event follows the auth type at the moment the event is sent. Other
                // types send nothing.
                when (state.value.authType) {
                    AuthorizationType.PHONE -> _eventChannel.send(AuthorizationEvent.PhoneValidationSucceeded)
                    AuthorizationType.LOGIN -> _eventChannel.send(AuthorizationEvent.LoginValidationSucceeded)
                    else -> {}
                }
            }
        }
    }

    private suspend fun authPhoneRequestRemotely(phone: String, regionId: Int): Result<CallRequest> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                UserManager.get()?.authByPhoneV4(
                    phone,
                    appId,
                    regionId,
                    object : ResponseWrapper {
                        override fun onResponse(
                            status: Status,
                            data: Any?,
                            msg: String?,
                            code: Int
                        ) {
                            when (status) {
                                // LOADING does not resume the continuation, so the coroutine keeps
                                // waiting for SUCCESS or ERROR, which resume it exactly once.
                                Status.LOADING -> {}
                                Status.SUCCESS -> continuation.resume(Result.success(data as CallRequest))
                                Status.ERROR -> {
                                    // Code 700 is reported for connection failures
                                    val error = when {
                                        code == 700 -> AuthorizationException.NetworkErrorException()
                                        code >= 500 -> AuthorizationException.ServerErrorException()
                                        else -> AuthorizationException.AuthorizationFailedException()
                                    }
                                    continuation.resume(Result.failure(error))
                                }
                            }
                        }
                    }
                )
            }
        }

    private suspend fun authSMSRequestRemotely(
        phone: String,
        regionId: Int,
    ): Result<SMSrequest> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                UserManager.get()?.authSMSRequest(
                    phone,
                    appId,
                    regionId,
                    object : ResponseWrapper {
                        override fun onResponse(
                            status: Status,
                            data: Any?,
                            msg: String?,
                            code: Int
                        ) {
                            when (status) {
                                Status.LOADING -> {}
                                Status.SUCCESS -> continuation.resume(Result.success(data as SMSrequest))
                                Status.ERROR -> {
                                    val error = when {
                                        code == 700 -> AuthorizationException.NetworkErrorException()
                                        code >= 500 -> AuthorizationException.ServerErrorException()
                                        // Only this request treats 400 specially, wrapping the
                                        // server message in a plain Exception so that the caller
                                        // shows it to the user.
                                        code == 400 -> Exception(msg.toString())
                                        else -> AuthorizationException.AuthorizationFailedException()
                                    }
                                    continuation.resume(Result.failure(error))
                                }
                            }
                        }
                    }
                )
            }
        }

    private suspend fun authorizationByLoginRemotely(
        login: String,
        password: String,
    ): Result<UserModel> =
        withContext(Dispatchers.IO) {
            // Wraps the two-method login callback the same way: OnSuccess and OnFail each resume
            // once with a Result.
            suspendCancellableCoroutine { continuation ->
                UserManager.get()?.authorizeByLoginPassword(
                    login,
                    password,
                    object : Callback.UserAuthResult {
                        override fun OnSuccess(user: UserModel) {
                            continuation.resume(Result.success(user))
                        }

                        override fun OnFail(code: Int, cause: String) {
                            // Uses the same code mapping as the phone request. The cause text is
                            // not passed on, so the UI shows only the general login error.
                            val error = when {
                                code == 700 -> AuthorizationException.NetworkErrorException()
                                code >= 500 -> AuthorizationException.ServerErrorException()
                                else -> AuthorizationException.AuthorizationFailedException()
                            }
                            continuation.resume(Result.failure(error))
                        }
                    }
                )
            }
        }

    private fun startBleScannerServiceIfNeeded(login: String) {
        // Runs in its own coroutine, so starting the scanner does not delay the LoginAuthorized
        // event sent just after it.
        viewModelScope.launch {
            BleScannerService.startIfAvailable(BaseApp.instance, login)
        }
    }

    companion object {
        /**
         * The remote config key holds a JSON object, and its isActive field controls whether the
         * forgot-password button is shown.
         */
        private const val KEY_FORGOT_PASSWORD_BUTTON = "forgotPasswordButton"
        private const val IS_ACTIVE = "isActive"
        /**
         * Counts digits only; the phone prefix is not included.
         */
        private const val MAX_LENGTH_PHONE_NUMBER = 10
    }
}
