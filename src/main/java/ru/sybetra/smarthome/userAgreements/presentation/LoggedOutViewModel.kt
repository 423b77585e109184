/*
 * Logs the active user out: logoutUser first clears local session data synchronously, then runs
 * the server logout on the IO dispatcher while isLoading is true, and reports the outcome through
 * hasUserLoggedOut. logoutUserRemotely turns the callback-based UserManager.logout into a
 * suspending Boolean. Only a successful server logout also removes the user from UcamsManager.
 */
package ru.sybetra.smarthome.userAgreements.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.ucamsmodule.UcamsManager

class LoggedOutViewModel: ViewModel() {

    /**
     * Read once at construction, so every later step uses this user's login even if the active
     * user changes; it is null when UserManager.get() returns null.
     */
    private val user = UserManager.get()?.activeUser

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Unlike a StateFlow, each result is delivered once to one collector and is not replayed to
     * later collectors, so one logout triggers one reaction.
     */
    private val _hasUserLoggedOut = Channel<Boolean>(Channel.BUFFERED)
    val hasUserLoggedOut = _hasUserLoggedOut.receiveAsFlow()

    fun logoutUser() {
        with(BaseApp.sharedPreferences.edit()) {
            remove(user?.login)
            apply()
            apply()
            UserManager.get()?.clearQuery()
            UserManager.get()?.currentBillingContract = -1
        }

        // The local cleanup above has already run, so it stays in effect even when the server
        // logout fails.
        viewModelScope.launch {
            _isLoading.value = true
            val hasUserLoggedOut = withContext(Dispatchers.IO) {
                logoutUserRemotely()
            }
            // UcamsManager keeps the user whenever the server logout returns false.
            if (hasUserLoggedOut) {
                with(UcamsManager.get().withUser()) {
                    removeUser(login = user?.login)
                }
            }
            _hasUserLoggedOut.send(hasUserLoggedOut)
            _isLoading.value = false
        }
    }

    private suspend fun logoutUserRemotely(): Boolean {
        // Without a UserManager this resumes with false at once and never calls logout, so the
        // caller sees a failed logout.
        return suspendCancellableCoroutine { continuation ->
            val userManager = UserManager.get()
            if (userManager == null) {
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            userManager.logout(
                user?.login,
                true,
                object : Callback.CallbackU {
                    override fun OnSuccess() {
                        continuation.resume(true)
                    }

                    override fun OnFail(code: Int, cause: String) {
                        continuation.resume(false)
                    }
                }
            )
        }
    }
}
