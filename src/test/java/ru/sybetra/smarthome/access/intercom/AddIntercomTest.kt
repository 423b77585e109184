package ru.sybetra.smarthome.access.intercom

import android.os.Vibrator
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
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
import ru.sybetra.smarthome.access.intercom.addIntercom.byQr.ReaderQRFragment
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import ru.sybetra.smarthome.smarties.intercoms.tap

/** Adding an intercom by a handset call through MainActivity's screens against the stand-in; a wrong code first. */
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

/** Adding an intercom by address: the house found by its address, its porch and flat given; the request reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class AddIntercomByAddressTest {

    /** The view [id] of the topmost window that has one (a bottom sheet's over the screen). */
    private fun <T : View> view(id: Int): T? = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.reversed().firstNotNullOfOrNull { wm.getRootView(it).findViewById<T>(id) }
    }

    @Test
    fun requestedByAddress() {
        val activity = AppStart.launch()
        // requests by address are offered to the users of the app's own providers (77)
        val stub = StandInLogin.start { s ->
            StandInLogin.ownProvider(s)
            s.list("camagent_houses").add(JsonObject().apply {
                addProperty("house_view", "г Уфа, ул Тестовая, д 36"); addProperty("house_id", 44)
                addProperty("phone", ""); addProperty("porch", "1"); addProperty("create_ticket", true)
            })
        }
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.addIntercomFragment)
        AppStart.idle()

        tap(activity.getString(R.string.by_address_option))
        activity.findViewById<EditText>(R.id.etSearch).setText("тестовая 36")
        val found = { activity.findViewById<RecyclerView>(R.id.rvAddresses).children.firstOrNull { it.findViewById<TextView>(R.id.tvAddress).text == "г Уфа, ул Тестовая, д 36" } }
        OurHouseUi.waitFor(activity) { found() != null }
        found()!!.performClick()
        OurHouseUi.waitFor(activity) { view<View>(R.id.etFlat) != null }
        view<AutoCompleteTextView>(R.id.actv_porch)!!.setText(activity.getString(R.string.porch_number) + " 1", false)
        view<EditText>(R.id.etFlat)!!.setText("10")
        view<View>(R.id.btnContinue)!!.performClick()
        OurHouseUi.waitFor(activity) { view<TextView>(R.id.tvTitle)?.text == activity.getString(R.string.address_success) }
        val ticket = stub.list("camagent_tickets").single().asJsonObject
        assertEquals(listOf(44, 1, "10"), listOf(ticket.get("house_id").asInt, ticket.get("porch").asInt, ticket.get("flat").asString))
        // the success sheet, drawn as its window shows it; its button closes it
        AppStart.screenshot(view<View>(R.id.tvTitle)!!.rootView, "address_request_sent")
        view<View>(R.id.btnContinue)!!.performClick()
        OurHouseUi.waitFor(activity) { view<View>(R.id.ivResult) == null }
    }
}

/** Adding an intercom by QR: the reader reads an owner's share QR and the guest gets the intercom on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AddIntercomByQrTest {
    @Test
    fun addedByQr() {
        val activity = AppStart.launch()
        val stub = StandInLogin.start("100201", "secret2") { s ->
            s.list("share_tokens").add(JsonObject().apply { addProperty("token", "qr1"); addProperty("login", "100200"); addProperty("intercom", 101) })
        }
        val nav = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        nav.navigate(R.id.addIntercomFragment)
        AppStart.idle()

        tap(activity.getString(R.string.by_qr_code))
        OurHouseUi.waitFor(activity) { nav.currentDestination?.id == R.id.readerQRFragment }
        // the text the camera's analyzer reads off the QR (ML Kit's scanner runs on a phone only)
        val reader = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<ReaderQRFragment>().single()
        reader.onQRFind("sybetra_shared|qr1")
        OurHouseUi.waitFor(activity) { activity.getString(R.string.success_gaining_access) in AppStart.texts(activity) }
        assertTrue(stub.list("intercoms").any {
            val i = it.asJsonObject
            i.get("id").asInt == 101 && i.get("shared").asBoolean && i.getAsJsonArray("accounts").any { a -> a.asString == "100201" }
        })
    }
}
