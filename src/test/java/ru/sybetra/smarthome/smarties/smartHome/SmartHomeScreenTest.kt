package ru.sybetra.smarthome.smarties.smartHome

import android.app.Application
import android.view.View
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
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

/**
 * J35 in the app's activity (the smarties tab that opens it waits for issue 8): the smart home screen,
 * on its route, lists the stand-in hub's devices, and its events button opens the events screen, which
 * lists the hub's events.
 * The hub module's calls (arm, relay, scenarios, log, thermostat) are HomeManagerTest's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class SmartHomeScreenTest {

    @Test
    fun hubDevicesListedAndEventsOpen() {
        val activity = AppStart.launch()
        StandInLogin.start()
        // the hub module as the app's start makes it, now that the stand-in's address is set
        HomeManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.smartHomeFragment)
        OurHouseUi.waitFor(activity) { AppStart.texts(activity).containsAll(listOf("Датчик в прихожей", "Свет в коридоре")) }

        activity.findViewById<View>(R.id.eventBtn).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(SmartHomeEventsActivity::class.java.name, started.component?.className)
        // the events read whole: what follows the zone's name in each message
        val events = Robolectric.buildActivity(SmartHomeEventsActivity::class.java, started).setup().get()
        OurHouseUi.waitFor(events) { AppStart.texts(events).containsAll(listOf("Снята с охраны", "Движение")) }
    }
}
