/*
 * Checks the home-screen widgets through Robolectric's AppWidgetManager shadow. configure() places
 * a widget, picks the first object its configuration screen lists and confirms; each test then
 * sends the provider's own pending intent and polls the stub server's recorded lists until the
 * door open, barrier open or guard change appears. login() has to run before configure(), because
 * it starts the servers and creates the intercom and hub managers the configuration screens load
 * from; the barrier test also creates and signs in the cameras manager. The first test works on
 * the guard adapter alone, with no server.
 */
package ru.sybetra.smarthome.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.smarties.smartHome.EnterPinActivity
import ru.sybetra.smarthome.widgets.activity.BarriersWidgetActivity
import ru.sybetra.smarthome.widgets.activity.BaseWidgetActivity
import ru.sybetra.smarthome.widgets.activity.GuardWidgetActivity
import ru.sybetra.smarthome.widgets.activity.SkudsWidgetActivity
import ru.sybetra.smarthome.widgets.adapters.GuardWidgetAdapter
import ru.sybetra.smarthome.widgets.providers.barrier.BarrierWidgetProvider
import ru.sybetra.smarthome.widgets.providers.barrier.BaseBarrierWidgetProvider
import ru.sybetra.smarthome.widgets.providers.guard.BaseGuardWidgetProvider
import ru.sybetra.smarthome.widgets.providers.guard.GuardWidgetProvider
import ru.sybetra.smarthome.widgets.providers.skud.BaseSkudWidgetProvider
import ru.sybetra.smarthome.widgets.providers.skud.SkudWidgetProvider
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.smarthomemodule.Models.Hub
import ru.sybetra.ucamsmodule.UcamsManager
import stubserver.StubServers

