package ru.sybetra.smarthome.profile

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
import ru.sybetra.smarthome.profile.balance.presentation.viewModel.BalanceViewModel
import stubserver.StubServers

/** J44 through the balance screen's view model on the stand-in: the contract's balance and services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BalanceTest {

    @Test
    fun balanceAndServicesOfContract() {
        StubServers.start().reset()
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(user: UserModel) = done.countDown()
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))

        val viewModel = BalanceViewModel(501)
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.state.value.balance.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        val state = viewModel.state.value
        assertTrue(state.toString(), state.balance.isNotEmpty() && state.preparedServices.isNotEmpty())
    }
}
