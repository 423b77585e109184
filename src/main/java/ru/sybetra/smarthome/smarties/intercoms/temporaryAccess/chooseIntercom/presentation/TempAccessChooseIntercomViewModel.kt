/*
 * Exposes the paged list of intercoms, filtered to OWNED, that feeds the choose-intercom screen.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.chooseIntercom.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.Flow

import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter

class TempAccessChooseIntercomViewModel : ViewModel() {

    private val repository = IntercomsRepositoryImpl

    /**
     * cachedIn(viewModelScope) keeps loaded pages for the ViewModel's lifetime, so they survive
     * recomposition and configuration changes instead of being fetched again.
     */
    val intercomsOwnedPagingFlow: Flow<PagingData<Intercom>> = repository.createIntercomsPagingFlow(IntercomsFilter.OWNED)
        .cachedIn(viewModelScope)
}
