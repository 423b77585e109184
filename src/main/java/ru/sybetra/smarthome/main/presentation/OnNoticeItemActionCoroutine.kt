/*
 * Routes a notice action from the main screen. Clicks are dispatched by notice kind, and
 * dismissals are converted to their domain form and handed to the active-services notice
 * interactor.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.presentation.mapper.toDomain
import ru.sybetra.smarthome.main.presentation.model.NoticeActionUi

/**
 * Обработка нажатия на значок по действию
 * @param[model] Текущий [MainViewModel]
 * @param[action] Текущий [NoticeActionUi]
 * @see [onNoticeItemAction]
**/
suspend fun onNoticeItemActionCoroutine(model: MainViewModel, action: NoticeActionUi) {
    // The application-status, smarties and our-house branches start separate coroutines in
    // viewModelScope, so this function returns before they finish. Favourites navigates at once,
    // and the inner when must cover every Notice kind.
    when (action) {
        is NoticeActionUi.Click -> when (action.notice) {
            is Notice.ApplicationByAddressStatus -> model.viewModelScope.launch { applicationByAddressStatusCoroutine(model, action) }
            Notice.ConnectSmarties -> model.viewModelScope.launch { onNoticeItemActionConnectSmarties(model) }
            is Notice.OurHouse -> model.viewModelScope.launch { ourHouseNoticeCoroutine(model, action) }
            Notice.Favourites -> model.navigateToAddDevices()
        }

        is NoticeActionUi.Dismiss -> model.activeServicesNoticeInteractor
            .onAction(action.toDomain())
    }
}
