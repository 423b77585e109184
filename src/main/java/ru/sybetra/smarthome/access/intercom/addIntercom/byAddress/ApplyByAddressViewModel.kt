/*
 * Holds screen state for finding an address and applying for an intercom. Address suggestions and
 * ticket creation are published as StateFlows of Event, each going from loading to success or
 * error. Provider search is instead returned as a cold Flow that the caller collects. Every
 * request uses the access token of user, which is taken from UserManager's active user in init.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byAddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.SearchProvRequestError
import ru.dalmevia.camagentmodule.models.SearchProvResponse
import ru.dalmevia.camagentmodule.models.TicketForApplication
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Network.SearchAddress.AddressRequestsRepository
import ru.sybetra.skudmodule.Network.SearchAddress.models.AddressResponseDto
import ru.sybetra.smarthome.helpers.Event

class ApplyByAddressViewModel : ViewModel() {

    private val _addresses = MutableStateFlow<Event<List<AddressResponseDto>>?>(null)
    val addresses: StateFlow<Event<List<AddressResponseDto>>?> = _addresses.asStateFlow()

    private val _ticketCreated = MutableStateFlow<Event<String>?>(null)
    val ticketCreated: StateFlow<Event<String>?> = _ticketCreated.asStateFlow()

    val repository = AddressRequestsRepository()

    /**
     * Read on each request, so a null user or token sends an empty token for addresses and
     * providers but null for ticket creation.
     */
    var user : UserModel? = null

    init {
        val manager = UserManager.get()
        user = manager?.activeUser
    }

    fun getAddresses(input: String) {

        // Loading is set before the coroutine starts, so observers see it even if the request
        // finishes at once.
        _addresses.value = Event.loading()

        viewModelScope.launch {

            val accessToken = user?.tokenAccess ?: ""

            val response = repository.loadAddresses(accessToken, input)
                response
                    .onSuccess { _addresses.value = Event.success(it) }
                    .onFailure { _addresses.value = Event.error(it.message) }
        }
    }

    /**
     * Nothing runs until the flow is collected, and each collection repeats the search, emitting
     * loading and then either success with the list or error.
     */
    fun searchProviderFlow(address: String) : Flow<Event<List<SearchProvResponse>>> {
        return flow {

            emit(Event.loading())

            val response = CamAgentManager
                .getInstance()
                .searchProviderByAddress(
                    user?.tokenAccess ?: "",
                    address)

            if (response.isSuccess)
                emit(Event.success(response.getOrNull()))

            // The error text comes from SearchProvRequestError.stringView; any other exception
            // type, or a null stringView, gives an empty message.
            response.exceptionOrNull().let {
                if (it != null) {
                    emit(Event.error(
                        error = if (it is SearchProvRequestError)
                            it.stringView ?: "" else ""
                    ))
                }
            }
        }
    }

    /**
     * Success carries no payload, while failure carries the exception's message, which may be
     * null.
     */
    fun createTicketForApplication(ticket: TicketForApplication) {

        _ticketCreated.value = Event.loading()

        viewModelScope.launch {

            CamAgentManager.getInstance()
                .createTicketForApplication(
                    user?.tokenAccess, ticket)
                .onSuccess { _ticketCreated.value = Event.success() }
                .onFailure { _ticketCreated.value = Event.error(it.message) }
        }
    }
}
