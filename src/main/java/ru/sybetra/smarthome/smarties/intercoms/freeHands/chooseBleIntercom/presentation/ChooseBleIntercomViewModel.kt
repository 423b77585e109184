/*
 * Builds a paged list of intercoms filtered to those with BLE and pairs each with a flag for
 * whether the active user has a saved BLE key for it. The user's keys are held in a StateFlow, and
 * the intercom pages are cached in viewModelScope. The two flows are then combined, so a change in
 * the keys re-maps the latest cached pages without reloading them.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.chooseBleIntercom.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data.BleSkudKeyRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey

class ChooseBleIntercomViewModel : ViewModel() {

    private val intercomsRepository = IntercomsRepositoryImpl
    private val bleKeysRepository = BleSkudKeyRepositoryImpl()

    private val bleSkudKeys: StateFlow<List<BleSkudKey>>

    private val intercomsWithFreeHandsStatusPagingFlow: Flow<PagingData<Pair<Intercom, Boolean>>>

    init {
        val userLogin = getUserLogin()
        // With no active login, the keys stay an empty list, so every intercom is flagged false.
        bleSkudKeys =
            userLogin?.let {
                bleKeysRepository.getSavedKeysAsFlow(it)
                    .stateIn(
                        scope = viewModelScope,
                        started = SharingStarted.WhileSubscribed(5_000),
                        emptyList()
                    )
            } ?: MutableStateFlow(emptyList())

        // Pairs each intercom with whether a saved BLE key is bound to it
        intercomsWithFreeHandsStatusPagingFlow = intercomsRepository.createIntercomsPagingFlow(
            IntercomsFilter.WITH_BLE
        ).cachedIn(viewModelScope).combine(
            bleSkudKeys
        ) { intercomsPagingData, keys ->
            return@combine intercomsPagingData.map { intercom ->
                intercom to keys.any { it.relatedSkudId == intercom.id }
            }
        }
    }

    /**
     * Null when UserManager.get() or its active user is null.
     */
    private fun getUserLogin(): String? =
        UserManager.get()?.getActiveUser()?.login

    /**
     * Returns the single flow built in init, so every caller shares the same cached pages.
     */
    fun getIntercomsWithFreeHandsStatusPagingFlow(): Flow<PagingData<Pair<Intercom, Boolean>>> {
        return intercomsWithFreeHandsStatusPagingFlow
    }
}
