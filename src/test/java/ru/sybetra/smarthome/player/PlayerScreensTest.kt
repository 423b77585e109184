package ru.sybetra.smarthome.player

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.events.activities.CamerasEventActivity
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.ucamsmodule.UcamsManager

/** J39 through the player's activity: a camera opens live; its events screen lists the stand-in's events and opens the archive at an event's time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PlayerScreensTest {

    private fun logIn() {
        StandInLogin.start()
        val user = UserManager.get()!!.activeUser!!
        UcamsManager.create(ApplicationProvider.getApplicationContext(), UserManager.get()!!.getProviderByUser(user.login)!!.cams_server)
        UcamsManager.get().withUser().authByTokenBlockingNoResult(user.tokenAccess)
        SkudManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
    }

    @Test
    fun playerOpensLiveAndTheCameraEventsOpenTheArchive() {
        logIn()
        val live = Robolectric.buildActivity(PlayerActivity::class.java,
            PlayerActivity.createPlayerActivityIntent(true, "cam-102", 0, arrayListOf("cam-102"))).setup().get()
        AppStart.idle()
        assertTrue(live.supportFragmentManager.fragments.any { it is PlayerLiveFragment })

        val events = Robolectric.buildActivity(CamerasEventActivity::class.java,
            CamerasEventActivity.createCamerasEventActivityIntent("cam-102")).setup().get()
        AppStart.idle()
        val list = events.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        val next = org.robolectric.Shadows.shadowOf(events).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        assertEquals(1765962000000L, next.getLongExtra("start_time", 0))
    }
}
