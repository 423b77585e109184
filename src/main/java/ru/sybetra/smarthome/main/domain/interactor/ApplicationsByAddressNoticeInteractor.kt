/*
 * Streams the active user's applications by address as notices, loaded through SkudManager.
 * getCurrent emits a pending state, then an initial load, then reloads whenever the
 * CamAgentManager update signals carry the application-by-address type. collectLatest abandons an
 * unfinished reload when a newer signal arrives. The callback load is wrapped in a suspend
 * function, so failures become an empty list.
 */
package ru.sybetra.smarthome.main.domain.interactor

import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.UpdateType
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudRequestModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.main.domain.model.CurrentNotices
import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.domain.model.NoticeAction

class ApplicationsByAddressNoticeInteractor : NoticeInteractor {

    /**
     * Read once at construction; if null, getCurrent emits only the initial result and then
     * completes.
     */
    private val updateSignals = CamAgentManager.instanceOrNull?.updateSignals

    /**
     * flowOn moves the producer, including every load, onto Dispatchers.IO.
     */
    override fun getCurrent(): Flow<CurrentNotices> = channelFlow {
        send(CurrentNotices.Pending)
        send(CurrentNotices.Result(getApplicationNotices()))
        // Reload the notices whenever an application-by-address update is signalled
        updateSignals
            ?.filter { it.updates.contains(UpdateType.APPLICATION_BY_ADDRESS) }
            ?.collectLatest {
                send(CurrentNotices.Result(getApplicationNotices()))
            }
    }.flowOn(Dispatchers.IO)

    suspend fun getApplicationNotices(): List<Notice.ApplicationByAddressStatus> =
        suspendCancellableCoroutine<List<Notice.ApplicationByAddressStatus>> { continuation ->
        val abac = SkudManager.get().withApplications()
        val user = UserManager.get()
        abac.loadApplicationsByAddress(
            user?.activeUser?.tokenAccess ?: "",
            object : Callback.ApplicationsResult {
                override fun OnSuccess(applications: List<SkudRequestModel>) {
                    val list = applications.map { app ->
                        Notice.ApplicationByAddressStatus(
                            app.id,
                            app.address ?: "",
                            app.phone ?: ""
                        )
                    }
                    // Each request maps to one notice; a missing address or phone becomes an empty
                    // string.
                    continuation.resume(list)
                }

                override fun OnFail(code: Int, cause: String?) {
                    // The failure code and cause are dropped; the collector sees an empty result,
                    // not an error.
                    continuation.resume(emptyList())
                }
            }
        )
    }

    /**
     * Actions are ignored for these notices.
     */
    override suspend fun onAction(noticeAction: NoticeAction) {}
}
