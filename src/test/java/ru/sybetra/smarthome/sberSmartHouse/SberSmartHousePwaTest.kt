package ru.sybetra.smarthome.sberSmartHouse

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.ourHouse.OurHouseUi
import state.PwaGlobalState

/**
 * In the app's activity: the Sber smart-house screen, on its route, gets the code from the
 * stand-in and opens the PWA fragment on the stand-in's page (as the shadowed WebView records it);
 * the page's code request reaches the screen's listener, whose view model's code goes back into the page.
 */
@RunWith(RobolectricTestRunner::class)
class SberSmartHousePwaTest {

    @Test
    fun codeFromStandInThenPwaOnItsPageAndCodeExchange() {
        val activity = AppStart.launch()
        val stub = StandInLogin.start()
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.sberSmartHouseFragment)
        OurHouseUi.waitFor(activity) { PwaGlobalState.webViewManager?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = shadowOf(PwaGlobalState.webViewManager!!.webView!!)
        assertEquals(stub.origin("activation.sber.ru"), webView.lastLoadedUrl)

        // the page asks for the code through the SDK's JavaScript interface
        val bridge = webView.getJavascriptInterface("DorvaLio")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, """{"type":"getCode","requestId":"stub-1"}""")
        AppStart.idle(1)
        assertTrue(webView.lastEvaluatedJavascript.contains("SBER-501-7731"))
    }
}
