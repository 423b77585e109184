package ru.sybetra.smarthome.intercomCalls

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.LinphoneApplication
import org.linphone.core.Call
import org.linphone.core.CoreContext
import org.linphone.core.SipServer
import org.linphone.presentation.IntercomCallViewModel
import org.linphone.presentation.mvi.DoorStatus
import org.linphone.presentation.mvi.IntercomCallScreenIntent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.StandInLogin

/**
 * J40: a call push registers the flat's SIP account, the intercom's call opens the call screen, which
 * answers, opens the door on the stand-in, switches the speaker and hangs up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntercomCallTest {

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(condition())
    }

    @Test
    fun callPushRingsOpensTheDoorAndHangsUp() {
        val stub = StandInLogin.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val user = UserManager.get()!!.activeUser!!
        SingleActiveCallManager.startSingleCallIfPossible(app, user, mapOf(
            "contract" to user.login, "skud_id" to "101", "house_id" to "7", "flat" to "15",
            "username" to "flat15", "password" to "sip-secret", "server" to "sip.example",
        ))
        waitUntil { SipServer.registrations() == listOf("flat15@sip.example") }

        val call = SipServer.ring("sip:intercom101@sip.example")!!
        ShadowLooper.idleMainLooper()
        assertEquals(CoreContext.CALL_SCREEN, shadowOf(app).nextStartedActivity.component?.className)

        val screen = IntercomCallViewModel.Factory(true, false).create(IntercomCallViewModel::class.java)
        assertEquals("Москва, ул. Садовая, д. 1, подъезд 1", screen.state.value.address)
        screen.onIntent(IntercomCallScreenIntent.Answer)
        waitUntil { screen.state.value.hasAnsweredCall }
        assertEquals(Call.State.StreamsRunning, call.state)
        assertTrue(screen.state.value.isSpeakerOn)

        val opens = stub.list("door_opens").size()
        screen.onIntent(IntercomCallScreenIntent.OpenDoor)
        waitUntil { screen.state.value.doorStatus == DoorStatus.OPEN }
        assertEquals(101, stub.list("door_opens").last().asJsonObject.get("intercom").asInt)
        assertEquals(opens + 1, stub.list("door_opens").size())

        screen.onIntent(IntercomCallScreenIntent.ToggleSpeaker)
        assertEquals(false, screen.state.value.isSpeakerOn)

        screen.onIntent(IntercomCallScreenIntent.Decline)
        assertEquals(Call.State.Released, call.state)
        assertEquals(0, LinphoneApplication.coreContext.core.callsNb)
    }
}
