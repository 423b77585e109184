/*
 * Holds the accounts-with-access list in one StateFlow of UiState. One-off outcomes go through two
 * buffered channels: load failures on parentAccountErrorResponse and delete results on
 * parentDeleteResponse. Creating the view model starts the first load, and deleteParent reloads
 * after a successful removal. Each server call reads the active user's login again, so it follows
 * a change of active user.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UiState
import ru.sybetra.ucamsmodule.Models.ShareModel
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * Accounts that have access to the active user's cameras (the cams server's parent links):
 * loads them, keeps the account picked for removal and removes its access.
 */
class ParentAccountsViewModel : ViewModel() {

    private val _parentAccountsResponse = MutableStateFlow(UiState())
    val parentAccountsResponse: StateFlow<UiState> = _parentAccountsResponse.asStateFlow()

    /**
     * Being a buffered channel read through receiveAsFlow, each error signal is kept until a
     * collector takes it and reaches just one collector, unlike the state, which every collector
     * sees.
     */
    private val parentAccountErrorChannel = Channel<Unit>(Channel.BUFFERED)
    val parentAccountErrorResponse: Flow<Unit> = parentAccountErrorChannel.receiveAsFlow()

    private val parentDeleteChannel = Channel<Boolean>(Channel.BUFFERED)
    val parentDeleteResponse: Flow<Boolean> = parentDeleteChannel.receiveAsFlow()

    /** The provider of the active user, or null without one. */
    val provider: ProviderModel?
        get() = getLogin()?.let { UserManager.get()?.getProviderByUser(it) }

    init {
        loadParentAccounts()
    }

    private fun getLogin(): String? = UserManager.get()?.activeUser?.login

    fun loadParentAccounts() {
        viewModelScope.launch {
            // isLoading is set again on every reload, while data keeps the previous list until the
            // new one arrives.
            _parentAccountsResponse.update { it.copy(isLoading = true) }
            UcamsManager.get().withShare().loadParentAccounts(getLogin())
                .onSuccess { accounts ->
                    _parentAccountsResponse.update { it.copy(isLoading = false, data = accounts) }
                }
                .onFailure {
                    // On failure the old list stays; only the loading flag is cleared before the
                    // error is signalled.
                    _parentAccountsResponse.update { it.copy(isLoading = false) }
                    parentAccountErrorChannel.send(Unit)
                }
        }
    }

    fun selectItem(item: ShareModel?) {
        // Passing null clears the selection.
        _parentAccountsResponse.update { it.copy(selectedItem = item) }
    }

    fun setExpanded(expanded: Boolean) {
        _parentAccountsResponse.update { it.copy(expanded = expanded) }
    }

    /** Takes the access away from the account with this user id, then reloads the list. */
    fun deleteParent(id: Int) {
        viewModelScope.launch {
            val result = UcamsManager.get().withShare().deleteParentAccount(getLogin(), id)
            // The result is sent before the reload starts, so the deletion is reported even if the
            // reload then fails.
            parentDeleteChannel.send(result.isSuccess)
            if (result.isSuccess) loadParentAccounts()
        }
    }
}
