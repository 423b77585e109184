/*
 * Posts one-off push messages that open the host app when tapped. Each message gets its own id,
 * and all of them are grouped under a shared summary. The tap intent carries the given action as
 * an extra and rebuilds the launch activity's parent back stack. If the package has no launcher
 * entry, the tap opens a market details URI for the package instead.
 */
package com.valnovel.app.private_.core.inform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.valnovel.sdk.R

object PushNotifier {
    private const val CHANNEL_ID = "my_channel_03"
    private const val CHANNEL_NAME = "Notifications"
    private const val GROUP_KEY = "group_key_1"

    fun notifyWithOnClickAppOpen(
        context: Context,
        action: String?,
        message: String?,
        title: String? = context.getString(R.string.app_name)
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The truncated clock value gives each message a distinct id, so new messages add to the
        // list instead of replacing earlier ones.
        val notifyId: Int = System.currentTimeMillis().toInt()

        val packageName = context.packageName
        val notificationIntent = getMainActivityIntent(context, packageName)
        notificationIntent.putExtra("action", action)
        // CLEAR_TASK together with NEW_TASK replaces any existing task of the app with a fresh one
        // when the notification is tapped.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val taskBuilder = TaskStackBuilder.create(context)
        taskBuilder.addNextIntentWithParentStack(notificationIntent)

        val flags: Int = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        // Every message uses its own id as the request code, so each message keeps its own
        // PendingIntent and tapping it delivers that message's action.
        val intent = taskBuilder.getPendingIntent(notifyId, flags)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setColor(ContextCompat.getColor(context, R.color.primaryColor))
            .setContentTitle(title)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(GROUP_KEY)
            .setAutoCancel(true)
            .setContentIntent(intent)
            .setContentText(message)


        val notification = builder.build()

        // The summary is posted under the fixed id 2, so repeated calls keep a single group header
        // for GROUP_KEY.
        val notificationGroup = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(title)
            .setSmallIcon(R.drawable.ic_launcher)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(GROUP_KEY)
            .setGroupSummary(true)
            .build()


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = CHANNEL_ID
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setDescription("Notification")
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(notifyId, notification)
        notificationManager.notify(2, notificationGroup)
    }

    /**
     * If the package has no launch intent, this returns an ACTION_VIEW intent for the package's
     * market details page.
     */
    private fun getMainActivityIntent(context: Context, packageName: String): Intent {
        var intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$packageName")
        }
        return intent
    }
}
