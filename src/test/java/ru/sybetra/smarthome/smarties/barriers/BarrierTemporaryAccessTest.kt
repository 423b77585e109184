package ru.sybetra.smarthome.smarties.barriers

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.ourHouse.OurHouseUi

/** In the app's activity: a barrier's temporary key is created, its info counts the time left down, and it is deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BarrierTemporaryAccessTest {

    @Test
    fun temporaryKeyCreatedShownAndDeleted() {
        val (activity, stub) = BarrierScreens.open()
        BarrierScreens.tap(activity, "Temporary access")
        BarrierScreens.tap(activity, "Шлагбаум во двор")
        BarrierScreens.tap(activity, "Barrier temp accesses create")
        BarrierScreens.tap(activity, "Create button")
        val link = "https://cams.example/barrier/access/1"
        OurHouseUi.waitFor(activity) { link in BarrierScreens.shown(activity) }
        assertEquals(1, stub.list("barrier_links").size())

        BarrierScreens.tap(activity, link)
        // the hour's countdown runs with the test's clock: under an hour, over 50 minutes left
        OurHouseUi.waitFor(activity) { BarrierScreens.shown(activity).any { it.startsWith("Barrier temp access hours minutes seconds: 0, 5") } }
        BarrierScreens.tap(activity, "Barrier temp access disable and delete")
        BarrierScreens.tap(activity, "Delete")
        OurHouseUi.waitFor(activity) { BarrierScreens.shown(activity).let { link !in it && "Barrier temp accesses create" in it } }
        assertEquals(0, stub.list("barrier_links").size())
    }
}
