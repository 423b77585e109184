package com.valnovel.app.private_.core.inform

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valnovel.app.private_.Events
import de.greenrobot.event.EventBus
import java.util.UUID

/**
 * Receives the taps on a lock of the SDK's notifications ("LockId": the key id, as a UUID or its
 * text) and asks for that lock to open; the prompt that was tapped ("notifyId") goes away.
 */
class NotificationLockOpenWatcher : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val lockId = when (val extra = intent.getSerializableExtra("LockId") ?: intent.getStringExtra("LockId")) {
            is UUID -> extra
            is String -> UUID.fromString(extra)
            else -> return
        }
        if (intent.hasExtra("notifyId")) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(intent.getIntExtra("notifyId", 0))
        }
        EventBus.getDefault().post(Events.Lock.OpenEvent(lockId))
    }
}
