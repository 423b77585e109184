/*
 * Drives the "our house" screen by turning user intents into state updates and one-off navigation
 * events, and builds paged news for the selected company. When the active user's login changes,
 * and on each refresh, it empties the news cache and reloads companies through the repository. It
 * then writes the result into the state flow. The company list itself comes from the repository's
 * companies flow. The state only records loading, error, residency and the company on screen. News
 * flows are cached per address and mapped concurrently while keeping their order.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.ourHouse.domain.OurHouseRepository
import ru.sybetra.smarthome.ourHouse.domain.exception.CompanyException
import ru.sybetra.smarthome.ourHouse.domain.usecase.main.GetCompanyNewsUseCase
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi
import ru.sybetra.smarthome.ourHouse.presentation.models.toUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mapper.NewsItemMapper
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mapper.NewsItemMapperImpl
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.model.AddressKey
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.model.OurHouseState
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mvi.OurHouseEvent
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mvi.OurHouseIntent

/**
 * The view model owns the mapper and closes it in onCleared.
 */
class OurHouseViewModel(
    private val ourHouseRepository: OurHouseRepository,
    internal val mapper: NewsItemMapper
) : ViewModel() {

    /**
     * Every news flow goes through this single instance.
     */
    private val getCompanyNewsUseCase = GetCompanyNewsUseCase(ourHouseRepository)

    // Состояние (LCE)
    private val _state = MutableStateFlow(OurHouseState(false, false, null, null))
    /**
     * All changes go through update, so writes from separate launched coroutines do not overwrite
     * each other's fields.
     */
    val state = _state.asStateFlow()

    // Одноразовые события
    private val _eventChannel = Channel<OurHouseEvent>(Channel.BUFFERED)
    /**
     * Events wait in a buffered channel until collected, and receiveAsFlow hands each one to a
     * single collector, so an event is consumed once.
     */
    val events = _eventChannel.receiveAsFlow()

    // Поток компаний
    val companies: StateFlow<List<CompanyUi>> = ourHouseRepository.getCompanies()
        .map { list -> list.map { it.toUi() } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = emptyList()
        )

    /**
     * Keyed by company, house, porch and flat ids, so repeated calls for the same address return
     * the same paging stream instead of building a new one.
     */
    private val newsCache = mutableMapOf<AddressKey, Flow<PagingData<NewsItemUi>>>()

    init {
        // Besides refresh, this is the only path that loads companies; if no user manager is
        // available here, nothing loads until a refresh.
        observeCurrentUser()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the mapper shared by every cached news flow.
        mapper.close()
    }

    /**
     * Navigation intents only post events, while PageChanged and OnRefresh change state or reload
     * data.
     */
    fun onIntent(intent: OurHouseIntent) {
        when (intent) {
            is OurHouseIntent.PageChanged -> onPageChanged(intent.company)
            is OurHouseIntent.OpenTenantPleas -> onOpenTenantPleas(intent.company)
            is OurHouseIntent.OpenChats -> onOpenChats(intent.company)
            is OurHouseIntent.OpenAbout -> onOpenAbout()
            is OurHouseIntent.OpenNewsItem -> onOpenNewsItem(intent.newsItem)
            OurHouseIntent.OnRefresh -> onRefresh()
            OurHouseIntent.OpenFindOutMore -> onFindOutMore()
        }
    }

    private fun loadCompanies() = viewModelScope.launch {
        // Only isLoading is raised, so the previous error, residency and company stay in the state
        // until the result arrives.
        setLoading()
        ourHouseRepository.loadCompanies()
            .onSuccess {
                _state.update { state ->
                    state.copy(
                        isLoading = false,
                        isError = false,
                        isResident = true,
                        company = null
                    )
                }
            }
            .onFailure { exception ->
                when(exception) {
                    is CompanyException.NonResidentException -> {
                        // Not being a resident is not an error, so isError stays false and only
                        // isResident becomes false.
                        _state.update { state ->
                            state.copy(
                                isLoading = false,
                                isError = false,
                                isResident = false,
                                company = null
                            )
                        }
                    }
                    is CompanyException.GetCompaniesException -> {
                        // A failed load keeps isResident true, so it stays distinct from the
                        // non-resident outcome.
                        _state.update { state ->
                            state.copy(
                                isLoading = false,
                                isError = true,
                                isResident = true,
                                company = null
                            )
                        }
                    }
                }
            }
    }

    /**
     * Null is allowed and means no company is selected; getNewsPagingFlow answers it with empty
     * paging data.
     */
    private fun onPageChanged(company: CompanyUi?) {
        _state.update { state ->
            state.copy(company = company)
        }
    }
    /**
     * Sending suspends once the channel buffer is full, so each send runs in its own coroutine to
     * keep onIntent non-suspending.
     */
    private fun onOpenNewsItem(newsItem: NewsItemUi) = viewModelScope.launch {
        _eventChannel.send(OurHouseEvent.OpenNewsItemEvent(newsItem))
    }
    private fun onFindOutMore() = viewModelScope.launch {
        _eventChannel.send(OurHouseEvent.OpenFindOutMore)
    }
    private fun onOpenTenantPleas(company: CompanyUi) = viewModelScope.launch {
        _eventChannel.send(OurHouseEvent.OpenTenantPleas(company))
    }
    private fun onOpenChats(company: CompanyUi) = viewModelScope.launch {
        _eventChannel.send(OurHouseEvent.OpenChatsEvent(company.id, company.houseId))
    }
    private fun onOpenAbout() = viewModelScope.launch {
        _eventChannel.send(OurHouseEvent.OpenAboutEvent)
    }
    private fun onRefresh() {
        // Cleared first so later getNewsPagingFlow calls build fresh flows; flows already handed
        // out keep running because cachedIn ties them to viewModelScope.
        newsCache.clear()
        loadCompanies()
    }

    fun getNewsPagingFlow(company: CompanyUi?): Flow<PagingData<NewsItemUi>> {
        // A null company yields empty paging data without calling the use case.
        if (company == null) return flowOf(PagingData.empty())
        val key = AddressKey(
            company.id,
            company.houseId,
            company.porchId,
            company.flatId
        )
        // The pipeline is built only on a miss. Two companies with equal ids but other differing
        // fields share one entry.
        return newsCache.getOrPut(key) {
            // Each PagingData from the use case is mapped in its own coroutine, up to eight at
            // once, and cachedIn shares the result across collectors.
            getCompanyNewsUseCase(
                company.id,
                company.houseId,
                company.porchId,
                company.flatId
            )
                .concurrentMap(NEWS_ITEM_MAPPER_CONCURRENCY_LEVEL) { pagingData ->
                    pagingData.map { newsItem ->
                        mapper.map(newsItem)
                    }
                }
                .cachedIn(viewModelScope)
        }
    }

    // Вспомогательные методы
    private fun setLoading() {
        _state.update { state ->
            state.copy(isLoading = true)
        }
    }

    // Преобразует элементы параллельно, сохраняя их порядок
    private fun <T, R> Flow<T>.concurrentMap(
        concurrencyLevel: Int,
        transform: suspend (T) -> R
    ): Flow<R> {
        // The buffer below holds concurrencyLevel minus 2, so smaller values are rejected. At
        // level 8 the buffer takes 6 deferreds, map awaits one more and emit holds another, which
        // gives about 8 transforms running.
        require(concurrencyLevel > 1) { "Ожидалось значение большее или равное 2" }
        // Each value starts an eager async at once, and its Deferred is emitted in source order.
        // Awaiting in that order keeps output order equal to input order even when later
        // transforms finish first.
        return flow {
            // One failing transform does not cancel its siblings; its exception surfaces when its
            // Deferred is awaited.
            supervisorScope {
                // Collection pauses while the buffer is full, which limits how many transforms are
                // in flight.
                this@concurrentMap.collect { value ->
                    emit(async { transform(value) })
                }
            }
        }
            .buffer(concurrencyLevel - 2)
            .map { deferred ->
                deferred.await()
            }
    }

    /**
     * Reacts only when the login changes, so the same login emitted again does nothing and a null
     * user is skipped. If UserManager.get() returns null, the chain stops and nothing is observed.
     */
    private fun observeCurrentUser() {
        UserManager.get()
            ?.getActiveUserLD()
            ?.asFlow()
            ?.distinctUntilChangedBy { user -> user?.login }
            ?.onEach { user ->
                if (user != null) {
                    // News cached under the previous login is dropped before companies are
                    // reloaded.
                    newsCache.clear()
                    loadCompanies()
                }
            }
            ?.launchIn(viewModelScope)
    }

    class Factory(
        private val repository: OurHouseRepository,
        private val mapper: NewsItemMapperImpl
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the cast is unchecked, so every request gets an
            // OurHouseViewModel sharing this factory's mapper.
            return OurHouseViewModel(
                repository,
                mapper
            ) as T
        }
    }

    companion object {
        /**
         * This is the number of PagingData emissions mapped at once, and it must stay at least 2
         * to pass the check in concurrentMap.
         */
        private const val NEWS_ITEM_MAPPER_CONCURRENCY_LEVEL = 8
    }
}
