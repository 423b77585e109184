/*
 * Builds the notice stream from tenant pleas. It emits Pending, triggers a repository load, then
 * mirrors each list the repository streams as a Result of OurHouse notices.
 */
package ru.sybetra.smarthome.main.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import ru.sybetra.smarthome.main.domain.model.CurrentNotices
import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.domain.model.NoticeAction
import ru.sybetra.smarthome.ourHouse.domain.OurHouseTenantPleaRepository

internal class OurHouseNoticeInteractor(
    private val ourHouseRepository: OurHouseTenantPleaRepository,
) : NoticeInteractor {

    /**
     * Actions, including dismissals, have no effect for these notices.
     */
    override suspend fun onAction(noticeAction: NoticeAction) = Unit

    /**
     * Each collection starts anew and runs the load again.
     */
    override fun getCurrent(): Flow<CurrentNotices> = flow<CurrentNotices> {
        emit(CurrentNotices.Pending)
        // On load failure emit an empty result and stop
        ourHouseRepository.loadTenantPleas().getOrElse {
            emit(CurrentNotices.Result(emptyList()))
            return@flow
        }
        // This is reached only after a successful load. Every list update from the repository
        // emits a complete Result.
        emitAll(ourHouseRepository.getTenantPleas().map { pleas ->
            CurrentNotices.Result(pleas.map(Notice::OurHouse))
        })
    }
}
