/*
 * Redeems a scanned share token through SkudManager, either for intercom access or for hub access,
 * and reports progress as loading, success or error Events on two LiveData streams. When the
 * server answers with new tokens, an IO coroutine rewrites the active user's tokens and login from
 * the JWT "username" claim. It then re-stores and activates that user, removes the old stored
 * entry, reloads provider info and re-authenticates Ucams, and only after that sets a restart flag
 * and posts success. The handset flow checks availability locally and either emits a one-shot
 * navigation event or shows a warning held in a StateFlow.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.data.HandsetCallRepositoryImpl
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.domain.useCase.CheckHandsetCallAvailabilityUseCase
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.ucamsmodule.UcamsManager

class AddIntercomViewModel : ViewModel() {
    /**
     * Set to true only after a successful intercom token exchange; nothing in this class resets
     * it.
     */
    var needRestartAccess: Boolean = false
    var needRestartHubAccess: Boolean = false
    /**
     * Read once at construction, so if there is no manager or no active user, both upload methods
     * do nothing and post no event.
     */
    private val user: UserModel? = UserManager.get()?.activeUser

    // Интерактор для проверки возможности вызврать со звонка
    private val handsetCallAvailability = CheckHandsetCallAvailabilityUseCase(
        HandsetCallRepositoryImpl()
    )

    val skudAccessGettingResponse = MutableLiveData<Event<List<SkudModel>>>()

    private val _isHandsetWarningShown = MutableStateFlow(false)
    val isHandsetWarningShown: StateFlow<Boolean> = _isHandsetWarningShown.asStateFlow()

    /**
     * Has no replay, so navigation signals emitted while nothing is collecting are dropped instead
     * of redelivered.
     */
    private val _handsetNavigationEvents = MutableSharedFlow<Unit>()
    val handsetNavigationEvents: SharedFlow<Unit> = _handsetNavigationEvents.asSharedFlow()




    val hubAccessGettingResponse = MutableLiveData<Event<List<SkudModel>>>()

    fun uploadSkudIntercomAccess(token: String) {

        user?.let {
            // Loading is posted before the request, so the UI can show progress until a callback
            // answers.
            skudAccessGettingResponse.postValue(Event.loading())

            SkudManager.get().withShare().skudAccessGetting(
                it.tokenAccess, token,
                object : Callback.SkudQRListResult {
                    override fun OnSuccess(skudList: MutableList<SkudModel>, tokenAccess: String?, tokenRefresh: String?) {
                        // The session is replaced only when both tokens arrive; otherwise success
                        // is posted and the user is left as it was.
                        if (tokenAccess != null && tokenRefresh != null) {
                            // postValue is used because this block runs on IO and not on the main
                            // thread.
                            viewModelScope.launch(Dispatchers.IO) {
                                it.tokenAccess = tokenAccess
                                it.tokenRefresh = tokenRefresh

                                // Kept before the login can change. For example, if login "a"
                                // becomes "b" from the JWT, user "b" is inserted and activated
                                // first and "a" is removed afterwards.
                                val oldLogin = it.login
                                Utils.parseJWT(tokenAccess)["username"]?.let { username -> it.login = username }
                                UserManager.get()?.let { manager ->
                                    manager.insertUser(it)
                                    manager.activateUser(it.login)
                                    manager.removeStoredUser(oldLogin, null)
                                    manager.loadProviderInfoNoTh(it.login)
                                    UcamsManager.get().withUser().authByTokenBlocking(it.tokenAccess)
                                }

                                // Set before success is posted, so an observer reacting to success
                                // already sees the flag as true.
                                needRestartAccess = true

                                skudAccessGettingResponse.postValue(Event.success())
                            }
                        } else {
                            skudAccessGettingResponse.postValue(Event.success())
                        }
                    }

                    // The numeric code is ignored, and only the cause, which may be null, reaches
                    // the UI.
                    override fun OnFail(code: Int, cause: String?) {
                        skudAccessGettingResponse.postValue(Event.error(cause))
                    }
                }
            )
        }
    }

    /**
     * Works like the intercom variant but posts to the hub stream and sets the hub flag.
     */
    fun uploadHubIntercomAccess(token: String) {

        user?.let {
            hubAccessGettingResponse.postValue(Event.loading())

            SkudManager.get().withShare().skudAccessGetting(
                it.tokenAccess, token,
                object : Callback.SkudQRListResult {
                    override fun OnSuccess(skudList: MutableList<SkudModel>, tokenAccess: String?, tokenRefresh: String?) {
                        // Only the access token is required here, so a missing refresh token does
                        // not stop the update.
                        if (tokenAccess != null) {
                            viewModelScope.launch(Dispatchers.IO) {
                                it.tokenAccess = tokenAccess
                                it.tokenRefresh = tokenRefresh

                                val oldLogin = it.login
                                Utils.parseJWT(tokenAccess)["username"]?.let { username -> it.login = username }
                                UserManager.get()?.let { manager ->
                                    manager.insertUser(it)
                                    manager.activateUser(it.login)
                                    manager.removeStoredUser(oldLogin, null)
                                    manager.loadProviderInfoNoTh(it.login)
                                    UcamsManager.get().withUser().authByTokenBlocking(it.tokenAccess)
                                }

                                needRestartHubAccess = true

                                hubAccessGettingResponse.postValue(Event.success())
                            }
                        } else {
                            hubAccessGettingResponse.postValue(Event.success())
                        }
                    }

                    override fun OnFail(code: Int, cause: String?) {
                        hubAccessGettingResponse.postValue(Event.error(cause))
                    }
                }
            )
        }
    }

    /**
     * Runs the provider-info lookup on IO and discards its result, so any effect stays inside
     * UserManager.
     */
    fun updateContractInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            user?.let { UserManager.get()?.getProviderInfo(it.login) }
        }
    }

    /**
     * Проверяет возможность доступа для вызврта со звонка.
     * Показывает предупреждение или переходит к настройке в зависимости от ситуации.
     */
    fun checkHandsetAccessAvailability() {
        // The availability check runs synchronously on the caller's thread, before any coroutine
        // starts.
        if (handsetCallAvailability.executeLocally()) {
            // emit is a suspending call, so it is launched in viewModelScope.
            viewModelScope.launch {
                _handsetNavigationEvents.emit(Unit)
            }
        } else {
            showHandsetWarning(true)
        }
    }

    /**
     * Переключает видимость предупреждения о невозможности дозврма.
     *
     * @param toShow true для показа, false для скрытия.
     */
    fun showHandsetWarning(toShow: Boolean) {
        // StateFlow skips values equal to the current one, so showing the warning twice produces a
        // single emission.
        _isHandsetWarningShown.update { toShow }
    }
}
