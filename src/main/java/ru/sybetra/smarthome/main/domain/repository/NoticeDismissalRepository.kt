/*
 * Pairs a per-key active flag, observed as a Flow, with a suspending call that records dismissal.
 */
package ru.sybetra.smarthome.main.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Abstraction for "has the user dismissed this notice?"
 * [key] is a free-form string identifying the notice.
 */
interface NoticeDismissalRepository {
    /**
     * Returns a Flow, so a collector can keep receiving values rather than read once.
     */
    fun isNoticeActive(key: String): Flow<Boolean>
    suspend fun dismiss(key: String)
}
