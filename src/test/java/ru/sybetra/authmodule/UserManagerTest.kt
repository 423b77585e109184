/*
 * Exercises UserManager log-in against the server that StubServers runs: a refused password, a
 * good one, then an access token that has already expired. The login helper turns the
 * Callback.UserAuthResult callbacks into a pair in which exactly one side is set. The expired
 * token is minted by setting token_lifetime_seconds to -60 for a single issueTokens call and
 * restoring it to 3600 before any renewal can happen. The token is written onto the active user.
 * The test then requires that checkUserNoTh and a contract-objects load both succeed, ending with
 * an access token that differs from the expired one and that tokenProblem accepts.
 */
package ru.sybetra.authmodule

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonPrimitive
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.Models.ContractObject
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/**
 * The accounts module against the stand-in gateway: log-in by login and password, the
 * server's own refusal text, and an expired access token renewed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserManagerTest {

    /**
     * Returns (user, null) on success or (null, "code text") on failure. On failure the code and
     * the text are joined with one space, which is the form the refusal assertion compares
     * against.
     */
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
        // The stub is kept in a variable because the test later edits its data and issues tokens
        // from it.
        val stub = StubServers.start().also { it.reset() }
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()

        // A wrong password gives "400" followed by the server's refusal text.
        assertEquals("400 Неверный логин или пароль", login(manager, "100200", "wrong").second)

        val user = login(manager, "100200", "secret").first!!
        assertTrue(user.isActive)
        val provider = manager.getProviderByUser("100200")
        assertNotNull(provider)
        // The provider looked up by login carries colorTheme 1 for this account.
        assertEquals(1, provider!!.colorTheme)
        assertEquals(user.login, manager.activeUser.login)

        // the access token the app holds has expired: the start-up check (BaseApp.checkAuth ->
        // checkUserNoTh) renews it when the server's verify refuses it, otherwise the next call's
        // 401 does through TokenAuthenticator; either way that call goes through on a good token
        stub.data.add("token_lifetime_seconds", JsonPrimitive(-60))
        // This token is issued while the lifetime is negative. The value is reset to 3600 straight
        // afterwards, so tokens issued later, including the renewed one, get the normal lifetime.
        val expired = stub.issueTokens("100200").get("access").asString
        stub.data.add("token_lifetime_seconds", JsonPrimitive(3600))
        // apply changes the active user's token in place, and insertUser stores that record, so
        // the next calls use the expired token.
        manager.insertUser(manager.activeUser.apply { tokenAccess = expired })
        assertTrue(manager.checkUserNoTh("100200"))

        val done = CountDownLatch(1)
        // Starting at -1 means a failed load leaves a value that the assertion for one object
        // rejects.
        var objects = -1
        manager.loadContractObjects("100200", object : Callback.ContractObjectsResult {
            override fun OnSuccess(list: List<ContractObject>) { objects = list.size; done.countDown() }
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertEquals(1, objects)
        val renewed = manager.activeUser.tokenAccess
        assertNotEquals(expired, renewed)
        // A null result from tokenProblem means the server accepts the renewed token.
        assertNull(stub.tokenProblem(renewed))
    }
}
