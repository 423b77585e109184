/*
 * Keeps an address search screen's state in step with a typed query. Each query change is
 * debounced and then loads suggestions, and only the newest load keeps running. Results, a loading
 * flag and an error flag live in separate state flows, which are merged into one screen state that
 * the UI collects. A factory supplies the starting query, which triggers a first load at once.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSearchException
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.useCase.GetValidAddressesUseCase
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.mvi.SearchAddressScreenState
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SearchAddressViewModel(
    initialQuery: String
) : ViewModel() {

    private val getAddresses: GetValidAddressesUseCase = GetValidAddressesUseCase()

    private val query = MutableStateFlow(initialQuery)
    private val addresses = MutableStateFlow<List<AddressSuggestion>>(emptyList())
    /**
     * Starts true for a non-blank query because the init block schedules a load for it right away.
     */
    private val isLoading = MutableStateFlow(initialQuery.isNotBlank())
    private val isError = MutableStateFlow(false)

    /**
     * Upstream collection stops 5 seconds after the last collector leaves, so a brief UI
     * recreation keeps it alive. The initial value mirrors the starting flows.
     */
    val state = combine(query, addresses, isLoading, isError, ::SearchAddressScreenState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = SearchAddressScreenState(initialQuery, emptyList(), initialQuery.isNotBlank(), false)
        )

    init {
        observeQueryToLoadData()
    }

    fun onChangeQuery(newQuery: String) {
        query.update { newQuery }
    }

    private fun observeQueryToLoadData() {
        // The flag is raised before the debounce so loading shows while typing. A blank query
        // still reaches the load but does not raise the flag. Typing "Le" then "Len" within 500 ms
        // emits only "Len".
        query.onEach { if (it.isNotBlank()) isLoading.update { true } }
            .debounce(ADDRESS_SEARCHING_DELAY_MILLIS)
            .mapLatest(this::loadAddressesByQuery)
            .launchIn(viewModelScope)
    }

    private suspend fun loadAddressesByQuery(query: String) {
        try {
            addresses.update { getAddresses(query) }
            isError.update { false }
        } catch (exception: AddressSearchException) {
            isError.update { true }
        } finally {
            // A cancelled or stale load leaves the flag on for the newer load to clear.
            if (currentCoroutineContext().isActive && this.query.value == query) isLoading.update { false }
        }
    }

    private companion object {
        const val ADDRESS_SEARCHING_DELAY_MILLIS = 500L
    }

    class Factory(private val initialQuery: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchAddressViewModel(initialQuery) as T
        }
    }

}
