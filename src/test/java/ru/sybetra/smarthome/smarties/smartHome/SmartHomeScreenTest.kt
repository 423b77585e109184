package ru.sybetra.smarthome.smarties.smartHome

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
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
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthomemodule.HomeManager
import stubserver.StubServers

/**
 * J35 in the app's activity (the smarties tab that opens it waits for issue 8): the smart home screen,
 * on its route, lists the stand-in hub's devices, and its events button opens the events screen, which
 * lists the hub's events;
 * its scenarios tab lists the hub's scenarios, and a scenario's switch turns it off on the stand-in.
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

    @After
    fun closeApp() {
        AppStart.controller.pause().stop().destroy() // no frame left pending for the next test
        AppStart.idle(1)
    }

    @Test
    fun hubDevicesListedAndEventsOpen() {
        val (activity, _) = openHub()

        activity.findViewById<View>(R.id.eventBtn).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(SmartHomeEventsActivity::class.java.name, started.component?.className)
        // the events read whole: what follows the zone's name in each message
        val events = Robolectric.buildActivity(SmartHomeEventsActivity::class.java, started).setup().get()
        OurHouseUi.waitFor(events) { AppStart.texts(events).containsAll(listOf("Снята с охраны", "Движение")) }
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
}
