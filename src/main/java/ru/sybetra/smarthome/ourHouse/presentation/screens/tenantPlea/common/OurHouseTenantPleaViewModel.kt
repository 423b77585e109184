/*
 * Runs the tenant-request screen for one fixed company. It keeps a state flow with loading and
 * error flags, categories and current requests, a cached paged history stream, and a buffered
 * channel of one-time navigation events. User intents come in through onIntent. Each one either
 * reloads data or sends an event that carries the chosen item together with the company. All
 * asynchronous work is launched in viewModelScope, so it is cancelled when the view model is
 * cleared. Data loads once at construction, and reloadData repeats that load along with a company
 * and request refresh.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.ourHouse.domain.OurHouseRepository
import ru.sybetra.smarthome.ourHouse.domain.OurHouseTenantPleaRepository
import ru.sybetra.smarthome.ourHouse.domain.models.toDomain
import ru.sybetra.smarthome.ourHouse.domain.models.toUi
import ru.sybetra.smarthome.ourHouse.domain.usecase.tenantPlea.GetTenantPleaDataUseCase
import ru.sybetra.smarthome.ourHouse.domain.usecase.tenantPlea.GetTenantPleaHistoryUseCase
import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.mvi.OurHouseTenantPleaIntent
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.mvi.OurHouseTenantPleaState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.TenantPleaEvent

class OurHouseTenantPleaViewModel(
    private val ourHouseRepository: OurHouseRepository,
    private val ourHouseTenantPleaRepository: OurHouseTenantPleaRepository,
    private val company: CompanyUi,
) : ViewModel() {

    /**
     * Both use cases are built here over the same request repository instead of being passed in,
     * so they always share it with updateTenantPleas.
     */
    private val getTenantPleaDataUseCase = GetTenantPleaDataUseCase(ourHouseTenantPleaRepository)
    private val getTenantPleaHistoryUseCase =
        GetTenantPleaHistoryUseCase(ourHouseTenantPleaRepository)

    /**
     * Starts with empty lists and both flags false, so the screen shows no requests until the
     * first load from init finishes.
     */
    private val _state = MutableStateFlow(
        OurHouseTenantPleaState(
            isLoading = false,
            isError = false,
            company = company,
            categoryList = emptyList(),
            tenantPleas = emptyList(),
        )
    )
    val state: StateFlow<OurHouseTenantPleaState> = _state.asStateFlow()

    /**
     * Each history item is mapped to its UI model inside every page, and cachedIn keeps the mapped
     * pages in viewModelScope so later collectors get them without starting a fresh load.
     */
    val tenantPleaHistory: Flow<PagingData<TenantPleaUi>> = getTenantPleaHistoryUseCase(company.toDomain())
        .map { pagingData -> pagingData.map { tenantPlea -> tenantPlea.toUi() } }
        .cachedIn(viewModelScope)

    /**
     * With BUFFERED capacity, send returns without waiting for a collector until the buffer fills,
     * and receiveAsFlow hands each event to exactly one collector, so events are not replayed.
     */
    private val _eventChannel = Channel<TenantPleaEvent>(Channel.BUFFERED)
    val events: Flow<TenantPleaEvent> = _eventChannel.receiveAsFlow()

    init {
        loadTenantPleaData()
    }

    /**
     * The three loads run as separate coroutines, so they can finish in any order.
     */
    fun reloadData() {
        loadCompanies()
        loadTenantPleaData()
        updateTenantPleas()
    }

    fun onIntent(intent: OurHouseTenantPleaIntent) {
        when (intent) {
            is OurHouseTenantPleaIntent.OpenActiveTenantPlea -> onOpenTenantPlea(intent.tenantPlea)
            is OurHouseTenantPleaIntent.OpenTenantPleaHistory -> onOpenTenantPlea(intent.tenantPlea)
            is OurHouseTenantPleaIntent.CategorySelect -> onCategorySelect(intent.category)
            // Refresh reloads only the summary data, and unlike reloadData it neither reloads
            // companies nor sends a Refresh event.
            OurHouseTenantPleaIntent.OnRefresh -> onRefresh()
            OurHouseTenantPleaIntent.OpenManagementCompanyInfo -> {
                onOpenManagementCompany()
            }
        }
    }

    private fun onOpenManagementCompany() {
        viewModelScope.launch {
            _eventChannel.send(TenantPleaEvent.OpenManagementCompany)
        }
    }

    private fun onCategorySelect(category: CategoryUi) {
        viewModelScope.launch {
            _eventChannel.send(TenantPleaEvent.CreateTenantPlea(category, company))
        }
    }

    private fun onOpenTenantPlea(tenantPlea: TenantPleaUi) {
        viewModelScope.launch {
            _eventChannel.send(
                TenantPleaEvent.OpenTenantPleaInfo(
                    tenantPlea = tenantPlea,
                    company = company,
                )
            )
        }
    }

    private fun onRefresh() {
        loadTenantPleaData()
    }

    private fun loadCompanies() {
        viewModelScope.launch {
            ourHouseRepository.loadCompanies()
        }
    }

    /**
     * The loading flag is cleared after either outcome. On failure the previous lists stay in
     * state and only isError becomes true.
     */
    private fun loadTenantPleaData() {
        viewModelScope.launch {
            setLoading(true)
            getTenantPleaDataUseCase(company.toDomain()).onSuccess { data ->
                _state.update {
                    it.copy(
                        tenantPleas = data.tenantPleas.map { plea -> plea.toUi() },
                        categoryList = data.categories.map { category -> category.toUi() },
                    )
                }
                // The error flag is cleared only after the new lists are stored, so a successful
                // retry removes an earlier error.
                setErrorState(false)
            }.onFailure { setErrorState(true) }
            setLoading(false)
        }
    }

    private fun updateTenantPleas() {
        viewModelScope.launch {
            // The Refresh event is sent only after loadTenantPleas returns, so its collector sees
            // the request data that has already been reloaded.
            ourHouseTenantPleaRepository.loadTenantPleas()
            _eventChannel.send(TenantPleaEvent.Refresh)
        }
    }

    private fun setErrorState(isError: Boolean) {
        _state.update { it.copy(isError = isError) }
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    class Factory(
        private val ourHouseRepository: OurHouseRepository,
        private val ourHouseTenantPleaRepository: OurHouseTenantPleaRepository,
        private val company: CompanyUi,
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always builds this view model, so the unchecked cast holds only
         * when this class is the one requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return OurHouseTenantPleaViewModel(
                ourHouseRepository = ourHouseRepository,
                ourHouseTenantPleaRepository = ourHouseTenantPleaRepository,
                company = company,
            ) as T
        }
    }
}