/** Each widget, configured on its own screen, opens its intercom door or barrier, or arms its hub and disarms it after the PIN. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class WidgetsTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    /**
     * Lazy, so the shadow is only taken once a test places a widget; the adapter test never
     * touches it.
     */
    private val widgets by lazy { shadowOf(AppWidgetManager.getInstance(app)) }

    /**
     * Tries up to 100 times, calling AppStart.idle(1) between tries, then asserts once more, so a
     * condition never met fails the test instead of passing silently.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) { if (condition()) return; AppStart.idle(1) }
        assertTrue(condition())
    }

    /** Places a widget of [provider] and picks the first object its configuration screen lists. */
    private fun configure(provider: Class<out android.appwidget.AppWidgetProvider>, layout: Int, screen: Class<out BaseWidgetActivity>): Int {
        val widget = widgets.createWidget(provider, layout)
        // The widget id goes in the extra a configuration screen reads; setup() takes the activity
        // through create, start and resume.
        val config = Robolectric.buildActivity(screen, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget)).setup().get()
        val list = config.findViewById<RecyclerView>(R.id.rvWidgetObjects)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out the list makes it bind its rows, so getChildAt(0) has a row to
        // click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        AppStart.screenshot(config, "widget-config")
        config.findViewById<View>(R.id.btnObjectWidgetize).performClick()
        // Confirming has to end with RESULT_OK, the result a widget host takes as a finished
        // configuration.
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        return widget
    }

    /**
     * Starts the stub servers with a logged-in user, then points the intercom and hub managers at
     * the same base.
     */
    private fun login(): StubServers = StandInLogin.start().also {
        SkudManager.create(app, ServerSetting.rebase("https://smarthome.example/"))
        HomeManager.create(app, "https://smarthome.example/")
    }

    @Test
    fun theChosenHubStaysChosenWhenTheHubListReloadsShorter() {
        // Worked case: three hubs, the row at position 2 (hub id 3) is clicked, then the list
        // reloads with hub 3 alone; the choice must follow the hub id, since position 2 no longer
        // exists in a one-item list.
        val adapter = GuardWidgetAdapter()
        adapter.setData((1..3).map { Hub().apply { id = it } })
        val row = adapter.onCreateViewHolder(android.widget.FrameLayout(app), 0)
        adapter.onBindViewHolder(row, 2)
        row.binding.root.performClick()
        adapter.setData(listOf(Hub().apply { id = 3 }))
        assertEquals(3, adapter.getSelectedHub()?.id)
    }

    @Test
    fun intercomWidgetOpensItsDoor() {
        val stub = login()
        val widget = configure(SkudWidgetProvider::class.java, R.layout.widget_small_skud, SkudsWidgetActivity::class.java)
        // The configuration screen stores the picked intercom under WIDGET_SKUD_ID followed by the
        // widget id; -1 stays if nothing was stored, and no recorded open would match it.
        val door = BaseApp.sharedPreferences.getInt(Constants.WIDGET_SKUD_ID + widget, -1)
        // The pending intent is sent as a tap on the widget's open button would send it.
        SkudWidgetProvider().getPendingSelfIntent(app, BaseSkudWidgetProvider.ACTION_OPEN, widget).send()
        waitUntil { stub.list("door_opens").any { it.asJsonObject.get("intercom").asInt == door } }
    }

    @Test
    fun barrierWidgetOpensItsBarrier() {
        val stub = login()
        // The barrier list comes from the cameras server, so the cameras manager is created for
        // the provider of account 100200 and signed in with the account's access token before
        // configuring.
        UcamsManager.create(app, UserManager.get()!!.getProviderByUser("100200")!!.cams_server)
        UcamsManager.get().withUser().authByTokenBlockingNoResult(UserManager.get()!!.activeUser!!.tokenAccess)
        val widget = configure(BarrierWidgetProvider::class.java, R.layout.widget_small_barrier, BarriersWidgetActivity::class.java)
        BarrierWidgetProvider().getPendingSelfIntent(app, BaseBarrierWidgetProvider.ACTION_OPEN, widget).send()
        // configure() clicked the first listed barrier, expected here to be barrier 401.
        waitUntil { stub.list("barrier_opens").any { it.asJsonObject.get("barrier").asInt == 401 } }
    }

    @Test
    fun guardWidgetArmsAndAfterThePinDisarmsItsHub() {
        val stub = login()
        // A PIN stored on the active user is what makes disarming ask for it; the first toggle,
        // which arms, goes through without it.
        UserManager.get()!!.insertUser(UserManager.get()!!.activeUser!!.also { it.pin = "1234" })
        val widget = configure(GuardWidgetProvider::class.java, R.layout.widget_small_guard, GuardWidgetActivity::class.java)
        val toggle = { GuardWidgetProvider().getPendingSelfIntent(app, BaseGuardWidgetProvider.ACTION_TOGGLE_GUARD, widget).send() }
        toggle()
        waitUntil { stub.find("hub_hubs", "id", 1).get("guard").asBoolean }

        // The hub cache is reloaded from the server so the second toggle reads hub 1 as armed and
        // takes the disarm path.
        HomeManager.get().withHubs().loadInitial(UserManager.get()!!.activeUser!!.tokenAccess, null)
        waitUntil { HomeManager.get().withHubs().getHubById(1)?.isOnGuard == true }
        toggle()
        AppStart.idle(1)
        // Disarming does not go to the server directly: the next started activity must be the PIN
        // screen, which is then built from that same intent.
        val pinScreen = shadowOf(app).nextStartedActivity
        assertEquals(EnterPinActivity::class.java.name, pinScreen.component?.className)
        val pinActivity = Robolectric.buildActivity(EnterPinActivity::class.java, pinScreen).setup().get()
        AppStart.screenshot(pinActivity, "pin")
        val keypad = pinActivity.findViewById<ViewGroup>(R.id.pinlockView)
        listOf(0, 1, 2, 3).forEach { keypad.getChildAt(it).performClick() } // 1 2 3 4
        // Only after the four digits are entered does the stub's guard flag for hub 1 go back to
        // false.
        waitUntil { !stub.find("hub_hubs", "id", 1).get("guard").asBoolean }
    }
}
