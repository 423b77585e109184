package ru.sybetra.smarthome.ourHouse

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R

/**
 * Our house tab in the app's activity, on the stand-in (the bottom tabs wait for the main tab, issue 8):
 * J41: the company and its news; chats, about and a news item open from it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class OurHouseTest {

    @Test
    fun companyNewsChatsAndAbout() {
        val (activity, nav) = OurHouseUi.start()
        OurHouseUi.waitFor(activity) { AppStart.texts(activity).containsAll(listOf("УК Садовая", "Отключение воды")) }

        OurHouseUi.click(activity, "House chats")
        assertEquals(R.id.ourHouseChatsFragment, nav.currentDestination?.id)
        OurHouseUi.waitFor(activity) { "https://chat.example/house-7" in AppStart.texts(activity) }
        nav.popBackStack()

        OurHouseUi.click(activity, "About management company")
        assertEquals(R.id.ourHouseAboutFragment, nav.currentDestination?.id)
        OurHouseUi.waitFor(activity) { "uk@sadovaya.example" in AppStart.texts(activity) }
        nav.popBackStack()

        OurHouseUi.click(activity, "Отключение воды")
        assertEquals(R.id.ourHouseNewsItemFragment, nav.currentDestination?.id)
        OurHouseUi.waitFor(activity) { "15 декабря с 10:00 до 14:00 не будет горячей воды." in AppStart.texts(activity) }
    }
}
