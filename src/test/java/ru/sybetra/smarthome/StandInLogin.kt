package ru.sybetra.smarthome

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/** Starts the stand-in with a fresh state and logs the seed user in through the accounts module. */
object StandInLogin {
    fun start(login: String = "100200", password: String = "secret"): StubServers {
        val stub = StubServers.start().also { it.reset() }
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword(login, password, object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { done.countDown() }
            override fun OnFail(code: Int, c: String) { done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return stub
    }
}
