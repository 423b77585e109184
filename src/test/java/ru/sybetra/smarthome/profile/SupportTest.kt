package ru.sybetra.smarthome.profile

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.profile.support.presentation.SupportViewModel
import stubserver.StubServers

/** J46 through the support screen's view model on the stand-in: the provider's contacts are shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class SupportTest {

    @Test
    fun supportContactsAreListed() {
        StubServers.start().reset()
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(user: UserModel) = done.countDown()
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))

        val viewModel = SupportViewModel()
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.state.value.supportInfo == null && !viewModel.state.value.isError && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        val info = viewModel.state.value.supportInfo!!
        assertEquals(listOf("+78001000101"), info.phones.map { it.number })
        assertEquals(listOf("https://t.me/provider_example"), info.socials.map { it.url })
    }
}
