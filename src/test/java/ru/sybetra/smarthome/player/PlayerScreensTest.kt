package ru.sybetra.smarthome.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.events.activities.CamerasEventActivity
import ru.sybetra.smarthome.player.connection_sip_monitors.ConnectionSipMonitorsActivity
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.profile.idleUntil
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.ucamsmodule.UcamsManager
import stubserver.StubServers

/**
 * Through the player's activity: a folder's camera card on the main tab opens it live on the stand-in's
 * stream; it is renamed from its options, its settings' time zone row picks a zone for the camera, and full
 * screen turns it to landscape; its events screen lists the stand-in's events and opens the archive at an
 * event's time; an intercom's video opens its door and its SIP monitors screen lists the account's logins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PlayerScreensTest {

    private fun logIn(): StubServers {
        val stub = StandInLogin.start()
        val user = UserManager.get()!!.activeUser!!
        UcamsManager.create(ApplicationProvider.getApplicationContext(), UserManager.get()!!.getProviderByUser(user.login)!!.cams_server)
        UcamsManager.get().withUser().authByTokenBlockingNoResult(user.tokenAccess)
        SkudManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        return stub
    }

    /** The stream the player plays: on the stand-in (which serves the HLS ones). */
    private fun playing(fragment: PlayerBaseFragment): String = fragment.viewModel.lastUrl!!.also {
        assertEquals("127.0.0.1", java.net.URI(it).host)
        if (it.startsWith("http")) assertTrue(URL(it).readText().startsWith("#EXTM3U"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // screenshots with their texts
    fun playerOpensLiveRenamesAndTheCameraEventsOpenTheArchive() {
        lateinit var stub: StubServers
        val main = StandInLogin.launchToMainTab { s ->
            stub = s
            s.find("folders", "name", "Дом").getAsJsonArray("devices").add(JsonParser.parseString("""{"id": "cam-102", "type": "camera"}"""))
            s.find("cameras", "number", "cam-102").addProperty("streams_count", 2)
        }
        OurHouseUi.waitFor(main) { "Двор" in ComposeTaps.texts() }
        ComposeTaps.click("Двор") // the folder's camera card
        AppStart.controller.pause().stop() // covered by the player
        val player = Robolectric.buildActivity(PlayerActivity::class.java, org.robolectric.Shadows.shadowOf(main).nextStartedActivity).setup()
        val live = player.get()
        AppStart.idle()
        val liveFragment = live.supportFragmentManager.fragments.filterIsInstance<PlayerLiveFragment>().single()
        assertTrue(playing(liveFragment).contains("/cam-102?token=live-cam-102"))

        live.findViewById<View>(R.id.settingsBtn).performClick()
        AppStart.idle()
        liveFragment.childFragmentManager.findFragmentByTag("camera_options_dialog")!!.requireView().findViewById<View>(R.id.mb_rename_camera).performClick()
        AppStart.idle()
        val rename = live.supportFragmentManager.fragments.filterIsInstance<BottomSheetLayout>().single().requireView()
        rename.findViewById<EditText>(R.id.et).setText("Въезд")
        rename.findViewById<View>(R.id.mb_save_button).performClick()
        OurHouseUi.waitFor(live) { stub.find("cameras", "number", "cam-102").get("title").asString == "Въезд" }

        // its settings: the time zone row, tapped, opens the zones, and the zone picked goes to the camera
        live.findViewById<View>(R.id.settingsBtn).performClick()
        AppStart.idle()
        liveFragment.childFragmentManager.findFragmentByTag("camera_options_dialog")!!.requireView().findViewById<View>(R.id.mb_camera_settings).performClick()
        AppStart.idle()
        val settings = (liveFragment.childFragmentManager.findFragmentByTag("CameraSettingsDialog") as DialogFragment).dialog!!.window!!.decorView
        AppStart.screenshot(settings, "camera-settings")
        val row = settings.findViewById<View>(R.id.cl_timezone)
        val zone = settings.findViewById<TextView>(R.id.tv_timezone)
        assertTrue(row.width > 0 && row.height > 0 && zone.parent === row) // the row holds its value, with a size to tap
        assertEquals("Europe/Moscow", zone.text.toString())
        row.performClick()
        AppStart.idle()
        live.findViewById<SearchView>(R.id.timezone_search_view).setQuery("Tokyo", false)
        idleUntil { live.findViewById<RecyclerView>(R.id.timezone_recycler).adapter!!.itemCount < 5 } // the filtered diff is worked out off the main thread
        live.findViewById<RecyclerView>(R.id.timezone_recycler).run { measure(0, 0); layout(0, 0, 1000, 2000); getChildAt(0).performClick() }
        OurHouseUi.waitFor(live) { stub.find("cameras", "number", "cam-102").getAsJsonObject("setup").get("timezone").asString == "Asia/Tokyo" }
        AppStart.idle() // the sheet shows the camera's settings again
        (liveFragment.childFragmentManager.findFragmentByTag("CameraSettingsDialog") as DialogFragment).dialog!!.onBackPressed() // and is closed
        AppStart.idle()

        // full screen turns the player to landscape, where the title stays and the video takes the space
        live.findViewById<View>(R.id.btnFullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        player.configurationChange(RuntimeEnvironment.getApplication().resources.configuration).visible()
        AppStart.idle()
        assertEquals("Въезд", player.get().findViewById<TextView>(R.id.title).text.toString())
        AppStart.screenshot(player.get(), "player-live-land")
        player.pause().stop().destroy()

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

        val archive = Robolectric.buildActivity(PlayerActivity::class.java, next).setup().get()
        AppStart.idle()
        assertTrue(playing(archive.supportFragmentManager.fragments.filterIsInstance<PlayerArchFragment>().single()).contains("/cam-102/archive-1765962000-"))
        AppStart.controller.destroy() // stopped under the player; no frame left pending for the class's next test
        AppStart.idle(1)
    }

    @Test
    fun intercomVideoOpensTheDoor() {
        val stub = logIn()
        val loaded = java.util.concurrent.CountDownLatch(1) // the intercoms the main tab keeps
        SkudManager.get().withSkud().loadSkudObjects(UserManager.get()!!.activeUser!!.tokenAccess, object : ru.sybetra.skudmodule.Callback.SkudListResult {
            override fun OnSuccess(skudList: List<ru.sybetra.skudmodule.Models.SkudModel>) = loaded.countDown()
            override fun OnFail(code: Int, cause: String) = Unit
        })
        assertTrue(loaded.await(20, java.util.concurrent.TimeUnit.SECONDS))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, Intent(BaseApp.getInstance(), PlayerActivity::class.java)
            .putExtra("to_live", true).putExtra("start_skud", 101)).setup().get()
        AppStart.idle()
        val open = player.findViewById<View>(R.id.openBtn)
        assertEquals(View.VISIBLE, open.visibility)
        open.performClick()
        OurHouseUi.waitFor(player) { stub.list("door_opens").size() == 1 }
        assertEquals(101, stub.list("door_opens")[0].asJsonObject.get("intercom").asInt)

        // its options open the SIP monitors of the intercom's house, which list the account's login there
        player.findViewById<View>(R.id.settingsBtn).performClick()
        AppStart.idle()
        val live = player.supportFragmentManager.fragments.filterIsInstance<PlayerLiveFragment>().single()
        live.childFragmentManager.findFragmentByTag("camera_options_dialog")!!.requireView().findViewById<View>(R.id.mb_connect_Sip_monitor).performClick()
        AppStart.idle()
        val sip = Robolectric.buildActivity(ConnectionSipMonitorsActivity::class.java, org.robolectric.Shadows.shadowOf(player).nextStartedActivity).setup().get()
        OurHouseUi.waitFor(sip) { "mon-100200-1" in ComposeTaps.texts() }
    }

    @Test
    fun deletingOneSipMonitorKeepsTheOthers() {
        val stub = logIn()
        stub.list("sip_monitor_logins").add(stub.find("sip_monitor_logins", "id", 1).deepCopy().apply { addProperty("id", 2); addProperty("username", "mon-100200-2") })
        val monitors = ru.sybetra.smarthome.player.connection_sip_monitors.ConnectionSipMonitorsViewModel("7")
        idleUntil { monitors.state.value.sipMonitorsList.size == 2 }
        monitors.deleteSipMonitorAccounts(1)
        idleUntil { monitors.state.value.sipMonitorsList.size != 2 }
        assertEquals(listOf("mon-100200-2"), monitors.state.value.sipMonitorsList.map { it.login })
    }
}
