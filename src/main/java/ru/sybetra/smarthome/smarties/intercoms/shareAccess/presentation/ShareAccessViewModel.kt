/*
 * Supplies the owned-intercom list to the share-access screen as a single paging flow, built once
 * per view model from the shared repository object with the OWNED filter.
 */
package ru.sybetra.smarthome.smarties.intercoms.shareAccess.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.Flow

import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter

internal class ShareAccessViewModel : ViewModel() {

    private val repository = IntercomsRepositoryImpl

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors after recomposition or a
     * configuration change reuse them, and the cache ends when the view model is cleared.
     */
    val intercomsOwnedPagingFlow: Flow<PagingData<Intercom>> = repository.createIntercomsPagingFlow(
        filter = IntercomsFilter.OWNED
    ).cachedIn(scope = viewModelScope)
}
