package ru.sybetra.smarthome.access.intercom

import android.os.Vibrator
import androidx.navigation.Navigation
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.smarties.intercoms.tap

/** J24: adding an intercom by a handset call through MainActivity's screens against the stand-in; a wrong code first. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class AddIntercomTest {

    @After fun clock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun byHandsetCallAndCode() {
        // the handset is called from 9 to 23 o'clock only: the test runs at noon
        DateTime.now().let { DateTimeUtils.setCurrentMillisOffset(it.withTime(12, 0, 0, 0).millis - it.millis) }
        val activity = AppStart.launch()
        val stub = StandInLogin.start()
        stub.list("camagent_houses").add(JsonObject().apply {
            addProperty("house_view", "Уфа, улица Тестовая, 36"); addProperty("house_id", 44)
            addProperty("phone", ""); addProperty("porch", "1"); addProperty("create_ticket", false)
        })
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.navigate(R.id.enterHandsetInfoFragment)
        AppStart.idle()

        tap(activity.getString(R.string.city_street_and_house_hint))
        ComposeTaps.type(0, "тестов")
        OurHouseUi.waitFor(activity) { "улица Тестовая, 36" in ComposeTaps.texts() }
        tap("улица Тестовая, 36")
        ComposeTaps.type(0, "10")
        ComposeTaps.click(activity.getString(R.string.next))
        OurHouseUi.waitFor(activity) { nav.currentDestination?.id == R.id.startHandsetCallFragment }

        ComposeTaps.click(activity.getString(R.string.prof_call))
        OurHouseUi.waitFor(activity) { nav.currentDestination?.id == R.id.verifyCodeFragment }
        assertEquals("10", stub.list("camagent_handset_calls").last().asJsonObject.get("flat").asString)

        ComposeTaps.type(0, "1111") // a wrong code: the cells flash red with a buzz and clear, nothing is added
        OurHouseUi.waitFor(activity) { "1" !in ComposeTaps.texts() }
        assertEquals(R.id.verifyCodeFragment, nav.currentDestination?.id)
        assertTrue(shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds > 0)
        assertEquals(1, stub.list("camagent_devices").count { it.asJsonObject.get("type").asString == "INTERCOM" })
        ComposeTaps.type(0, "5678")
        OurHouseUi.waitFor(activity) { nav.currentDestination?.id == R.id.handsetAddedFragment }
        assertEquals("Intercom, flat 10", stub.list("camagent_devices").last().asJsonObject.get("name").asString)
    }
}
