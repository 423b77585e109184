/*
 * Defines a notice source: a flow of current notice states and a suspending handler for notice
 * actions.
 */
package ru.sybetra.smarthome.main.domain.interactor

import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.main.domain.model.CurrentNotices
import ru.sybetra.smarthome.main.domain.model.NoticeAction

interface NoticeInteractor {
    fun getCurrent(): Flow<CurrentNotices>
    suspend fun onAction(noticeAction: NoticeAction)
}
