/*
 * Launches the main tab with an archive record added to camera cam-101, opens the Events tab and
 * waits for its rows, then opens the newest. Tapping its video must start PlayerActivity for that
 * camera. The test builds that activity from the recorded intent and checks it shows one archive
 * fragment.
 */
package ru.sybetra.smarthome.deviceEvents

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.player.PlayerArchFragment

/** The Events tab lists the stand-in's calls and opens one with its details, whose video opens the archive. */
@RunWith(RobolectricTestRunner::class)
class EventsTabTest {

    @Test
    fun eventsListedAndOneOpened() {
        // The camera gets one records pair, built from the current epoch second minus a fixed
        // constant and 3600, before the app loads its data.
        val activity = StandInLogin.launchToMainTab { stub -> // cam-101 records the newer call (2025-08-01 09:15 +05)
            stub.find("cameras", "number", "cam-101").add("records", com.google.gson.JsonParser.parseString("[[${System.currentTimeMillis() / 1000 - 1754021100}, 3600]]"))
        }
        ComposeTaps.click(activity.getString(R.string.nav_events))
        // newest first, each "time • address"
        fun rows() = ComposeTaps.texts().filter { " • " in it }
        // Only the part after the separator is compared, so the time shown does not affect the
        // check.
        OurHouseUi.waitFor(activity) { rows().map { it.substringAfter(" • ") } == listOf("ул. Тестовая, 36п.2кв.15", "ул. Тестовая, 36п.2") }
        ComposeTaps.click(rows()[0])
        OurHouseUi.waitFor(activity) { ComposeTaps.texts().containsAll(listOf(activity.getString(R.string.title_device_info), "ул. Тестовая, 36п.2кв.15")) }
        assertEquals(R.id.deviceEventInfoFragment, Navigation.findNavController(activity, R.id.my_nav_host_fragment).currentDestination?.id)
        // the event's video: the archive player of its camera
        ComposeTaps.click(activity.getString(R.string.view_event))
        val app = shadowOf(BaseApp.getInstance())
        var player: android.content.Intent? = null
        // nextStartedActivity consumes the recorded intent, so the first non-null one is kept in
        // player rather than asked for again on the next poll.
        OurHouseUi.waitFor(activity) { (player ?: app.nextStartedActivity.also { player = it }) != null }
        assertEquals(listOf("cam-101"), player!!.getStringArrayListExtra("cameras"))
        // Robolectric only records the start, so the player activity is built from the intent
        // here.
        val archive = Robolectric.buildActivity(PlayerActivity::class.java, player).setup().get()
        AppStart.idle()
        assertEquals(1, archive.supportFragmentManager.fragments.filterIsInstance<PlayerArchFragment>().size)
    }
}
