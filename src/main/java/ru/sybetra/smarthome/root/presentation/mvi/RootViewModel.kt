/*
 * Turns incoming app intents and screen lifecycle signals into one-off navigation events for the
 * root screen. The host passes RootIntent values to onIntent. Notification and deep-link intents
 * are checked for an active user, routed by action or URI host, and turned into RootEvent values
 * on a buffered channel that the UI collects as event. A camera-sharing activation result waits in
 * pendingEvents until the main fragment reports it is open.
 */
package ru.sybetra.smarthome.root.presentation.mvi

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.permission.PermissionRepository
import ru.sybetra.smarthome.push.helpers.TypeNotificationEnum
import ru.sybetra.smarthome.videoMonitoring.shareCameras.domain.usecase.ActivateUcamsSharedLinkUseCase

class RootViewModel(
    private val activateUcamsSharedLinkUseCase: ActivateUcamsSharedLinkUseCase = ActivateUcamsSharedLinkUseCase(),
    private val permissionRepository: PermissionRepository = PermissionRepository,
) : ViewModel() {

    /**
     * Buffered so launched sends rarely suspend while nothing collects. receiveAsFlow hands each
     * event to only one collector, so each event is consumed once.
     */
    private val _event = Channel<RootEvent>(Channel.BUFFERED)
    val event: Flow<RootEvent> = _event.receiveAsFlow()

    private val pendingEvents = mutableListOf<PendingEvent>()

    /**
     * Set when the main fragment opens and never reset here, so later activation results are sent
     * at once.
     */
    private var isMainFragmentOpened = false

    fun onIntent(intent: RootIntent) {
        when (intent) {
            is RootIntent.NewIntent -> handleAppIntentData(intent.appIntent)

            RootIntent.OpenedScreen.OpenedMainFragment -> {
                isMainFragmentOpened = true
                flushPendingEvents()
            }

            RootIntent.OnResume -> {
                navigateToMainIfAuthorized()
                updatePermissionState()
            }
        }
    }

    private fun handleAppIntentData(appIntent: Intent?) {
        if (appIntent == null || !shouldHandleIntent(appIntent)) return

        // Without an active user, any accepted intent only shows the login-to-continue dialog.
        if (UserManager.get()?.getActiveUser() == null) {
            openLoginToContinueDialog()
            return
        }

        // The action branches and the share-link check below are independent, so a share URI is
        // still processed after one of these branches runs.
        if (appIntent.action == "open_fragment") {
            val typeNotification = appIntent.getIntExtra("type_notification", -1)
            openScreenByTypeNotification(TypeNotificationEnum.getByNumber(typeNotification))
        } else if (appIntent.action == "need_to_reauthorize") {
            openAuthorization()
        } else if (appIntent.data?.host?.contains(LK_HOST) == true) {
            openPartnersPromotions()
        }

        if (appIntent.data != null && "share.provider.example" == appIntent.data?.host) {
            val link = appIntent.dataString
            // Both values are searched in the whole link. A non-empty key wins over a token.
            val paramToken = parseData(link, "$QUERY_PARAM_TOKEN=")
            val paramKey = parseData(link, "$QUERY_PARAM_KEY=")
            if (paramKey.isNotEmpty()) {
                activateSharingCameras(paramKey)
            } else if (paramToken.isNotEmpty()) {
                openShareByLinkResult(paramToken)
            }
        }
    }

    private fun openScreenByTypeNotification(typeNotification: TypeNotificationEnum) {
        val event = when (typeNotification) {
            TypeNotificationEnum.UNKNOWN -> RootEvent.OpenMain
            TypeNotificationEnum.INFO -> RootEvent.OpenNotification
            TypeNotificationEnum.CONFIRM_FACE -> RootEvent.OpenConfirmFace
            TypeNotificationEnum.ADD_KEY -> RootEvent.OpenKey
            TypeNotificationEnum.TELEMETRY_MAIN -> RootEvent.OpenTelemetry
            TypeNotificationEnum.INTERCOM_MAIN -> RootEvent.OpenIntercom
        }
        sendEvent(event)
    }

    private fun openAuthorization() = sendEvent(RootEvent.OpenAuthorization)

    private fun openPartnersPromotions() = sendEvent(RootEvent.OpenPartnersPromotions)

    private fun openLoginToContinueDialog() = sendEvent(RootEvent.OpenLoginToContinueDialog)

    private fun activateSharingCameras(key: String) {
        viewModelScope.launch {
            val isActivated = activateUcamsSharedLinkUseCase(key).isSuccess
            val event = RootEvent.ShowResultActivateSharingCameras(isActivated)
            // The result is queued rather than dropped when the main fragment is not open yet.
            sendOrQueueEvent(event) { isMainFragmentReady() }
        }
    }

    private fun openShareByLinkResult(token: String) =
        sendEvent(RootEvent.OpenShareByLinkResult(token))

    /**
     * Launching a coroutine lets synchronous callers emit without suspending.
     */
    private fun sendEvent(event: RootEvent) {
        viewModelScope.launch {
            _event.send(event)
        }
    }

    // Events whose condition is not met yet are kept until the main fragment is opened.
    private fun sendOrQueueEvent(
        event: RootEvent,
        condition: () -> Boolean
    ) {
        if (condition()) {
            sendEvent(event)
        } else {
            pendingEvents += PendingEvent(event, condition)
        }
    }

    private fun flushPendingEvents() {
        // removeAll drops exactly the entries whose condition now holds, sending each one as it
        // goes. The rest stay for a later flush.
        pendingEvents.removeAll { pending ->
            val isReady = pending.condition()
            if (isReady) {
                sendEvent(pending.event)
            }
            isReady
        }
    }

    internal fun isMainFragmentReady(): Boolean = isMainFragmentOpened

    private fun parseData(link: String?, key: String?): String {
        // Returns the value after the first occurrence of key, up to the next '&' or '#', or ""
        // when either argument is empty or key is absent. For example, the link ...?token=xyz&a=1
        // with key token= yields xyz.
        if (link.isNullOrEmpty() || key.isNullOrEmpty()) return ""
        return link.substringAfter(key, "").substringBefore('&').substringBefore('#')
    }

    /**
     * Any intent that carries a data URI passes, besides the two known actions.
     */
    private fun shouldHandleIntent(intent: Intent): Boolean {
        return intent.action == "open_fragment" ||
            intent.action == "need_to_reauthorize" ||
            intent.data?.host == LK_HOST ||
            intent.data != null
    }

    /**
     * Runs on every resume, so a logged-in user gets OpenMainFromAuth each time.
     */
    private fun navigateToMainIfAuthorized() {
        if (UserManager.get()?.getActiveUser() != null) {
            sendEvent(RootEvent.OpenMainFromAuth)
        }
    }

    private fun updatePermissionState() {
        permissionRepository.refreshPermission()
    }

    companion object {
        private const val LK_HOST = "account.provider.example"

        private const val QUERY_PARAM_TOKEN = "token"
        private const val QUERY_PARAM_KEY = "key"
    }
}
