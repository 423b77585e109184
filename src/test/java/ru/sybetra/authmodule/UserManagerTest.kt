package ru.sybetra.authmodule

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonPrimitive
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/**
 * The accounts module against the stand-in gateway: log-in by login and password (J03), the
 * server's own refusal text, and an expired access token renewed at start-up (J10, checkUserNoTh).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserManagerTest {

    private fun login(manager: UserManager, login: String, password: String): Pair<UserModel?, String?> {
        val done = CountDownLatch(1)
        var user: UserModel? = null
        var cause: String? = null
        manager.authorizeByLoginPassword(login, password, object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { user = u; done.countDown() }
            override fun OnFail(code: Int, c: String) { cause = "$code $c"; done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return user to cause
    }

    @Test
    fun logInRefuseAndRenewExpiredToken() {
        val stub = StubServers.start().also { it.reset() }
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()

        assertEquals("400 Неверный логин или пароль", login(manager, "100200", "wrong").second)

        val user = login(manager, "100200", "secret").first!!
        assertTrue(user.isActive)
        val provider = manager.getProviderByUser("100200")
        assertNotNull(provider)
        assertEquals(1, provider!!.colorTheme)
        assertEquals(user.login, manager.activeUser.login)

        // a second account logged in with an access token that has already expired
        stub.data.add("token_lifetime_seconds", JsonPrimitive(-60))
        val expired = login(manager, "100201", "secret2").first!!.tokenAccess
        stub.data.add("token_lifetime_seconds", JsonPrimitive(3600))

        assertTrue(manager.checkUserNoTh("100201"))
        val renewed = manager.getUserByLogin("100201").tokenAccess
        assertNotEquals(expired, renewed)
        assertTrue(manager.checkTokenAccessNoThread("100201").isSuccess)
    }
}
