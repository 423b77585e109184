package ru.sybetra.smarthome.push

import android.Manifest
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.events.activities.CamerasEventActivity
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

/** J11: pushes given to the messaging service show their notification: a camera event's tap opens the player over the camera's events, an invoice's the invoices in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun cameraEventPushShowsANotificationThatOpensThePlayer() {
        StandInLogin.start()
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(PushService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("reason", PushBase.PUSH_REASON_PERIMETER_SECURITY).addData("title", "Движение")
            .addData("body", "Камера у подъезда").addData("camera_number", "cam7").addData("time", "1700000000")
            .build())
        ShadowLooper.idleMainLooper()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Движение", shadowOf(notification).contentTitle.toString())
        val stack = shadowOf(notification.contentIntent).savedIntents.toList()
        assertEquals(listOf(MainActivity::class.java.name, CamerasEventActivity::class.java.name, PlayerActivity::class.java.name),
            stack.map { it.component?.className })
        assertEquals("cam7", stack[1].getStringExtra(CamerasEventActivity.ARG_CAMERA_NUMBER))
        assertEquals("cam7", stack[2].getStringExtra("start_camera"))
        assertEquals(1_700_000_000_000L, stack[2].getLongExtra("start_time", 0))
    }

    @Test
    fun invoicePushOpensTheInvoicesThroughMainActivity() {
        StandInLogin.start()
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupService(PushService::class.java).onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("reason", PushBase.PUSH_REASON_PAY_INVOICE).addData("title", "Счёт").addData("body", "Новый счёт").build())
        ShadowLooper.idleMainLooper()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals(listOf(R.id.mainFragment, R.id.invoicesListFragment),
            tap.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.toList().takeLast(2))
    }
}
