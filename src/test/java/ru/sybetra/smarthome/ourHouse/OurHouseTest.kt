/*
 * Drives the our-house tab, attached by OurHouseUi.start to the launcher activity and fed by the
 * stub server's company data. The first test opens chats, about and one news item in turn. It pops
 * the back stack between them, so each click starts from the tab. For each one it checks the
 * navigation destination right after the click and waits separately for the loaded content. The
 * second test checks each card's clickable ancestor is not marked disabled.
 */
package ru.sybetra.smarthome.ourHouse

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.ComposeTaps

/**
 * Our house tab in the app's activity, on the stand-in:
 * the company and its news; chats, about and a news item open from it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class OurHouseTest {

    @Test
    fun companyNewsChatsAndAbout() {
        val (activity, nav) = OurHouseUi.start()
        // Waiting on both the company name and a news title means the tab's data has loaded before
        // any click.
        OurHouseUi.waitFor(activity) { AppStart.texts(activity).containsAll(listOf("УК Садовая", "Отключение воды")) }

        OurHouseUi.click(activity, "House chats")
        // The destination is already set after click's idle; the content loads later, hence the
        // separate wait.
        assertEquals(R.id.ourHouseChatsFragment, nav.currentDestination?.id)
        OurHouseUi.waitFor(activity) { "https://chat.example/house-7" in AppStart.texts(activity) }
        // Returns to the tab so the next card is on screen for the click.
        nav.popBackStack()

        OurHouseUi.click(activity, "About management company")
        assertEquals(R.id.ourHouseAboutFragment, nav.currentDestination?.id)
        OurHouseUi.waitFor(activity) { "uk@sadovaya.example" in AppStart.texts(activity) }
        nav.popBackStack()

        OurHouseUi.click(activity, "Отключение воды")
        assertEquals(R.id.ourHouseNewsItemFragment, nav.currentDestination?.id)
        OurHouseUi.waitFor(activity) { "15 декабря с 10:00 до 14:00 не будет горячей воды." in AppStart.texts(activity) }
    }

    @Test
    fun cardsTakeTaps() {
        val (activity, _) = OurHouseUi.start()
        val cards = listOf("Tenant pleas", "House chats", "About management company")
        OurHouseUi.waitFor(activity) { AppStart.texts(activity).containsAll(cards) }
        for (card in cards) {
            // a finger's tap reaches only an enabled row
            var n = ComposeTaps.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == card } == true }
            // Climbs to the nearest ancestor carrying a click action; parent!! fails the test if
            // none does.
            while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
            // The card's name is in the message, so a failure names the disabled row.
            assertFalse("$card is disabled", SemanticsProperties.Disabled in n.config)
        }
    }
}
