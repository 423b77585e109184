package ru.sybetra.smarthome.access.addNewDevice

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.TariffCamera
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.access.addNewDevice.adapters.TariffAdapter
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.authorization.ComposeTaps
import ru.sybetra.smarthome.profile.idleUntil
import stubserver.StubServers

/**
 * From the app's start, logged in on the stand-in: the add-camera wizard goes from the model to
 * its tariff and the Wi-Fi QR (holding the network and password entered) and creates the camera once
 * the stand-in reports it online; in MainActivity the MAC form adds a camera with its time zone and
 * opens the access screen, where the cameras added show and a new one's time zone changes. A legal entity
 * first finds itself by INN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AddCameraWizardTest {

    @Test
    fun modelTariffWifiQrCreationAndTheAccessScreen() {
        val main = StandInLogin.launchToMainTab(StandInLogin.ownProvider) // new cameras are offered to the own providers' users
        val stub = StubServers.get()
        val wizard = startWizard(main)
        fun tap(v: View) { v.performClick(); AppStart.idle() }
        fun tap(id: Int) = tap(wizard.findViewById<View>(id))
        tap(item(wizard, R.id.rv, 0))                       // Wi-Fi camera C1
        tap(R.id.btnNext)                                   // step 1: unpack
        tap(R.id.btnNext)                                   // step 2: tariff
        assertTrue(AppStart.texts(wizard).containsAll(listOf("Live", "Archive 7 days")))
        item(wizard, R.id.rv, 0).findViewById<View>(R.id.mb_connect).performClick()
        tap(R.id.btn_next)                                  // step 3: Wi-Fi
        tap(R.id.btnNext)                                   // plug the camera in
        tap(R.id.mb_next)                                   // place it near the router
        tap(R.id.mb_next)                                   // the networks the phone sees
        tap(item(wizard, R.id.rv_networks, 0))
        wizard.findViewById<EditText>(R.id.et_password).setText("secret12")
        tap(R.id.mb_next)
        assertEquals("""{"s":"Home","p":"secret12"}""", readQr(wizard.findViewById(R.id.iv_qr)))
        tap(R.id.mb_next)                                   // step 4: MAC address and name
        wizard.findViewById<EditText>(R.id.teMac).setText("AABBCC002001")
        wizard.findViewById<EditText>(R.id.teCamName).setText("Hall")
        wizard.findViewById<View>(R.id.btnNext).performClick()
        AppStart.idle(8)
        val hall = stub.list("camagent_devices").map { it.asJsonObject }.single { it.get("name")?.asString == "Hall" }
        assertEquals("Live", hall.getAsJsonObject("tariffCamera").get("name").asString)
        assertTrue(hall.get("isWifiConnected").asBoolean)
        assertTrue(AppStart.texts(wizard).contains("Hall"))
        tap(R.id.btnNext)
        assertTrue(wizard.isFinishing)
        AppStart.controller.restart().resume()

        // The MAC form in MainActivity: time zone, MAC, name and tariff, then the access screen.
        val nav = Navigation.findNavController(main, R.id.my_nav_host_fragment)
        nav.navigate(R.id.action_global_ucamsAddCameraFragment)
        AppStart.idle()
        main.findViewById<View>(R.id.et_timezone).performClick()
        AppStart.idle()
        main.findViewById<SearchView>(R.id.timezone_search_view).setQuery("Vladivostok", false)
        // the list's diff is worked out off the main thread
        idleUntil { main.findViewById<RecyclerView>(R.id.timezone_recycler).adapter!!.itemCount < 5 }
        item(main, R.id.timezone_recycler, 0).performClick()
        AppStart.idle()
        main.findViewById<EditText>(R.id.teMac).setText("AABBCC002002")
        main.findViewById<EditText>(R.id.teTitle).setText("Porch")
        main.findViewById<MaterialAutoCompleteTextView>(R.id.teTariff).run { onItemClickListener.onItemClick(null, this, 1, 1) }
        main.findViewById<View>(R.id.btnNext).performClick()
        AppStart.idle(4)
        val porch = stub.list("camagent_devices").map { it.asJsonObject }.single { it.get("name")?.asString == "Porch" }
        assertEquals("Asia/Vladivostok", porch.get("timeZone").asString)
        assertEquals(R.id.accessMainFragment, nav.currentDestination?.id)
        assertTrue(ComposeTaps.texts().containsAll(listOf("Hall", "Porch")))

        // The new camera's options change its time zone on the cams server.
        ComposeTaps.click("Porch")
        ComposeTaps.click(main.getString(R.string.change_timezone))
        main.findViewById<SearchView>(R.id.timezone_search_view).setQuery("Tokyo", false)
        AppStart.idle()
        item(main, R.id.timezone_recycler, 0).performClick()
        AppStart.idle()
        assertEquals("Asia/Tokyo", stub.find("cameras", "number", porch.get("number").asString).getAsJsonObject("setup").get("timezone").asString)
        AppStart.controller.pause().stop().destroy() // no frame left pending for the next test
        AppStart.idle(1)
    }

    @Test
    fun legalEntityFindsItsCustomerByInn() {
        val main = StandInLogin.launchToMainTab { StandInLogin.ownProvider(it); it.data.getAsJsonObject("camagent_customer_types").addProperty("100200", "LEGAL_ENTITY") }
        val wizard = startWizard(main)
        item(wizard, R.id.rv, 0).performClick()
        AppStart.idle()
        wizard.findViewById<EditText>(R.id.teOne).setText("7701234567")
        wizard.findViewById<View>(R.id.iv_inn_continue).performClick()
        AppStart.idle()
        assertTrue(AppStart.texts(wizard).contains("ООО «Ромашка»"))
    }

    /** The current tariff's row, recycled for another tariff, offers that tariff with the button as inflated. */
    @Test
    fun aRecycledCurrentTariffRowOffersTheOtherTariff() {
        val tariffs = listOf("Live", "Archive 7 days", "Archive 30 days").mapIndexed { i, name -> TariffCamera(i + 1, i + 1, name, 0) }
        val adapter = TariffAdapter({ _, _ -> }, { _, _ -> })
        val list = RecyclerView(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        list.setItemViewCacheSize(0) // a row scrolled away goes straight to the pool
        adapter.setData(Device(type = DeviceType.CAMERA, tariffCamera = tariffs[0], availableTariffCameras = tariffs.toMutableList()))
        fun show(position: Int): MaterialButton { // one row at a time
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1)
            return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.mb_connect)
        }
        val current = show(0)
        val inflated = show(1)
        val recycled = show(2)
        assertSame(current, recycled)
        assertTrue(recycled.isEnabled)
        assertEquals(list.context.getString(R.string.connect_device), recycled.text.toString())
        assertEquals(inflated.backgroundTintList!!.defaultColor, recycled.backgroundTintList!!.defaultColor)
    }

    /** The wizard's activity as the app starts it (its intent from MainActivity, which it covers), with a network in reach. */
    private fun startWizard(main: Activity): Activity {
        val wifi = ApplicationProvider.getApplicationContext<Context>().getSystemService(WifiManager::class.java)
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { SSID = "Home"; BSSID = "00:11:22:33:44:55" }))
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        Navigation.findNavController(main, R.id.my_nav_host_fragment).navigate(R.id.addIntercomFragment) // the Smarties tab's add button
        AppStart.idle()
        ComposeTaps.click(main.getString(R.string.add_new_device))
        AppStart.controller.pause().stop() // covered by the wizard
        val wizard = Robolectric.buildActivity(AddCameraIntercomActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppStart.idle()
        return wizard
    }

    /** The [position]-th row of the list [id], laid out (Robolectric draws no frame). */
    private fun item(activity: Activity, id: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun readQr(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
