package ru.sybetra.smarthome.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.smarties.smartHome.EnterPinActivity
import ru.sybetra.smarthome.widgets.providers.barrier.BaseBarrierWidgetProvider
import ru.sybetra.smarthome.widgets.activity.BarriersWidgetActivity
import ru.sybetra.smarthome.widgets.providers.barrier.BarrierWidgetProvider
import ru.sybetra.smarthome.widgets.providers.guard.BaseGuardWidgetProvider
import ru.sybetra.smarthome.widgets.providers.guard.GuardWidgetProvider
import ru.sybetra.smarthome.widgets.providers.skud.BaseSkudWidgetProvider
import ru.sybetra.smarthome.widgets.providers.skud.SkudWidgetProvider
import ru.sybetra.smarthomemodule.Callback
import ru.sybetra.smarthomemodule.HomeManager
import ru.sybetra.smarthomemodule.Models.Hub
import ru.sybetra.ucamsmodule.UcamsManager

/** J12: placed widgets open their intercom door and (configured on its screen) barrier; a guard widget arms its hub, and disarms it after the PIN. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(condition())
    }

    @Test
    fun widgetsOpenTheDoorAndTheBarrierAndArmAndDisarmTheHub() {
        val stub = StandInLogin.start()
        val app = ApplicationProvider.getApplicationContext<BaseApp>()
        val token = UserManager.get()!!.activeUser!!.tokenAccess
        SkudManager.create(app, ServerSetting.rebase("https://smarthome.example/"))
        val loaded = CountDownLatch(2)
        SkudManager.get().withSkud().loadSkudObjects(token, object : ru.sybetra.skudmodule.Callback.SkudListResult {
            override fun OnSuccess(skudList: List<ru.sybetra.skudmodule.Models.SkudModel>) = loaded.countDown()
            override fun OnFail(code: Int, cause: String?) = Unit
        })
        val home = HomeManager.create(app, "https://smarthome.example/").let { HomeManager.get() }
        home.withHubs().loadInitial(token, object : Callback.HubsListResult {
            override fun OnSuccess(hubs: List<Hub>) = loaded.countDown()
            override fun OnFail(code: Int, cause: String?) = Unit
        })
        assertTrue(loaded.await(10, TimeUnit.SECONDS))
        val widgets = shadowOf(AppWidgetManager.getInstance(app))

        val skudWidget = widgets.createWidget(SkudWidgetProvider::class.java, R.layout.widget_small_skud)
        BaseApp.sharedPreferences.edit().putInt("widget_skud_id$skudWidget", 101).putInt("widget_skud_door_number$skudWidget", 0).commit()
        SkudWidgetProvider().getPendingSelfIntent(app, BaseSkudWidgetProvider.ACTION_OPEN, skudWidget).send()
        waitUntil { stub.list("door_opens").any { it.asJsonObject.get("intercom").asInt == 101 } }

        UcamsManager.create(app, UserManager.get()!!.getProviderByUser("100200")!!.cams_server)
        UcamsManager.get().withUser().authByTokenBlockingNoResult(token)
        // the barrier widget's configuration screen lists the stand-in's barrier; the one chosen is the widget's
        val barrierWidget = widgets.createWidget(BarrierWidgetProvider::class.java, R.layout.widget_small_barrier)
        val config = Robolectric.buildActivity(BarriersWidgetActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, barrierWidget)).setup().get()
        val list = config.findViewById<RecyclerView>(R.id.rvWidgetObjects)
        waitUntil { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        config.findViewById<View>(R.id.btnObjectWidgetize).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)
        BarrierWidgetProvider().getPendingSelfIntent(app, BaseBarrierWidgetProvider.ACTION_OPEN, barrierWidget).send()
        waitUntil { stub.list("barrier_opens").any { it.asJsonObject.get("barrier").asInt == 401 } }

        val user = UserManager.get()!!.activeUser!!.also { it.pin = "1234" }
        UserManager.get()!!.insertUser(user)
        val guardWidget = widgets.createWidget(GuardWidgetProvider::class.java, R.layout.widget_large_guard)
        BaseApp.sharedPreferences.edit().putInt("widget_hub_id$guardWidget", 1).commit()
        val toggle = { GuardWidgetProvider().getPendingSelfIntent(app, BaseGuardWidgetProvider.ACTION_TOGGLE_GUARD, guardWidget).send() }
        toggle()
        waitUntil { stub.find("hub_hubs", "id", 1).get("guard").asBoolean }

        home.withHubs().loadInitial(token, object : Callback.HubsListResult {
            override fun OnSuccess(hubs: List<Hub>) = Unit
            override fun OnFail(code: Int, cause: String?) = Unit
        })
        waitUntil { home.withHubs().getHubById(1)?.isOnGuard == true }
        toggle()
        ShadowLooper.idleMainLooper()
        val pinScreen = shadowOf(app).nextStartedActivity
        assertEquals(EnterPinActivity::class.java.name, pinScreen.component?.className)
        val activity = Robolectric.buildActivity(EnterPinActivity::class.java, pinScreen).setup().get()
        EnterPinActivity::class.java.getDeclaredMethod("onPinEntered", String::class.java).apply { isAccessible = true }.invoke(activity, "1234")
        waitUntil { !stub.find("hub_hubs", "id", 1).get("guard").asBoolean }
    }
}
