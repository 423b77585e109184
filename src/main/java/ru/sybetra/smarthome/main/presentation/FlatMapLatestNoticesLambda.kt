/*
 * Serves as the flatMapLatest body for notices: on each upstream signal, it combines the current
 * notices of the active-services, address-applications and our-house interactors and forwards the
 * combined flow. Because flatMapLatest cancels the previous inner flow, only the newest
 * combination keeps emitting.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ru.sybetra.smarthome.main.domain.interactor.NoticeInteractor
import ru.sybetra.smarthome.main.domain.model.CurrentNotices

/**
 * Представление значков для [flatMapLatest]
 * @see [flatMapLatest]
 * @see [NoticeInteractor]
 * @see [CurrentNotices]
**/
suspend fun FlowCollector<CurrentNotices>.flatMapLatestNoticesLambda(
    model: MainViewModel,
    addressApplicationsNoticeInteractor: NoticeInteractor,
    ourHouseNoticeInteractor: NoticeInteractor,
    it: Unit,
) {
    // The array order fixes the order in which the three sources reach NoticesCombinedFlow.
    val flows = arrayOf(
        model.activeServicesNoticeInteractor.current,
        addressApplicationsNoticeInteractor.current,
        ourHouseNoticeInteractor.current
    )
    val combined = NoticesCombinedFlow(flows)
    return emitAll(combined)
}
