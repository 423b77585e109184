package ru.sybetra.smarthome.smarties.smartHome

import android.app.Activity
import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.databinding.ItemTermoBinding
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.smarties.smartHome.Devices.DeviceRVAdapter
import ru.sybetra.smarthome.smarties.smartHome.Thermo.TermoGraphActivity
import ru.sybetra.smarthomemodule.HomeManager
import stubserver.StubServers

/**
 * In the app's activity: the smart home screen,
 * on its route, lists the stand-in hub's devices, and its events button opens the events screen, which
 * lists the hub's events;
 * its scenarios tab lists the hub's scenarios, and a scenario's switch turns it off on the stand-in;
 * its thermometers' screen charts a thermometer's readings (today, yesterday, the week's min/max);
 * a guard event of another hub leaves the shown hub's guard state;
 * the add tile opens the add-device steps, which outlive the activity's recreation (a rotation).
 * The hub module's calls (arm, relay, scenarios, log, thermostat) are HomeManagerTest's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class SmartHomeScreenTest {

    private fun openHub(): Pair<Activity, StubServers> {
        val activity = StandInLogin.launchToMainTab()
        val stub = StubServers.get()
        // the hub module as the app's start makes it, now that the stand-in's address is set
        HomeManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.smartHomeFragment)
        OurHouseUi.waitFor(activity) { AppStart.texts(activity).containsAll(listOf("Датчик в прихожей", "Свет в коридоре")) }
        return activity to stub
    }

    /** The first list under v that matches. */
    private fun listIn(v: View, match: (RecyclerView) -> Boolean = { true }): RecyclerView? = (v as? RecyclerView)?.takeIf(match)
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it), match) } }

    @After
    fun closeApp() {
        DateTimeUtils.setCurrentMillisSystem()
        AppStart.controller.pause().stop().destroy() // no frame left pending for the next test
        AppStart.idle(1)
    }

    @Test
    fun hubDevicesListedAndEventsOpen() {
        val (activity, _) = openHub()
        AppStart.screenshot(activity, "smarthome-devices")

        activity.findViewById<View>(R.id.eventBtn).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(SmartHomeEventsActivity::class.java.name, started.component?.className)
        // the events read whole: what follows the zone's name in each message
        val events = Robolectric.buildActivity(SmartHomeEventsActivity::class.java, started).setup().get()
        OurHouseUi.waitFor(events) { AppStart.texts(events).containsAll(listOf("Снята с охраны", "Движение")) }
        // Robolectric's drawing time stays 0, so the rows' fall-down layout animation would hold them at its first frame (unseen)
        val rows = events.findViewById<RecyclerView>(R.id.logsRv).apply { layoutAnimation = null }
        // once Glide has put each row's device picture in (a bitmap, under its cross-fade), the first rows' texts lie in the window
        fun picture(row: View) = row.findViewById<ImageView>(R.id.iv).drawable.let { (it as? TransitionDrawable)?.getDrawable(1) ?: it }
        OurHouseUi.waitFor(events) { rows.childCount > 1 && (0 until rows.childCount).all { picture(rows.getChildAt(it)) is BitmapDrawable } }
        AppStart.idle(1)
        val window = events.window.decorView.height
        for (row in (0..1).map { rows.getChildAt(it) }) for (id in listOf(R.id.tv_name, R.id.tv_time, R.id.tv_warning)) {
            val text = row.findViewById<TextView>(id)
            val at = IntArray(2).also { text.getLocationOnScreen(it) }[1]
            assertTrue("${text.text} at $at..${at + text.height} of $window", text.text.isNotBlank() && at >= 0 && at + text.height <= window)
        }
        AppStart.screenshot(events, "smarthome-events") // this first draw starts the pictures' cross-fades; the second shows them done
        AppStart.idle(1)
        AppStart.screenshot(events, "smarthome-events")
        events.findViewById<View>(R.id.filterBtn).performClick()
        AppStart.idle(1)
        val sheet = (events as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        AppStart.screenshot(sheet.dialog!!.window!!.decorView, "smarthome-events-filter")
    }

    @Test
    fun guardEventOfAnotherHubIgnored() {
        val (activity, _) = openHub()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
        val screen = host.childFragmentManager.primaryNavigationFragment as SmartHomeFragment
        val title = activity.findViewById<TextView>(R.id.guardTitle)
        val toArm = activity.getString(R.string.sh_to_arm)
        OurHouseUi.waitFor(activity) { title.text == toArm } // hub 1 is disarmed
        screen.OnNewEvent("guard_arm", 2, 0, "", "") // hub 2 of the same user armed
        AppStart.idle(1)
        assertEquals(toArm, title.text.toString())
    }

    @Test
    fun addDeviceStepsOutliveRotation() {
        val (activity, _) = openHub()
        val tiles = listIn(activity.window.decorView) { it.adapter is DeviceRVAdapter }!!
        tiles.getChildAt(tiles.childCount - 1).performClick() // the add tile, last
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(AddNewDeviceActivity::class.java.name, started.component?.className)
        val controller = Robolectric.buildActivity(AddNewDeviceActivity::class.java, started).setup()
        controller.recreate()
        AppStart.idle(1)
        val steps = controller.get()
        assertEquals(steps.getString(R.string.sh_add_dev_step_one_title), steps.findViewById<TextView>(R.id.tv_first_title).text.toString())
        assertTrue(steps.findViewById<View>(R.id.mb_button).hasOnClickListeners())
        assertEquals(listOf(steps.fragments[0]), steps.supportFragmentManager.fragments)
        controller.pause().stop().destroy()
    }

    @Test
    fun scenariosTabListsAndSwitchesAScenario() {
        val (activity, stub) = openHub()
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        OurHouseUi.waitFor(activity) { "Свет по движению" in AppStart.texts(activity) }

        // the scenario's cell: the one its title is in
        fun find(v: View): View? = when {
            v is TextView && v.text == "Свет по движению" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var cell = find(activity.window.decorView)!!
        while (cell.id != R.id.buttonRoot) cell = cell.parent as View
        val switch = cell.findViewById<Switch>(R.id.switchBtn)
        assertTrue(switch.isChecked)
        switch.performClick()
        OurHouseUi.waitFor(activity) { !stub.find("hub_scenarios", "scenario_id", 1).get("is_enabled").asBoolean }
    }

    @Test
    fun thermometerReadingsCharted() {
        // the seed's readings are of 15 and 16 December 2026: the clock at noon of the 16th
        DateTimeUtils.setCurrentMillisOffset(DateTime(2026, 12, 16, 12, 0).millis - DateTime.now().millis)
        val activity = StandInLogin.launchToMainTab { s ->
            s.data.getAsJsonObject("smarties_active").getAsJsonArray("result").add(JsonObject().apply { addProperty("service_type", "smart_home") })
            // a second thermometer, with no readings
            s.list("hub_zones").add(s.find("hub_zones", "id", 104).deepCopy().apply { addProperty("id", 105); addProperty("name", "Термометр на балконе") })
        }
        ComposeTaps.click(activity.getString(R.string.smarties))
        val smartHome = activity.getString(R.string.serv_smarthome)
        OurHouseUi.waitFor(activity) { smartHome in ComposeTaps.texts() }
        ComposeTaps.click(smartHome)
        OurHouseUi.waitFor(activity) { activity.findViewById<View>(R.id.tempChartBtn)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.tempChartBtn).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val screen = Robolectric.buildActivity(TermoGraphActivity::class.java, started).setup().get()
        AppStart.idle(1)

        fun row(title: String): ItemTermoBinding {
            val rows = listIn(screen.window.decorView)!!
            return (0 until rows.childCount).map { ItemTermoBinding.bind(rows.getChildAt(it)) }.first { it.title.text == title }
        }
        val living = row("Термометр в гостиной")
        fun bars() = (living.chartContainer.getChildAt(0) as? BarChart)?.data?.getDataSetByIndex(0)?.values
        living.rootView.performClick()
        OurHouseUi.waitFor(screen) { bars()?.map { it.y } == listOf(20.5f, 21.5f, 22f) }
        AppStart.screenshot(screen, "thermo-today")
        living.yesterdayBtn.performClick()
        OurHouseUi.waitFor(screen) { bars()?.map { it.y } == listOf(19.5f, 21f) }
        living.periodBtn.performClick()
        OurHouseUi.waitFor(screen) { bars()?.map { it.y } == listOf(21f, 22f) }

        // a touch on the first day's bar: the marker tells its date, min and max
        val chart = living.chartContainer.getChildAt(0) as BarChart
        val t = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.width * 0.3f, chart.height * 0.5f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, chart.width * 0.3f, chart.height * 0.5f, 0))
        AppStart.screenshot(screen, "thermo-marker") // the chart refreshes its marker as it draws
        val marker = chart.marker as View
        assertEquals(listOf("15.12.26", "19.5", "21.0"), listOf(R.id.date, R.id.tvMin, R.id.tvMax).map { marker.findViewById<TextView>(it).text.toString() })

        val balcony = row("Термометр на балконе")
        balcony.rootView.performClick()
        OurHouseUi.waitFor(screen) { balcony.noData.visibility == View.VISIBLE && balcony.chartContainer.childCount == 0 }
        assertTrue(activity.getString(R.string.no_data) in AppStart.texts(screen))
        screen.finish()
    }
}
