package ru.sybetra.smarthome.sberSmartHouse

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dorvalio.android.DorvaLio
import com.dorvalio.android.config.PWAConfig
import com.dorvalio.android.config.PWAError
import com.dorvalio.android.config.PWASetCodeError
import com.dorvalio.android.listener.PWAEventListener
import com.dorvalio.android.ui.compose.PWAActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.AppStart
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.sberSmartHouse.presentation.mvi.SberSmartHouseViewModel
import state.PwaGlobalState
import stubserver.StubServers

/**
 * J36 below the screen (SberSmartHouseFragment waits for BaseFragment): the view model gets the
 * Sber code from the stand-in, the PWA opens on the stand-in's page, and the page's code request
 * reaches the listener, whose answer goes back into the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SberSmartHousePwaTest {

    @Test
    fun codeFromStandInThenPwaOnItsPageAndCodeExchange() {
        val stub = StubServers.start().also { it.reset() }
        val users = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
            .let { UserManager.get() }
        val done = CountDownLatch(1)
        users.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) = done.countDown()
            override fun OnFail(code: Int, c: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))

        val viewModel = SberSmartHouseViewModel()
        repeat(50) { if (viewModel.regCode == null) AppStart.idle(1) }
        assertEquals("SBER-501-7731", viewModel.regCode)

        DorvaLio.init(ApplicationProvider.getApplicationContext(),
            PWAConfig(ServerSetting.rebase("https://activation.sber.ru"), "YOUR_CLIENT_ID", false, true, true))
        AppStart.idle(1)
        assertFalse(viewModel.state.value.isLoading || viewModel.state.value.isError)

        val requests = mutableListOf<String>()
        DorvaLio.setEventListener(object : PWAEventListener {
            override fun onPageStarted() {}
            override fun onPageFinished(canGoBack: Boolean) {}
            override fun onProgressChanged(progress: Int) {}
            override fun onGetCodeRequest(requestId: String) {
                requests += requestId
                DorvaLio.setSubscriptionCode(requestId, viewModel.regCode!!)
            }
            override fun onSetCodeResult(error: PWASetCodeError?, isSuccess: Boolean, requestId: String) {}
            override fun onClosed() {}
            override fun onError(error: PWAError) {}
        })

        Robolectric.buildActivity(PWAActivity::class.java).setup()
        AppStart.idle(1)
        val webView = shadowOf(PwaGlobalState.webViewManager!!.webView!!)
        assertEquals(stub.origin("activation.sber.ru"), webView.lastLoadedUrl)

        // the page asks for the code through the SDK's JavaScript interface
        val bridge = webView.getJavascriptInterface("DorvaLio")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, """{"type":"getCode","requestId":"stub-1"}""")
        AppStart.idle(1)
        assertEquals(listOf("stub-1"), requests)
        assertTrue(webView.lastEvaluatedJavascript.contains("SBER-501-7731"))
        DorvaLio.cleanup()
    }
}
