/*
 * Shows, replaces and cancels the notifications for one intercom call as CoreContext reports its
 * states: incoming when the call arrives, ongoing once it connects, and cancel (plus a missed-call
 * notice when flagged) when it ends. The incoming and ongoing notifications share one notification
 * id, so each replaces the one before. The missed notice uses its own id, so it stays after the
 * call notification is cancelled. Tapping the ongoing or missed notification does nothing until
 * setCallNotificationDestinations has been called.
 */
package org.linphone.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.linphone.LinphoneApplication
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.currentIntercomAddress
import org.linphone.core.CoreContext
import ru.sybetra.skudmodule.R

/**
 * The call notifications: the incoming call (full screen, with answer, open-door and hang-up
 * actions handled by NotificationBroadcastReceiver), the ongoing call and the missed call. Tapping
 * an ongoing call opens the answer destination, a missed one the missed-call destination.
 */
class NotificationsManager(private val context: Context, private val coreContext: CoreContext) {
    /**
     * CALL_NOTIFICATION_ID is shared by the incoming and ongoing notifications.
     * MISSED_CALL_NOTIFICATION_ID must stay different, or cancelling the call would also remove
     * the missed notice.
     */
    private companion object {
        const val CHANNEL_ID = "intercom_calls"
        const val CALL_NOTIFICATION_ID = 7301
        const val MISSED_CALL_NOTIFICATION_ID = 7302
    }

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private var answerCallComponent: ComponentName? = null
    private var missedCallComponent: ComponentName? = null
    /**
     * Its remoteAddress is set only when an incoming call is shown. The hang-up action on the
     * ongoing notification therefore carries the address of the last incoming call.
     */
    private val callNotifiable = Notifiable(CALL_NOTIFICATION_ID)

    /**
     * Until this is called both components stay null, and destination() then gives no content
     * intent.
     */
    fun setCallNotificationDestinations(answerCallIntentComponent: ComponentName, missedCallIntentComponent: ComponentName) {
        answerCallComponent = answerCallIntentComponent
        missedCallComponent = missedCallIntentComponent
    }

    /**
     * This does nothing while any call remains or when CoreContext was made without a service.
     */
    fun stopForegroundNotificationIfPossible() {
        if (coreContext.core.callsNb == 0) coreContext.service?.stopForeground(android.app.Service.STOP_FOREGROUND_REMOVE)
    }

    fun displayIncomingCallNotification(call: Call) {
        // This must be set before the action() calls below, because they copy remoteAddress into
        // their intents when the notification is built.
        callNotifiable.remoteAddress = call.remoteAddress.asStringUriOnly()
        val screen = PendingIntent.getActivity(
            context, 0, Intent().setClassName(context, CoreContext.CALL_SCREEN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = builder()
            .setContentTitle(context.getString(R.string.call_incoming_title))
            .setContentText(coreContext.core.currentIntercomAddressOrRemote(call))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setContentIntent(screen)
            .setFullScreenIntent(screen, true)
            .addAction(0, context.getString(R.string.call_notification_answer), action("org.linphone.ANSWER_CALL_ACTION"))
            .addAction(0, context.getString(R.string.call_notification_open), action("org.linphone.OPEN_CALL_ACTION"))
            .addAction(0, context.getString(R.string.call_notification_hangup), action("org.linphone.HANGUP_CALL_ACTION"))
            .build()
        notificationManager.notify(callNotifiable.notificationId, notification)
    }

    fun displayOngoingCallNotification(call: Call) {
        val notification = builder()
            .setContentTitle(context.getString(R.string.call_notification_ongoing))
            .setContentText(coreContext.core.currentIntercomAddressOrRemote(call))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setContentIntent(destination(answerCallComponent))
            .addAction(0, context.getString(R.string.call_notification_hangup), action("org.linphone.HANGUP_CALL_ACTION"))
            .build()
        notificationManager.notify(callNotifiable.notificationId, notification)
    }

    fun dismissCallNotification(call: Call, missed: Boolean) {
        // The call notification is cancelled whatever the outcome. Only a missed call goes on to
        // post the separate notice.
        notificationManager.cancel(callNotifiable.notificationId)
        if (!missed) return
        val notification = builder()
            .setContentTitle(context.getString(R.string.skud_missed))
            .setContentText(coreContext.core.currentIntercomAddressOrRemote(call))
            .setAutoCancel(true)
            .setContentIntent(destination(missedCallComponent))
            .build()
        notificationManager.notify(MISSED_CALL_NOTIFICATION_ID, notification)
    }

    /**
     * The intercom address stored on the default account is preferred. When it is absent or empty,
     * the caller's SIP URI is shown instead.
     */
    private fun Core.currentIntercomAddressOrRemote(call: Call): String =
        currentIntercomAddress ?: call.remoteAddress.asStringUriOnly()

    private fun builder(): NotificationCompat.Builder {
        // This runs before every notification. Android keeps the existing channel when the id is
        // already registered, so the channel exists before its first use.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.intercom_calls), NotificationManager.IMPORTANCE_HIGH),
        )
        return NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(LinphoneApplication.ongoingCallPlaceholderResId)
    }

    /**
     * The request code comes from the action string, so answer, open and hang-up get separate
     * PendingIntents. FLAG_UPDATE_CURRENT replaces the extras of an existing one with the current
     * id and address.
     */
    private fun action(action: String): PendingIntent = PendingIntent.getBroadcast(
        context, action.hashCode(),
        Intent(context, NotificationBroadcastReceiver::class.java).setAction(action)
            .putExtra("NOTIFICATION_ID", callNotifiable.notificationId)
            .putExtra("REMOTE_ADDRESS", callNotifiable.remoteAddress),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    /**
     * A null component gives a null intent, so the notification has no tap target.
     */
    private fun destination(component: ComponentName?): PendingIntent? = component?.let {
        PendingIntent.getActivity(context, 1, Intent().setComponent(it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE)
    }
}
