/*
 * Feeds RemoteMessage data maps to PushService.onMessageReceived and checks the result through
 * Robolectric shadows. It checks the posted notifications, the intents saved in their content
 * PendingIntents, broadcasts, badge counts, listener callbacks and SIP registrations. The push
 * helper logs in, grants the notification permission, runs the androidx startup initializers and
 * then an optional ready hook before the message is delivered. The tap helper starts MainActivity
 * with a notification's saved intent and returns the navigation host, so a test can read the
 * destination the app landed on.
 */
package ru.sybetra.smarthome.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.linphone.core.CoreContext
import org.linphone.core.SipServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.events.activities.CamerasEventActivity
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.profile.notification.data.NotificationBadgeRepository
import ru.sybetra.smarthome.root.presentation.ui.MainActivity
import ru.sybetra.smarthome.smarties.telemetry.sensors.presentation.SensorDetailsFragment

/**
 * Pushes given to the messaging service show their notification: a camera event's tap opens the player over the
 * camera's events, an invoice's the invoices, a face confirmation's the entry by face, a sensor alarm's the sensor, an
 * info's the inbox it joined (all in MainActivity); a new key goes to the key screen that waits for it; a call push rings.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun cameraEventPushShowsANotificationThatOpensThePlayer() {
        StandInLogin.start()
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        // Notifications are posted only with POST_NOTIFICATIONS granted; without it the list of
        // notifications below would be empty.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(PushService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("reason", PushBase.PUSH_REASON_PERIMETER_SECURITY).addData("title", "Движение")
            .addData("body", "Камера у подъезда").addData("camera_number", "cam7").addData("time", "1700000000")
            .build())
        ShadowLooper.idleMainLooper()

        // single() requires exactly one notification to have been posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Движение", shadowOf(notification).contentTitle.toString())
        // The PendingIntent carries a back stack: MainActivity at the bottom, the camera's events
        // in the middle and the player on top, which opens first.
        val stack = shadowOf(notification.contentIntent).savedIntents.toList()
        assertEquals(listOf(MainActivity::class.java.name, CamerasEventActivity::class.java.name, PlayerActivity::class.java.name),
            stack.map { it.component?.className })
        assertEquals("cam7", stack[1].getStringExtra(CamerasEventActivity.ARG_CAMERA_NUMBER))
        assertEquals("cam7", stack[2].getStringExtra("start_camera"))
        // The push's "time" is in seconds: 1700000000 × 1000 gives the 1_700_000_000_000 ms start
        // time the player receives.
        assertEquals(1_700_000_000_000L, stack[2].getLongExtra("start_time", 0))
    }

    @Test
    fun twoCameraEventPushesEachOpenTheirOwnCamera() {
        StandInLogin.start()
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(PushService::class.java)
        listOf("cam7", "cam8").forEach { cam ->
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("reason", PushBase.PUSH_REASON_PERIMETER_SECURITY).addData("title", cam)
                .addData("body", "Движение").addData("camera_number", cam).addData("time", "1700000000").build())
            // One second of looper time between the pushes keeps them apart, so each posts its own
            // notification.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        }

        val first = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { shadowOf(it).contentTitle.toString() == "cam7" }
        // The cam7 notification must still open cam7, so the second push's extras did not replace
        // the first's.
        assertEquals("cam7", shadowOf(first.contentIntent).savedIntents.last().getStringExtra("start_camera"))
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
        // Navigation deep links put the destination ids into this extra; the last two ids must be
        // the main shell followed by the invoice list.
        assertEquals(listOf(R.id.mainFragment, R.id.invoicesListFragment),
            tap.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.toList().takeLast(2))
    }

    /** Logged in, the app's modules up (as its startup provider does), then [data] given to the messaging service. */
    private fun push(vararg data: Pair<String, String>, ready: () -> Unit = {}): List<Notification> {
        StandInLogin.start()
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Starting the startup provider by its "<package>.androidx-startup" authority runs the
        // app's initializers, as happens at process start.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // Runs after the modules are initialised and before the message arrives, so tests can set
        // listeners on the modules.
        ready()
        Robolectric.setupService(PushService::class.java).onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .apply { data.forEach { addData(it.first, it.second) } }.build())
        ShadowLooper.idleMainLooper()
        // Returns every notification posted so far, and may return none.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    }

    /** Taps [notification]: MainActivity starts with its intent; the navigation host then. */
    private fun tap(notification: Notification): NavHostFragment {
        ShadowChoreographer.setPaused(true)
        // Starts MainActivity with the intent saved in the notification's content PendingIntent,
        // which is how a tap would launch it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        AppStart.idle()
        return activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
    }

    @Test
    fun faceConfirmationPushReloadsThePhotosAndItsTapOpensEntryByFace() {
        val notification = push("reason" to PushBase.PUSH_REASON_FACE, "title" to "Вход по лицу", "body" to "Подтвердите фото").single()
        // The face push must send exactly one broadcast, with the action "update_photos".
        assertEquals(listOf("update_photos"), shadowOf(ApplicationProvider.getApplicationContext<BaseApp>()).broadcastIntents.map { it.action })
        assertEquals(R.id.entryByFaceMainFragment, tap(notification).navController.currentDestination?.id)
    }

    @Test
    fun sensorAlarmPushTapOpensTheSensor() {
        val notification = push("reason" to PushBase.PUSH_REASON_TELEMETRY_SENSOR, "title" to "Протечка", "body" to "Ванная", "id" to "301").single()
        val host = tap(notification)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SensorDetailsFragment)
        // The "id" string "301" from the push arrives as the sensor_id argument, the int 301.
        assertEquals(301, host.navController.currentBackStackEntry?.arguments?.getInt("sensor_id"))
    }

    @Test
    fun infoPushJoinsTheInboxAndItsTapOpensIt() {
        // The badge count may carry over from other tests, so the check compares against the count
        // read here instead of a fixed number.
        val unread = NotificationBadgeRepository.getCount()
        val notification = push("reason" to PushBase.PUSH_REASON_INFO, "title" to "Плановые работы", "body" to "Отключение воды").single()
        // The info push adds one unread item to the inbox badge.
        assertEquals(unread + 1, NotificationBadgeRepository.getCount())
        assertEquals(R.id.notificationFragment, tap(notification).navController.currentDestination?.id)
    }

    @Test
    fun newKeyPushGoesToTheKeyScreenWaitingForIt() {
        val received = mutableListOf<Any?>()
        val notifications = push("reason" to PushBase.PUSH_REASON_ADD_KEY, "title" to "Новый ключ", "body" to "Ключ добавлен",
            "key_status" to "2", "key_id" to "55") {
            // Setting a listener stands for a key screen that is open; the push's "2" and "55"
            // must reach it as the ints 2 and 55, along with the title.
            SkudManager.get().withSkudKeys().setOnNewSkudKeyListener(Callback.OnNewSkudKeyListener { status, keyId, title, _ -> received.addAll(listOf(status, keyId, title)) })
        }
        assertEquals(listOf(2, 55, "Новый ключ"), received)
        // When a listener handles the new key, no notification is posted.
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newKeyPushWithNoKeyScreenOpenShowsANotificationThatOpensTheKeys() {
        val notification = push("reason" to PushBase.PUSH_REASON_ADD_KEY, "title" to "Новый ключ", "body" to "Ключ добавлен") {
            // With no listener set, the same push falls back to a notification.
            SkudManager.get().withSkudKeys().setOnNewSkudKeyListener(null)
        }.single()
        assertEquals(R.id.intercomKeysMainFragment, tap(notification).navController.currentDestination?.id)
    }

    @Test
    fun callPushRingsTheFlat() {
        push("reason" to PushBase.PUSH_REASON_SIP, "contract" to "100200", "skud_id" to "101", "house_id" to "7", "flat" to "15",
            "username" to "flat15", "password" to "sip-secret", "server" to "sip.example")
        val deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds for the app to register the SIP account from the push with
        // SipServer, since a call can only be rung after that.
        while (SipServer.registrations().isEmpty() && System.currentTimeMillis() < deadline) AppStart.idle(1)
        val call = SipServer.ring("sip:intercom101@sip.example")!!
        ShadowLooper.idleMainLooper()
        // An incoming call must start the class named by CoreContext.CALL_SCREEN as the next
        // activity.
        assertEquals(CoreContext.CALL_SCREEN, shadowOf(ApplicationProvider.getApplicationContext<BaseApp>()).nextStartedActivity.component?.className)
        // Hangs up so the ringing call does not stay on SipServer.
        SipServer.hangUp(call)
    }

    @Test
    fun aNewTokenIsSentToTheStandIn() {
        // Keeps the stub server StandInLogin returns, so its devices records can be read.
        val stub = StandInLogin.start()
        Robolectric.setupService(PushService::class.java).onNewToken("fcm-token-7")
        val deadline = System.currentTimeMillis() + 10_000
        // The token is sent asynchronously, so the test polls for up to 10 seconds until a devices
        // record has this registration_id.
        while (stub.find("devices", "registration_id", "fcm-token-7") == null && System.currentTimeMillis() < deadline) AppStart.idle(1)
        // The device record must be linked to the logged-in login, "100200".
        assertEquals("100200", stub.find("devices", "registration_id", "fcm-token-7")?.get("login")?.asString)
    }
}
