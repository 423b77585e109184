/*
 * Produces the stream of notice states for this screen: Pending first, then lists holding at most
 * one of the connect-services or favourites notice, and it also records dismissals. getCurrent
 * turns the two dismissal flags into state flows. It then combines them with the live set of
 * active services and the empty-folders flag, passing each combination through buildNotices.
 * getActiveSmarties re-queries the services whenever the camera agent signals a camera, intercom
 * or elevator update. Observation ends once both notices are dismissed, because buildNotices then
 * yields null.
 */
package ru.sybetra.smarthome.main.domain.interactor

import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile

import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.UpdateSignal
import ru.dalmevia.camagentmodule.models.UpdateType
import ru.sybetra.smarthome.folders.data.FoldersRepositoryImpl
import ru.sybetra.smarthome.folders.domain.FoldersRepository
import ru.sybetra.smarthome.main.domain.model.CurrentNotices
import ru.sybetra.smarthome.main.domain.model.Notice
import ru.sybetra.smarthome.main.domain.model.NoticeAction
import ru.sybetra.smarthome.main.domain.repository.NoticeDismissalRepository
import ru.sybetra.smarthome.smarties.main.domain.SmartieServicesRepository
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieService

/**
 * Возвращает [CurrentNotices] с одним из уведомлений:
 * - [Notice.ConnectSmarties] для уведомления об отсутствии активных сервисов;
 * - [Notice.Favourites] для уведомления об отсутствии выбранных в избранное сервисов.
 * Данный интерактор наблюдает за сменой конфигурации и возвращает новое состояние уведомлений.
 * */
internal class ActiveServicesNoticeInteractor(
    private val smartieServicesRepository: SmartieServicesRepository,
    private val noticeDismissalRepository: NoticeDismissalRepository,
    private val folderDeviceRepository: FoldersRepository = FoldersRepositoryImpl,
) : NoticeInteractor {

    /**
     * Null when CamAgentManager has no instance; in that case the active services are loaded only
     * once and never refreshed.
     */
    private val updateSignals: SharedFlow<UpdateSignal>? = CamAgentManager.instanceOrNull?.updateSignals

    override fun getCurrent(): Flow<CurrentNotices> = channelFlow {
        send(CurrentNotices.Pending)

        coroutineScope {
            // Both flags become StateFlows concurrently; stateIn suspends until the first value
            // arrives, so await().value below reads a real stored state.
            val isConnectionNoticeActive = async {
                noticeDismissalRepository.isNoticeActive(CONNECT_SMARTIES_NOTICE_NAME)
                    .stateIn(this@coroutineScope)
            }

            val isFavouritesNoticeActive = async {
                noticeDismissalRepository.isNoticeActive(FAVOURITES_NOTICE_NAME)
                    .stateIn(this@coroutineScope)
            }

            // With both notices already dismissed, one empty result is sent and the flow completes
            // without subscribing to services or folders.
            if (!isConnectionNoticeActive.await().value && !isFavouritesNoticeActive.await().value) {
                send(CurrentNotices.Result(emptyList()))
                this@coroutineScope.coroutineContext.cancelChildren()
                return@coroutineScope
            }

            // combine emits only after every source has emitted once, then on any change;
            // takeWhile ends collection at the first null, which happens when a dismissal leaves
            // both flags false.
            combine(
                isConnectionNoticeActive.await(),
                isFavouritesNoticeActive.await(),
                getActiveSmarties(),
                folderDeviceRepository.isEmptyFolders(),
                ::buildNotices
            )
                .takeWhile { it != null }
                .mapNotNull { if (it == null) null else CurrentNotices.Result(it) }
                .collect { send(it) }
            this@coroutineScope.coroutineContext.cancelChildren()
        }
    }

    override suspend fun onAction(noticeAction: NoticeAction) {
        // Only Dismiss actions for the two notices owned here are stored; any other action or
        // notice returns silently.
        val action = noticeAction as? NoticeAction.Dismiss ?: return
        val actionNoticeName = when (action.notice) {
            is Notice.ConnectSmarties -> CONNECT_SMARTIES_NOTICE_NAME
            is Notice.Favourites -> FAVOURITES_NOTICE_NAME
            else -> null
        } ?: return

        noticeDismissalRepository.dismiss(actionNoticeName)
    }

    /** Возвращает активные сервисы. Наблюдает за изменениями, актуализирует. */
    private fun getActiveSmarties() = channelFlow {
        // The initial load gives combine a value even if no update signal ever arrives.
        send(smartieServicesRepository.getActiveSmartieServices())
        updateSignals
            ?.filter { signal ->
                signal.updates.any {
                    // A signal triggers a reload if any one of its updates is one of these three
                    // types.
                    it in listOf(
                        UpdateType.CAMERA,
                        UpdateType.INTERCOM,
                        UpdateType.ELEVATOR
                    )
                }
            }
            ?.collectLatest {
                // collectLatest cancels a reload still in progress when a newer matching signal
                // arrives, so only the latest result is sent.
                send(smartieServicesRepository.getActiveSmartieServices())
            }
    }

    /**
     * На основе состояния активности уведомлений и списка активных сервисов принимает решение,
     * какие уведомления показать.
     * @return пустой список в случае отсутствия необходимости показа уведомлений;
     * null, если оба уведомления неактивны (наблюдение прекращается);
     * содержащий уведомления список в случае активации соответствующих условий.
     * */
    private suspend fun buildNotices(
        isConnectionNoticeActive: Boolean,
        isFavouritesNoticeActive: Boolean,
        currentSmarties: Result<Set<SmartieService>>,
        isEmptyFolders: Boolean,
    ): List<Notice>? {
        if (!isConnectionNoticeActive && !isFavouritesNoticeActive) return null

        // проверка на подключение
        if (isConnectionNoticeActive && currentSmarties.getOrNull()?.isEmpty() == true) {
            // The connection notice takes priority: an active flag with an empty set returns
            // ConnectSmarties even when favourites is active too. A failed Result gives null from
            // getOrNull and matches neither check.
            return listOf(Notice.ConnectSmarties)
        }

        // Проверка на избранное
        if (isFavouritesNoticeActive
            && currentSmarties.getOrNull()?.isNotEmpty() == true
            && isEmptyFolders
        ) return listOf(Notice.Favourites)

        // For example, connection active, services {camera} and non-empty folders give an empty
        // list, so no notice is shown.
        return emptyList()
    }

    private companion object {
        /**
         * These keys are passed to the dismissal repository, so changing one changes which stored
         * dismissal is read and written.
         */
        const val CONNECT_SMARTIES_NOTICE_NAME = "connect_smarties_notice"
        const val FAVOURITES_NOTICE_NAME = "favourites_notice_name"
    }
}
