package ru.sybetra.smarthome.deviceEvents

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi

/** J17: the Events tab lists the stand-in's calls and opens one with its details. */
@RunWith(RobolectricTestRunner::class)
class EventsTabTest {

    @Test
    fun eventsListedAndOneOpened() {
        val activity = StandInLogin.launchToMainTab()
        ComposeTaps.click(activity.getString(R.string.nav_events))
        // newest first, each "time • address"
        fun rows() = ComposeTaps.texts().filter { " • " in it }
        OurHouseUi.waitFor(activity) { rows().map { it.substringAfter(" • ") } == listOf("ул. Тестовая, 36п.2кв.15", "ул. Тестовая, 36п.2") }
        ComposeTaps.click(rows()[0])
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().containsAll(listOf(activity.getString(R.string.title_device_info), "ул. Тестовая, 36п.2кв.15")) }
        assertEquals(R.id.deviceEventInfoFragment, Navigation.findNavController(activity, R.id.my_nav_host_fragment).currentDestination?.id)
    }
}
