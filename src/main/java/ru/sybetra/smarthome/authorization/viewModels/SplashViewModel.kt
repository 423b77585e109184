/*
 * Decides at launch whether the stored user may go on. Authorization starts as soon as the view
 * model is created and checks the active user against the server. A missing or rejected user
 * clears web cookies and gets a failure event. A confirmed user first has provider info loaded off
 * the main thread, which configures cameras and the theme, then gets a success event.
 */
package ru.sybetra.smarthome.authorization.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvalio.android.DorvaLio
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.authorization.SplashEvent
import ru.sybetra.smarthome.sberSmartHouse.utils.clearCookiesIfAvailable
import ru.sybetra.ucamsmodule.UcamsManager

class SplashViewModel: ViewModel() {

    /**
     * Buffered, so events sent before the screen starts collecting are kept. receiveAsFlow hands
     * each event to just one collector.
     */
    private val _eventChannel = Channel<SplashEvent>(Channel.BUFFERED)
    val events: Flow<SplashEvent> = _eventChannel.receiveAsFlow()

    init {
        startAuthorization()
    }

    fun startAuthorization() {
        // With no UserManager nothing launches and no event is ever sent.
        val userManager = UserManager.get() ?: return

        viewModelScope.launch {
            val activeUser = userManager.activeUser

            if (activeUser == null) {
                DorvaLio.clearCookiesIfAvailable()
                _eventChannel.send(SplashEvent.AuthorizationFailed)
                return@launch
            }

            checkUserRemotely().onSuccess {
                val providerModel = withContext(Dispatchers.IO) {
                    userManager.getProviderInfo(activeUser.login)
                }
                // A null provider still reaches the success event and only skips camera and theme
                // setup.
                if (providerModel != null) {
                    UcamsManager.create(BaseApp.instance, providerModel.cams_server)
                    BaseApp.instance.setTheme(providerModel.colorTheme)
                }
                _eventChannel.send(SplashEvent.HasActiveUser(activeUser))
            }.onFailure {
                DorvaLio.clearCookiesIfAvailable()
                _eventChannel.send(SplashEvent.AuthorizationFailed)
            }
        }
    }

    /**
     * Turns the callback from checkUser into a Result. Every failure code and cause becomes a bare
     * Exception.
     */
    private suspend fun checkUserRemotely(): Result<Unit> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Result<Unit>> { continuation ->
            UserManager.get()?.checkUser(UserManager.get()?.activeUser?.login, object : Callback.CallbackU {
                override fun OnSuccess() = continuation.resume(Result.success(Unit))

                override fun OnFail(code: Int, cause: String?) = continuation.resume(Result.failure(Exception()))
            })
        }
    }
}
