package ru.sybetra.authmodule

import android.app.Application
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.StandInLogin

/**
 * Quick log-in in the accounts module: after a log-out the account stays stored, logs in again the way the
 * quick log-in screen does it (check, then activate), and a stored account can be removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickLoginTest {

    private fun await(call: (Callback.CallbackU) -> Unit): Boolean {
        val done = CountDownLatch(1)
        var ok = false
        call(object : Callback.CallbackU {
            override fun OnSuccess() { ok = true; done.countDown() }
            override fun OnFail(code: Int, cause: String?) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return ok
    }

    @Test
    fun storedAccountLogsInAgainAndIsRemoved() {
        StandInLogin.start("100201", "secret2")
        StandInLogin.start("100200", "secret")
        val manager = UserManager.get()
        assertEquals(listOf("100201"), manager.storedUsers.map { it.login })

        assertTrue(await { manager.logout("100200", false, it) })
        assertEquals(setOf("100200", "100201"), manager.storedUsers.map { it.login }.toSet())

        assertTrue(await { manager.checkUser("100201", it) })
        manager.activateUser("100201")
        assertEquals("100201", manager.activeUser.login)

        assertTrue(await { manager.removeStoredUser("100200", it) })
        assertEquals(emptyList<String>(), manager.storedUsers.map { it.login })
    }
}
