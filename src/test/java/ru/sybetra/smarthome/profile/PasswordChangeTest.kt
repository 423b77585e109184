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
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.profile.passwordChange.presenter.viewModel.PasswordChangeViewModel
import stubserver.StubServers

/** J51 through the password screen's view model on the stand-in: a wrong old password fails, the right one changes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PasswordChangeTest {

    private fun change(viewModel: PasswordChangeViewModel, old: String, new: String): Status {
        viewModel.changePassword(old, new)
        ShadowLooper.idleMainLooper()
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.changePasswordResponse.value?.status.let { it == null || it == Status.LOADING } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return viewModel.changePasswordResponse.value!!.status
    }

    @Test
    fun changePassword() {
        StubServers.start().reset()
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(user: UserModel) = done.countDown()
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))

        val viewModel = PasswordChangeViewModel()
        viewModel.changePasswordResponse.observeForever { }
        assertEquals(Status.ERROR, change(viewModel, "wrong", "newsecret"))
        assertEquals(Status.SUCCESS, change(viewModel, "secret", "newsecret"))
        assertEquals("newsecret", StubServers.get().find("accounts", "login", "100200")!!.get("password").asString)
    }
}
