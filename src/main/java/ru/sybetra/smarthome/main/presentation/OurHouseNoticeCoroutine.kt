/*
 * Turns a click on a managing-company notice into a navigation event that opens that notice's
 * tenant plea, converted to its UI model.
 */
package ru.sybetra.smarthome.main.presentation

import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.presentation.model.NoticeActionUi
import ru.sybetra.smarthome.main.presentation.mvi.MainEvent
import ru.sybetra.smarthome.ourHouse.domain.models.toUi

/**
 * Обработка значка УК по клику
 * @param[model] Текущий [MainViewModel]
 * @param[action] Текущий [NoticeActionUi]
 * @see [onNoticeItemAction]
**/
suspend fun ourHouseNoticeCoroutine(model: MainViewModel, action: NoticeActionUi) {
    // Both casts are preconditions: any action other than a Click carrying a Notice.OurHouse
    // throws ClassCastException.
    val ourHouseNotice = (action as NoticeActionUi.Click).notice as Notice.OurHouse
    val tenantPlea = ourHouseNotice.tenantPlea
    model._events.send(MainEvent.NavigateToOurHouseTenantPlea(tenantPlea.toUi()))
}
