/*
 * Logs in, opens the Smarties tab and checks that each of its five entries is listed and leads to
 * its destination. Entry titles come from string resources and are mapped to destination ids.
 * After each tap, the test waits until that destination, or a graph containing it, is current. It
 * then pops back and waits for the full list again before the next tap, and it ends on
 * mainFragment.
 */
package ru.sybetra.smarthome.smarties

import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi

/** The Smarties tab lists the user's services from the stand-in; each opens its screen, the store link the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SmartiesTabTest {

    @Test
    fun servicesListedAndOpened() {
        val activity = StandInLogin.launchToMainTab()
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        ComposeTaps.click(activity.getString(R.string.smarties))
        val opens = mapOf(
            R.string.smart_intercom to R.id.intercomsMainFragment,
            R.string.cctv to R.id.videoMonitoringMainFragment,
            R.string.smart_elevator to R.id.nav_graph_smarties_elevators,
            R.string.telemetry to R.id.telemetryMainFragment,
            R.string.view_all_smarties to R.id.urlViewerFragment,
        ).mapKeys { activity.getString(it.key) }
        // the list, each entry once (a screen left behind, titled like its entry, is gone)
        fun listed() = ComposeTaps.texts().filter { it in opens.keys }.sorted() == opens.keys.sorted()
        // Comparing the sorted matches with the sorted keys fails on a missing entry and also on a
        // duplicated one.
        OurHouseUi.waitFor(activity) { listed() }
        for ((service, screen) in opens) {
            ComposeTaps.click(service)
            // The destination's hierarchy is searched because the elevators entry targets a nested
            // graph id, not a single fragment.
            OurHouseUi.waitFor(activity) { nav.currentDestination!!.hierarchy.any { it.id == screen } }
            nav.popBackStack()
            // The list is awaited again after each pop, so the next click cannot hit a title left
            // on the screen that was just closed.
            OurHouseUi.waitFor(activity) { listed() }
        }
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }
}
