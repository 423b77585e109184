/*
 * Turns a notice click into an OpenApplicationByAddress event that carries the notice's id,
 * address and phone.
 */
package ru.sybetra.smarthome.main.presentation

import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.presentation.model.NoticeActionUi
import ru.sybetra.smarthome.main.presentation.mvi.MainEvent

internal suspend fun MainViewModel.openApplicationByAddress(action: NoticeActionUi) {
    // Any action other than a Click with an ApplicationByAddressStatus notice throws
    // ClassCastException here, so no event is sent.
    val notice = (action as NoticeActionUi.Click).notice as Notice.ApplicationByAddressStatus
    _events.send(
        element = MainEvent.OpenApplicationByAddress(
            notice.id,
            notice.address,
            notice.phone,
        ),
    )
}
