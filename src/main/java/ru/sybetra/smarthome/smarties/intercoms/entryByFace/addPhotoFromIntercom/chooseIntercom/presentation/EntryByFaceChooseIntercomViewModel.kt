/*
 * Gives the choose-intercom screen a paged stream of intercoms, filtered with
 * IntercomsFilter.WITH_FRSI.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.chooseIntercom.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.models.Intercom
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.common.data.network.models.IntercomsFilter

class EntryByFaceChooseIntercomViewModel : ViewModel() {

    private val repository = IntercomsRepositoryImpl

    /**
     * The flow is built once when the ViewModel is created. cachedIn(viewModelScope) keeps the
     * loaded pages through configuration changes and shares them between collectors.
     */
    val intercomsWithFaceDetectionPagingFlow: Flow<PagingData<Intercom>> =
        repository
            .createIntercomsPagingFlow(IntercomsFilter.WITH_FRSI)
            .cachedIn(viewModelScope)
}
