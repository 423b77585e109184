/*
 * Builds and posts the app's notifications: an ongoing status notification under id 1, whose
 * expanded view shows one tappable row per lock, and separate high-priority prompts that ask
 * whether to open a lock. setOpenLockIntents supplies the lock models that both the rows and the
 * prompts read. setOpenNotification records each prompt's notification id per device, so that
 * clearOpenedNotifications can cancel it later. A tap on a row or on a prompt button sends a
 * broadcast to NotificationLockOpenWatcher with the lock id, and a tap on the body launches the
 * host app. On O and later the channels are registered in init and again before posting.
 */
package com.valnovel.app.private_.core.inform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.valnovel.sdk.R
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Notifier(private val context: Context) {
    /**
     * Keyed by lock UUID. It is replaced wholesale by setOpenLockIntents, which stores the
     * caller's map reference, and reset to empty by removeNotification.
     */
    private var _openLockIntents: Map<UUID, NotificationCryptoKeyModel> = ConcurrentHashMap()

    /**
     * Maps a device id to the id of the last prompt posted for it. A second prompt for the same
     * device overwrites the earlier id, and entries are never removed here.
     */
    private val _openedNotifications: MutableMap<UUID, Int> = ConcurrentHashMap()

    /**
     * Registers the low-importance channel that both setNotification overloads post to, so it
     * exists before their first notify call.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = CHANNEL_ID
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun setOpenLockIntents(openLockIntents: Map<UUID, NotificationCryptoKeyModel>) {
        _openLockIntents = openLockIntents
    }

    /**
     * cancelAll removes every notification this app posted, including the ongoing id 1. Emptying
     * the lock map also means the next expanded status view has no lock rows.
     */
    fun removeNotification() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        _openLockIntents = ConcurrentHashMap()
    }

    /**
     * clearAll must be non-null, because !! throws on null. For example, clearAll=false with
     * lockId=null takes the else branch and cancels every recorded prompt. clearAll=false with a
     * known lockId cancels only that lock's prompt.
     */
    fun clearOpenedNotifications(lockId: UUID?, clearAll: Boolean?) {
        if (!clearAll!! && lockId != null) {

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notifyId = _openedNotifications[lockId]
            if (notifyId != null)
                notificationManager.cancel(notifyId)
        } else {
            for ((_, notifyId) in _openedNotifications) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notifyId)
            }

        }
    }

    /**
     * Posts a prompt only if the lock is in the current map and its _notifyWhenClosed is true.
     * Otherwise the call does nothing.
     */
    fun setOpenNotification(lockId: UUID) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val lock = _openLockIntents[lockId]
        if (lock != null && lock._notifyWhenClosed) {
            // toInt keeps the low 32 bits of the millisecond clock, so the id can be negative. The
            // same value is also the broadcast request code, which gives each prompt its own
            // PendingIntent.
            val notifyId = System.currentTimeMillis().toInt()

            val notificationIntent = Intent(context, NotificationLockOpenWatcher::class.java)
            notificationIntent.putExtra("LockId", lock._deviceId)
            notificationIntent.putExtra("notifyId", notifyId)

            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context,
                    notifyId,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    notifyId,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // getIdentifier returns 0 when the host package has no drawable by that name, and the
            // launcher icon is then used instead.
            val actionImageResId = context.resources.getIdentifier(
                "@drawable/foreground_push_icon", null, context.packageName
            )
            val actionIcon = if (actionImageResId == 0) R.drawable.ic_launcher else actionImageResId

            // Falls back to the launcher icon if the host app has no push icon
            val smallIcon = try {
                val smallImageResId = context.resources.getIdentifier(
                    "@drawable/foreground_push_icon", null, context.packageName
                )
                if (smallImageResId == 0)
                    R.drawable.ic_launcher
                else
                    smallImageResId
            } catch (ex: RuntimeException) {
                R.drawable.ic_launcher
            }

            val builder = NotificationCompat.Builder(context, CHANNEL_ID_2)
                .addAction(
                    actionIcon,
                    context.getString(R.string.open_button),
                    pendingIntent
                )
                .setSmallIcon(smallIcon)
                .setColor(ContextCompat.getColor(context, R.color.primaryColor))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setGroup("group_key")
                .setGroupSummary(true)
                .setContentText(
                    context.getString(
                        R.string.notification_open_question,
                        lock._title
                    )
                )


            val notification = builder.build()

            // The channel for CHANNEL_ID_2 has to exist before notify on O and later. Re-creating
            // an existing channel id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val CHANNEL_ID = CHANNEL_ID_2
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setDescription("Notification")
                notificationManager.createNotificationChannel(channel)
            }

            notificationManager.notify(notifyId, notification)

            // Keyed by the model's _deviceId, not the lookup key lockId.
            _openedNotifications[lock._deviceId] = notifyId
        }
    }

    /**
     * Simple status form with a title and a state icon only. It uses notification id 1, so it
     * replaces whatever the other overload posted, and the other overload replaces it in turn.
     */
    fun setNotification(title: String?, active: NotificationState) {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(active.smallImage)
            .setContentTitle(title)
            .setWhen(0)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1, builder.build())
    }

    fun setNotification(
        title: String,
        back: NotificationState,
        intent: PendingIntent,
        buttonResId: Int,
        buttonText: String
    ) {
        // Takes a snapshot of the current lock models, in the map's iteration order. This snapshot
        // becomes the rows of the expanded view.
        val listNotifications = _openLockIntents.values.toList()
        val smallImageResId = context.resources.getIdentifier(
            "@drawable/foreground_push_icon", null, context.packageName
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setCustomBigContentView(
                getComplexNotificationView(
                    title,
                    back.smallImage,
                    intent,
                    buttonResId,
                    buttonText,
                    listNotifications
                )
            )
            .setSmallIcon(if (smallImageResId == 0) R.drawable.ic_launcher else smallImageResId)
            .setContentIntent(getAppOpenIntent())
            .setShowWhen(false)
            .setSubText(title)
            .setOngoing(true)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle());

        // Only the ERROR state tints the notification red. SLEEP and ACTIVE keep the default
        // color.
        if (back == NotificationState.ERROR) {
            builder.setColor(ContextCompat.getColor(context, R.color.red))
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = CHANNEL_ID
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Reuses id 1, so each call updates the single ongoing status notification in place
        // instead of stacking new ones.
        notificationManager.notify(1, builder.build())
    }

    /**
     * The expanded layout gets one child view per lock in crypto_key_holder. Its extra button
     * triggers the caller's PendingIntent, and the rest of the layout opens the app.
     */
    private fun getComplexNotificationView(
        title: String?,
        @DrawableRes icon: Int,
        intent: PendingIntent,
        iconButton: Int,
        nameButton: String?,
        listNotifications: List<NotificationCryptoKeyModel> = emptyList()
    ): RemoteViews {
        val notificationView = RemoteViews(context.packageName, R.layout.notification_view)
        if (!listNotifications.isEmpty()) {
            for ((i, notificationCryptoKeyModel) in listNotifications.withIndex()) {
                val remoteViews = createLockView(notificationCryptoKeyModel, i)
                notificationView.addView(R.id.crypto_key_holder, remoteViews)
            }
        }

        notificationView.setImageViewResource(R.id.notification_button_extra, iconButton)
        notificationView.setViewVisibility(R.id.notification_button_layout, View.VISIBLE)
        notificationView.setOnClickPendingIntent(R.id.notification_button_layout, intent)
        notificationView.setOnClickPendingIntent(R.id.notification_layout, this.getAppOpenIntent())
        return notificationView
    }

    /**
     * The row index i is the broadcast request code. For example, rows 0 and 1 get distinct
     * PendingIntents, and FLAG_UPDATE_CURRENT refreshes the lock id extra of a row whose index is
     * reused on a later rebuild.
     */
    private fun createLockView(keyModel: NotificationCryptoKeyModel, i: Int): RemoteViews {
        val notificationView = RemoteViews(context.packageName, R.layout.notification_crypto_key)

        notificationView.setTextViewText(R.id.notification_button_holder, keyModel._title)
        // A lock counts as open only when its color equals smk_key_opened_status. Any other color
        // shows the closed icon and the closed background.
        val isClose = keyModel._color != R.color.smk_key_opened_status

        notificationView.setTextViewCompoundDrawables(
            R.id.notification_button_holder, 0, 0,
            if (isClose) R.drawable.ic_lock_closed else R.drawable.ic_lock_open,
            0
        )

        notificationView.setInt(
            R.id.notification_button_holder, "setBackgroundResource",
            if (isClose) R.drawable.cornes_button_close else R.drawable.cornes_button_open
        )

        val notificationIntent = Intent(context, NotificationLockOpenWatcher::class.java)
        notificationIntent.putExtra("LockId", keyModel._deviceId.toString())
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context,
                i,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        notificationView.setOnClickPendingIntent(R.id.notification_button_holder, pendingIntent)
        return notificationView
    }


    /**
     * The host package must declare a launcher activity, because !! throws when
     * getLaunchIntentForPackage finds none. Request code 0 means every call returns the same
     * PendingIntent.
     */
    private fun getAppOpenIntent(): PendingIntent {
        val packageName = context.packageName
        val packageManager = context.packageManager
        val packageIntent = packageManager.getLaunchIntentForPackage(packageName)!!
        packageIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val flags = PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            packageIntent,
            flags
        )

        return pendingIntent
    }

    /**
     * Each state supplies the drawable used as the small icon by the simple setNotification
     * overload.
     */
    enum class NotificationState(@get:DrawableRes val smallImage: Int) {
        ERROR(R.drawable.smk_notification_image_background_error),
        SLEEP(R.drawable.smk_notification_image_background_sleep),
        ACTIVE(R.drawable.smk_notification_image_background_active);
    }

    /**
     * CHANNEL_ID is public, so other code can target the status channel.
     */
    companion object {
        const val CHANNEL_ID = "my_channel_01"
        const val CHANNEL_ID_2 = "my_channel_02"
        private const val CHANNEL_NAME = "Service"
    }
}
