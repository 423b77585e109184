/*
 * Holds a paged stream of intercoms limited to the devices given at construction, built once for
 * each ViewModel instance. The nested Factory carries that device list into the constructor, since
 * NewInstanceFactory on its own only creates classes through a no-argument constructor.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.main.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.Flow

import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter

internal class PersonalIntercomsViewModel(
    personalIntercoms: List<Device>
) : ViewModel() {

    private val repository = IntercomsRepositoryImpl

    /**
     * Each Device contributes its skudId to the id filter. cachedIn keeps loaded pages in
     * viewModelScope, so later collectors reuse them rather than starting a new load.
     */
    val intercomsByIdsPagingFlow: Flow<PagingData<Intercom>> = repository.createIntercomsPagingFlow(
        IntercomsFilter.byIds(personalIntercoms.map { it.skudId })
    ).cachedIn(viewModelScope)

    class Factory(private val personalIntercoms: List<Device>) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PersonalIntercomsViewModel(personalIntercoms) as T
    }
}
