/*
 * Runs whole intercom calls through the push service, a SIP server stub and the call view model,
 * with one Linphone core shared by both calls. A push carrying SIP credentials registers the
 * account. A ring from the server then starts the call screen, and the view model answers, opens
 * the door and toggles audio. Each step is checked against the call state or the stub server's
 * records. The second push names another intercom but reuses the same SIP login. So the test waits
 * for the core's current intercom address to change, then checks the notification and a
 * locked-screen activity before declining.
 */
package ru.sybetra.smarthome.intercomCalls

import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.LinphoneApplication
import org.linphone.core.Call
import org.linphone.core.CoreContext
import org.linphone.core.SipServer
import org.linphone.core.currentIntercomAddress
import org.linphone.presentation.IntercomCallActivity
import org.linphone.presentation.IntercomCallViewModel
import org.linphone.presentation.mvi.DoorStatus
import org.linphone.presentation.mvi.IntercomCallScreenIntent
import org.linphone.presentation.mvi.MicrophonePermissionStatus
import org.linphone.utils.AudioRouteUtils
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.push.PushBase
import ru.sybetra.smarthome.push.PushService

/**
 * A call push registers the flat's SIP account, the intercom's call opens the call screen, which
 * answers, opens the door on the stand-in and switches the speaker; the intercom hangs up. A second intercom's push
 * for the same SIP login then rings with its own address on the notification and the call screen, which hangs up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntercomCallTest {

    /**
     * Checks up to 200 times, draining the main looper and sleeping 50 ms between checks, so about
     * 10 seconds; the final assert turns a timeout into a failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(condition())
    }

    @Test
    fun callPushRingsOpensTheDoorAndHangsUp() {
        val stub = StandInLogin.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front because the second call's notification is read back from the
        // notification manager later.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val user = UserManager.get()!!.activeUser!!
        // Each push builds a fresh PushService and feeds it a SIP-reason message; only skud_id
        // varies, so both pushes carry the same username, password and server.
        val push = { skud: String -> Robolectric.setupService(PushService::class.java).onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("reason", PushBase.PUSH_REASON_SIP).addData("contract", user.login).addData("skud_id", skud).addData("house_id", "7")
            .addData("flat", "15").addData("username", "flat15").addData("password", "sip-secret").addData("server", "sip.example").build()) }
        push("101")
        // The whole list is compared, so exactly one account must be registered.
        waitUntil { SipServer.registrations() == listOf("flat15@sip.example") }

        // !! fails the test if the ring yields no call object.
        val call = SipServer.ring("sip:intercom101@sip.example")!!
        ShadowLooper.idleMainLooper()
        // Draining the looper lets the incoming call start the activity whose class
        // CoreContext.CALL_SCREEN names.
        assertEquals(CoreContext.CALL_SCREEN, shadowOf(app).nextStartedActivity.component?.className)

        // The view model is built straight from its Factory, outside any activity, with the two
        // flags as given.
        val screen = IntercomCallViewModel.Factory(true, false).create(IntercomCallViewModel::class.java)
        assertEquals("Москва, ул. Садовая, д. 1, подъезд 1", screen.state.value.address)
        // Answering must bring the call to StreamsRunning and turn the speaker on.
        screen.onIntent(IntercomCallScreenIntent.Answer)
        waitUntil { screen.state.value.hasAnsweredCall }
        assertEquals(Call.State.StreamsRunning, call.state)
        assertTrue(screen.state.value.isSpeakerOn)
        // the microphone permission granted during the call leaves the audio on the speaker
        screen.onIntent(IntercomCallScreenIntent.MicrophonePermissionResult(MicrophonePermissionStatus.GRANTED))
        assertTrue(AudioRouteUtils.isSpeakerAudioRouteCurrentlyUsed())
        assertTrue(screen.state.value.isSpeakerOn)

        // The count is taken before the intent, so the later assertion proves exactly one new
        // open, and the one before it that it went to intercom 101, the first push's skud_id.
        val opens = stub.list("door_opens").size()
        screen.onIntent(IntercomCallScreenIntent.OpenDoor)
        waitUntil { screen.state.value.doorStatus == DoorStatus.OPEN }
        assertEquals(101, stub.list("door_opens").last().asJsonObject.get("intercom").asInt)
        assertEquals(opens + 1, stub.list("door_opens").size())

        // The toggle takes the speaker that answering switched on back off.
        screen.onIntent(IntercomCallScreenIntent.ToggleSpeaker)
        assertEquals(false, screen.state.value.isSpeakerOn)

        SipServer.hangUp(call)
        // The hang-up comes from the server side; afterwards no call may remain on the core.
        assertEquals(0, LinphoneApplication.coreContext.core.callsNb)

        // the gate calls the same SIP login, still registered: its call shows the gate
        push("102")
        val gate = "Москва, ул. Садовая, д. 1, калитка"
        // The push alone sets the address, before any ring, which is why this wait precedes
        // SipServer.ring.
        waitUntil { LinphoneApplication.coreContext.core.currentIntercomAddress == gate }
        val second = SipServer.ring("sip:intercom102@sip.example")!!
        ShadowLooper.idleMainLooper()
        // single picks the one notification with a full-screen intent and fails if there are none
        // or several.
        val incoming = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.fullScreenIntent != null }
        assertEquals(gate, shadowOf(incoming).contentText)
        // the phone is locked (Robolectric's unlocked keyguard calls the screen's null dismiss callback)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Built from the intent the ringing call started, so the activity gets the same extras.
        val activity = Robolectric.buildActivity(IntercomCallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(gate in AppStart.texts(activity))
        AppStart.screenshot(activity, "intercom_call_second_intercom")

        // Takes the view model the activity itself holds, so Decline acts on the second call;
        // Released and zero calls confirm it ended.
        ViewModelProvider(activity)[IntercomCallViewModel::class.java].onIntent(IntercomCallScreenIntent.Decline)
        assertEquals(Call.State.Released, second.state)
        assertEquals(0, LinphoneApplication.coreContext.core.callsNb)
    }
}
