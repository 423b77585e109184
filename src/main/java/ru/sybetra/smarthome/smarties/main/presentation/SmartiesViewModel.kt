/*
 * Holds the state of a screen listing active smartie services with their store links, and exposes
 * it as a read-only StateFlow. Services and store info are fetched in parallel. A failure in the
 * services request marks an error, while a failure in the store request only leaves the links
 * empty. The data reloads on demand and on camera or intercom update signals. A one-time tooltip
 * is toggled through intents, and whether it has been dismissed is remembered across launches in
 * shared preferences.
 */
package ru.sybetra.smarthome.smarties.main.presentation

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.UpdateType
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.smartieStore.data.SmartieStoreRepositoryImpl
import ru.sybetra.smarthome.smartieStore.domain.SmartieStoreRepository
import ru.sybetra.smarthome.smarties.main.data.SmartieServicesRepositoryImpl
import ru.sybetra.smarthome.smarties.main.domain.SmartieServicesRepository
import ru.sybetra.smarthome.smarties.main.presentation.mapper.storeLinksByType
import ru.sybetra.smarthome.smarties.main.presentation.mvi.SmartiesIntent
import ru.sybetra.smarthome.smarties.main.presentation.mvi.SmartiesScreenState
import ru.sybetra.smarthome.smarties.main.presentation.mvi.SmartiesTooltipState

class SmartiesViewModel(
    private val servicesRepository: SmartieServicesRepository = SmartieServicesRepositoryImpl(),
    private val storeRepository: SmartieStoreRepository = SmartieStoreRepositoryImpl(),
) : ViewModel() {

    /**
     * Starts in loading state so the screen shows progress before the first fetch finishes.
     */
    private val _state = MutableStateFlow(
        SmartiesScreenState(
            activeSmarties = emptyList(),
            storeLinksBySmartie = emptyMap(),
            generalStoreLink = "",
            isLoading = true,
            isError = false,
            tooltipState = SmartiesTooltipState.Hidden,
        ),
    )
    val state: StateFlow<SmartiesScreenState> = _state.asStateFlow()

    init {
        // The first load runs to completion before collection starts, and observeUpdateSignals
        // then suspends for the life of the scope.
        viewModelScope.launch {
            loadData()
            observeUpdateSignals()
        }
    }

    fun onIntent(intent: SmartiesIntent) {
        when (intent) {
            SmartiesIntent.VisibleScreen -> shouldShowTooltip()
            SmartiesIntent.DismissCurrentTooltip -> dismissCurrentTooltip()
        }
    }

    fun refresh() {
        viewModelScope.launch { loadData() }
    }

    private suspend fun loadData() {
        // coroutineScope makes both requests children, so an early return still waits for the
        // store request to finish before loadData returns.
        coroutineScope {
            _state.update { it.copy(isLoading = true) }

            val servicesDeferred = async { servicesRepository.getActiveSmartieServices() }
            val storeInfoDeferred = async { storeRepository.getStoreInfo() }

            // Services are mandatory: a null result sets hasError and keeps the previous lists and
            // links.
            val services = servicesDeferred.await().getOrNull()?.toList()
            if (services == null) {
                _state.update { it.copy(isLoading = false, isError = true) }
                return@coroutineScope
            }
            // Store info is optional: when it is null, storeLinks becomes an empty map and
            // generalStoreUrl an empty URL, and no error is shown.
            val storeInfo = storeInfoDeferred.await().getOrNull()

            _state.update { current ->
                current.copy(
                    activeSmarties = services,
                    storeLinksBySmartie = storeInfo?.let { it.storeLinksByType(services.map { s -> s.type }) }
                        ?: emptyMap(),
                    generalStoreLink = storeInfo?.generalStoreUrl
                        .orEmpty(),
                    isLoading = false,
                    isError = false,
                )
            }
        }
    }

    // Reloads data whenever a camera or intercom update is signalled.
    private suspend fun observeUpdateSignals() {
        val relevantUpdateTypes = setOf(UpdateType.CAMERA, UpdateType.INTERCOM)
        // With no CamAgentManager instance this returns at once, and no automatic reloads happen;
        // collectLatest cancels a running reload when a newer matching signal arrives.
        CamAgentManager.getInstanceOrNull()
            ?.updateSignals
            ?.filter { it.updates.any { update -> update in relevantUpdateTypes } }
            ?.collectLatest { loadData() }
    }

    private fun dismissCurrentTooltip() {
        // Only dismissing the visible SmartiesScreen tooltip records it as shown; dismissing while
        // Hidden just keeps it hidden.
        _state.update { current ->
            when (current.tooltipState) {
                SmartiesTooltipState.Hidden -> {}
                SmartiesTooltipState.SmartiesScreen -> {
                    showedSmartiesScreenTooltip = true
                }
            }

            current.copy(tooltipState = SmartiesTooltipState.Hidden)
        }
    }

    private fun shouldShowTooltip() {
        // Acts as a toggle: if the tooltip was never dismissed and is hidden, it appears; a second
        // VisibleScreen while it shows hides it again without marking it as shown.
        _state.update { current ->
            val nextTooltipState =
                if (!showedSmartiesScreenTooltip &&
                    current.tooltipState is SmartiesTooltipState.Hidden
                ) {
                    SmartiesTooltipState.SmartiesScreen
                } else {
                    SmartiesTooltipState.Hidden
                }

            current.copy(tooltipState = nextTooltipState)
        }
    }

    /**
     * Read from shared preferences on every access, defaulting to false, so the value survives
     * process restarts.
     */
    private var showedSmartiesScreenTooltip: Boolean
        get() = BaseApp.sharedPreferences.getBoolean(KEY_SHOWED_SMARTIES_SCREEN_TOOLTIP, false)
        set(value) {
            // The core-ktx edit call applies the change asynchronously by default.
            BaseApp.sharedPreferences.edit {
                putBoolean(KEY_SHOWED_SMARTIES_SCREEN_TOOLTIP, value)
            }
        }

    private companion object {
        const val KEY_SHOWED_SMARTIES_SCREEN_TOOLTIP = "showed_smarties_screen_tooltip"
    }
}
