/*
 * Builds the ongoing notification for a foreground service. On Android 8 and later it first
 * registers a silent low-importance channel. It then attaches a deep link into MainActivity's
 * nav_main graph, which opens the key screen for a given skudId or the intercom list when skudId
 * is null.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.BleIntercomKeyFragmentArgs
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

private const val BLE_SERVICE_NOTIFICATION_CHANNEL_ID: String = "ble_service_notification_channel"

fun buildBleServiceNotification(
    context: Context,
    title: String,
    status: String,
    skudId: Int?
): Notification {

    // Channels exist only from API 26. Registering an existing id again does not duplicate it, so
    // this runs on every build.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        createNotificationChannel(context)
    }

    val deepLinkBuilder: NavDeepLinkBuilder = NavDeepLinkBuilder(context)
        .setGraph(R.navigation.nav_main)
        .addDestination(R.id.mainFragment)

    // The back stack is always mainFragment plus one screen. Only the key screen gets arguments,
    // built from skudId with null as the second argument.
    if (skudId != null) {
        deepLinkBuilder.addDestination(R.id.bleIntercomKeyFragment)
        deepLinkBuilder.setArguments(
            BleIntercomKeyFragmentArgs.Builder(skudId, null).build().toBundle()
        )
    } else {
        deepLinkBuilder.addDestination(R.id.chooseBleIntercomFragment)
    }

    val pendingIntent: PendingIntent = deepLinkBuilder
        .setComponentName(MainActivity::class.java)
        .createPendingIntent()

    // Ongoing plus alert-once lets callers rebuild the notification with new text without alerting
    // again. FOREGROUND_SERVICE_IMMEDIATE asks Android 12 and later to show it without the usual
    // foreground-service delay.
    return NotificationCompat.Builder(context)
        .setChannelId(BLE_SERVICE_NOTIFICATION_CHANNEL_ID)
        .setContentTitle(title)
        .setContentText(status)
        .setContentIntent(pendingIntent)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .setSmallIcon(R.drawable.universal_notif_icon)
        .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        .build()
}

@RequiresApi(Build.VERSION_CODES.O)
private fun createNotificationChannel(context: Context) {
    // Importance and sound set here apply only when the channel is first created, because an
    // existing channel keeps the user's settings.
    val channel = NotificationChannel(
        BLE_SERVICE_NOTIFICATION_CHANNEL_ID,
        context.getString(R.string.free_hands),
        NotificationManager.IMPORTANCE_LOW
    ).apply {
        setSound(null, null)
    }

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    notificationManager.createNotificationChannel(channel)
}
