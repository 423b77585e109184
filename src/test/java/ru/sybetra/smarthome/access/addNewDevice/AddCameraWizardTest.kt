package ru.sybetra.smarthome.access.addNewDevice

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/**
 * J38 on the add-camera wizard's own screens, logged in on the stand-in: a model is chosen, its
 * steps lead to the tariffs, the Wi-Fi QR shows the network and password entered, and the MAC step
 * creates the camera once the stand-in reports it online.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AddCameraWizardTest {

    @Test
    fun modelTariffWifiQrAndCreation() {
        val stub = StubServers.start().also { it.reset() }
        val url = ServerSetting.rebase("https://smarthome.example")
        UserManager.create(ApplicationProvider.getApplicationContext(), url)
        val users = UserManager.get()
        val done = CountDownLatch(1)
        users.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) = done.countDown()
            override fun OnFail(code: Int, c: String) = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        CamAgentManager.create(url)

        val activity = Robolectric.buildActivity(AddCameraIntercomActivity::class.java).setup().get()
        AppStart.idle()
        clickItem(activity.findViewById(R.id.rv), 0)                 // Wi-Fi camera C1
        AppStart.idle()
        activity.findViewById<View>(R.id.btnNext).performClick()     // step 1: unpack
        AppStart.idle()
        activity.findViewById<View>(R.id.btnNext).performClick()     // step 2: tariff
        AppStart.idle()
        assertTrue(AppStart.texts(activity).containsAll(listOf("Live", "Archive 7 days")))

        val nav = (activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_add_camera_intercom) as NavHostFragment).navController
        val catalog = activity.currentCatalog!!
        nav.navigate(
            R.id.action_to_displayWifiQrFragment,
            bundleOf("cameraCatalog" to catalog, "camera" to null, "networkName" to "Home", "networkPassword" to "secret12"),
        )
        AppStart.idle()
        assertEquals("""{"s":"Home","p":"secret12"}""", readQr(activity.findViewById(R.id.iv_qr)))

        nav.navigate(R.id.action_global_menuScreenFragment, bundleOf("catalog" to catalog, "order" to 4))
        AppStart.idle()
        activity.findViewById<android.widget.EditText>(R.id.teMac).setText("AABBCC002001")
        activity.findViewById<android.widget.EditText>(R.id.teCamName).setText("Hall")
        activity.findViewById<View>(R.id.btnNext).performClick()
        AppStart.idle(8)
        assertTrue(stub.data.getAsJsonArray("camagent_devices").any {
            it.asJsonObject.get("name")?.asString == "Hall" && it.asJsonObject.has("isWifiConnected")
        })
        assertTrue(AppStart.texts(activity).contains("Hall"))
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun readQr(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
