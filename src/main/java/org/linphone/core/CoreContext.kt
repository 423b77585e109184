package org.linphone.core

import android.content.Context
import android.content.Intent
import org.linphone.core.tools.Log
import org.linphone.notifications.NotificationsManager

/**
 * Owns the SIP core: creates and starts it, shows the call screen and the call notifications when
 * a call comes in, and answers, declines or ends calls for the call screen and the notification
 * actions.
 */
class CoreContext(
    val context: Context,
    coreConfig: Config,
    val service: CoreService? = null,
    val useAutoStartDescription: Boolean = false,
) {
    val core: Core = Factory.instance().createCoreWithConfig(coreConfig, context)
    val notificationsManager = NotificationsManager(context, this)
    var doorOpener: DoorOpener = object : DoorOpener {
        override fun openDoor(onSuccess: () -> Unit, onFailure: (Int, String) -> Unit) = onFailure(-1, "No intercom to open")
    }
    var stopped = false
        private set

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State?, message: String) {
            Log.i("[Context] Call state changed [$state]")
            when (state) {
                Call.State.IncomingReceived -> {
                    notificationsManager.displayIncomingCallNotification(call)
                    showCallScreen()
                }
                Call.State.Connected -> notificationsManager.displayOngoingCallNotification(call)
                Call.State.End, Call.State.Error -> notificationsManager.dismissCallNotification(call, missed = call.duration == 0 && call.dir == Call.Dir.Incoming && call.reason != Reason.Declined)
                else -> Unit
            }
        }
    }

    fun start() {
        core.addListener(listener)
        core.start()
        stopped = false
    }

    fun stop() {
        core.removeListener(listener)
        core.stop()
        stopped = true
    }

    fun answerCall(call: Call) {
        Log.i("[Context] Answering call $call")
        call.accept()
    }

    fun declineCall(call: Call) {
        Log.i("[Context] Declining call $call")
        call.decline(Reason.Declined)
    }

    fun terminateCall(call: Call) {
        Log.i("[Context] Terminating call $call")
        call.terminate()
    }

    private fun showCallScreen() {
        context.startActivity(Intent().setClassName(context, CALL_SCREEN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** The call screen, org.linphone.presentation.IntercomCallActivity. */
        const val CALL_SCREEN = "org.linphone.presentation.IntercomCallActivity"

        /** The encrypted file store of the SDK; this build keeps its files plain. */
        fun activateVFS() = Unit
    }
}
