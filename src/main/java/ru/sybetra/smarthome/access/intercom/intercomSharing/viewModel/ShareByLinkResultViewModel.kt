/*
 * Accepts an intercom share link for the active user (ShareByLinkResultActivity): the link's token
 * goes to SkudManager.withShare().skudAccessGetting. When the answer carries new tokens (the user
 * was given a new account), the stored user is rewritten and needRestart is set, so the screen asks
 * to restart the app.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.ucamsmodule.UcamsManager

class ShareByLinkResultViewModel : ViewModel() {

    var needRestart: Boolean = false
        private set

    fun gainAccess(shareToken: String): LiveData<Event<List<SkudModel>>> {
        val response = MutableLiveData<Event<List<SkudModel>>>()
        val user = UserManager.get()?.activeUser
        if (user == null) {
            response.value = Event.error(BaseApp.instance.getString(R.string.login_required))
            return response
        }
        response.value = Event.loading()

        SkudManager.get().withShare().skudAccessGetting(
            user.tokenAccess, shareToken,
            object : Callback.SkudQRListResult {
                override fun OnSuccess(skudList: MutableList<SkudModel>, tokenAccess: String?, tokenRefresh: String?) {
                    if (tokenAccess != null && tokenRefresh != null) {
                        viewModelScope.launch(Dispatchers.IO) {
                            user.tokenAccess = tokenAccess
                            user.tokenRefresh = tokenRefresh
                            val oldLogin = user.login
                            Utils.parseJWT(tokenAccess)["username"]?.let { username -> user.login = username }
                            UserManager.get()?.let { manager ->
                                manager.insertUser(user)
                                manager.activateUser(user.login)
                                manager.removeStoredUser(oldLogin, null)
                                manager.loadProviderInfoNoTh(user.login)
                                UcamsManager.get().withUser().authByTokenBlocking(user.tokenAccess)
                            }
                            needRestart = true
                            response.postValue(Event.success(skudList))
                        }
                    } else {
                        response.postValue(Event.success(skudList))
                    }
                }

                override fun OnFail(code: Int, cause: String?) {
                    response.postValue(Event.error(cause))
                }
            }
        )
        return response
    }

    /**
     * Reloads the provider info of the user, whose contracts may have changed with the new access.
     */
    fun updateContractInfo(login: String) {
        viewModelScope.launch(Dispatchers.IO) {
            UserManager.get()?.getProviderInfo(login)
        }
    }
}
