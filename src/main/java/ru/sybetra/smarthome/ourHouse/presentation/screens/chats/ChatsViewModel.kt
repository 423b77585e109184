/*
 * Keeps the chat a user has picked and provides a paged list of chats for one company and house.
 * The nested factory passes the repository and both ids into the view model. The chats stream
 * converts each item of every repository page to ChatUi. setSelectedChat and hideOpenUrlDialog
 * write the same selection state, which starts as null and is read through selectedChat.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.chats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import ru.sybetra.smarthome.ourHouse.domain.OurHouseRepository
import ru.sybetra.smarthome.ourHouse.presentation.models.ChatUi
import ru.sybetra.smarthome.ourHouse.presentation.models.toUi

class ChatsViewModel(
    private val repository: OurHouseRepository,
    private val companyId: Int,
    private val houseId: Int
) : ViewModel() {

    private val _selectedChat = MutableStateFlow<ChatUi?>(null)
    val selectedChat: StateFlow<ChatUi?> = _selectedChat.asStateFlow()

    class Factory(
        private val repository: OurHouseRepository,
        private val companyId: Int,
        private val houseId: Int
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a ChatsViewModel whatever class is requested, so the cast is unchecked.
            return with(modelClass) { ChatsViewModel(repository, companyId, houseId) as T }
        }
    }

    /**
     * Built once and cached in the view model scope, so every access shares the same loaded pages.
     */
    val chats: Flow<PagingData<ChatUi>> =
        with(repository) { getChats(companyId, houseId).map { pagingData -> pagingData.map { it.toUi() } } }
            .cachedIn(viewModelScope)

    fun setSelectedChat(chat: ChatUi) {
        _selectedChat.value = chat
    }

    /**
     * Resets the selection to null, the same value it starts with.
     */
    fun hideOpenUrlDialog() {
        _selectedChat.value = null
    }
}
