/*
 * Handles notification action broadcasts for calls: it makes sure the Core exists, then for the
 * open, answer and hang-up actions looks up the call named by the REMOTE_ADDRESS extra. The
 * matching call is then answered, has the door opened for it, or is ended. A missing address or
 * call is logged and the broadcast is dropped. Ending declines a call still ringing and terminates
 * any other call.
 */
package org.linphone.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.linphone.LinphoneApplication
import org.linphone.core.Call
import org.linphone.core.tools.Log

class NotificationBroadcastReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    Log.i("[Notification Broadcast Receiver] Ensuring Core exists")
    // Must run before handleCallIntent reads coreContext.
    LinphoneApplication.ensureCoreExists(context.applicationContext, false)
    // The ID falls back to 0 when the extra is absent and is only logged.
    Log.i("[Notification Broadcast Receiver] Got notification broadcast for ID [" + intent.getIntExtra("NOTIFICATION_ID", 0) + "]")

    // Any other action is ignored.
    if (intent.action == "org.linphone.OPEN_CALL_ACTION" ||
      intent.action == "org.linphone.ANSWER_CALL_ACTION" ||
      intent.action == "org.linphone.HANGUP_CALL_ACTION") {
      handleCallIntent(intent)
    }
  }

  private fun handleCallIntent(intent: Intent){
    val remoteAddress = intent.getStringExtra("REMOTE_ADDRESS")
    if (remoteAddress == null){
      Log.e("[Notification Broadcast Receiver] Remote SIP address is null for notification")
      return
    }

    val core = LinphoneApplication.coreContext.core
    // The string becomes a Core Address first, and a null result skips the lookup.
    val address = core.interpretUrl(remoteAddress, false)
    val call = if (address != null) core.getCallByRemoteAddress2(address) else null
    if (call == null){
      Log.e("[Notification Broadcast Receiver] Couldn't find call from remote address $remoteAddress")
      return
    }

    // Only the three actions reach this method, so else covers the hang-up action.
    when (intent.action) {
      "org.linphone.ANSWER_CALL_ACTION" -> {
        LinphoneApplication.coreContext.answerCall(call)
      }
      "org.linphone.OPEN_CALL_ACTION" -> {
        // The call is only required to exist here; the door opener does not receive it.
        LinphoneApplication.coreContext.doorOpener.openDoor()
      }
      else -> {
        endCall(call)
      }
    }

  }

  private fun endCall(call: Call){
    // For example, a ringing incoming call is declined, while a connected call is terminated.
    if (call.state == Call.State.IncomingReceived){
      LinphoneApplication.coreContext.declineCall(call)
    } else {
      LinphoneApplication.coreContext.terminateCall(call)
    }
  }
}
