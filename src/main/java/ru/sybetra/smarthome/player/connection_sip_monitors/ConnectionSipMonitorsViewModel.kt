/*
 * Loads the SIP monitor accounts of one house and lets the screen create or delete them through
 * SkudManager callbacks. Results go into a StateFlow holding the list and a loading flag, and each
 * failure is sent once as a UI error through a buffered channel. Loading starts on construction; a
 * successful delete reloads the list, while a successful create replaces it with the accounts the
 * server returns. Every request reads the access token from the active user at call time, so a
 * null user passes a null token on.
 */
package ru.sybetra.smarthome.player.connection_sip_monitors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SipMonitorDto
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.player.connection_sip_monitors.model.ConnectionSipMonitorsState
import ru.sybetra.smarthome.player.connection_sip_monitors.model.toSipMonitorsModel

class ConnectionSipMonitorsViewModel(private val houseId: String) : ViewModel() {

    private val _state = MutableStateFlow(ConnectionSipMonitorsState())
    val state = _state.asStateFlow()

    /**
     * A buffered channel read with receiveAsFlow hands each error to one collector only once, and
     * holds errors sent while the screen is not collecting.
     */
    private val _errorChannel = Channel<ConnectionSipMonitorsUIError>(Channel.BUFFERED)
    val errors = _errorChannel.receiveAsFlow()

    /**
     * A getter, not a stored value, so a change of active user is picked up by the next request.
     */
    val user: UserModel?
        get() = UserManager.get()?.activeUser

    init {
        getSipMonitorAccounts()
    }

    private fun getSipMonitorAccounts() {
        SkudManager.get().withSipMonitorsClass().getSipMonitorAccounts(
            user?.tokenAccess,
            object : Callback.SipAccountResult {
                override fun OnSuccess(account: List<SipMonitorDto>?) {
                    // Accounts of other houses are dropped; a null response becomes an empty list,
                    // so the screen shows no monitors rather than keeping the old list.
                    val list = account?.filter { it.houseId == houseId }?.map {
                        it.toSipMonitorsModel()
                    } ?: emptyList()
                    _state.update { it.copy(sipMonitorsList = list) }
                }

                override fun OnFail(code: Int, cause: String?) {
                    // send suspends, so it is launched in viewModelScope; if the ViewModel is
                    // already cleared, the error is not sent.
                    viewModelScope.launch {
                        _errorChannel.send(ConnectionSipMonitorsUIError.GetSipAccountError)
                    }
                }
            })
    }

    fun createSipMonitorAccounts(skudId: Int) {
        // The flag is cleared in both OnSuccess and OnFail, so the loading indicator cannot stay
        // on after the callback.
        _state.update { it.copy(isDataLoading = true) }
        SkudManager.get().withSipMonitorsClass().createSipMonitorAccount(
            user?.tokenAccess,
            skudId,
            object : Callback.SipAccountResult {
                override fun OnSuccess(account: List<SipMonitorDto>?) {
                    // Unlike the initial load, this list is not filtered by houseId; a null
                    // response clears the list.
                    val list = account?.map { it.toSipMonitorsModel() } ?: emptyList()
                    _state.update {
                        it.copy(
                            isDataLoading = false,
                            sipMonitorsList = list
                        )
                    }
                }

                override fun OnFail(code: Int, cause: String?) {
                    _state.update { it.copy(isDataLoading = false) }
                    viewModelScope.launch {
                        _errorChannel.send(ConnectionSipMonitorsUIError.CreateSipAccountError)
                    }
                }
            })
    }

    fun deleteSipMonitorAccounts(sipId: Int) {
        SkudManager.get().withSipMonitorsClass().deleteSipMonitorAccount(
            user?.tokenAccess,
            sipId,
            object : Callback.SimpleResult {
                override fun OnSuccess() {
                    // The list is loaded again, so only the deleted entry goes away.
                    getSipMonitorAccounts()
                }

                override fun OnFail(code: Int, cause: String?) {
                    viewModelScope.launch {
                        _errorChannel.send(ConnectionSipMonitorsUIError.DeleteSipAccountError)
                    }
                }
            })
    }
}
