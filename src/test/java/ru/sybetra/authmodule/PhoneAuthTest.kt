/*
 * Drives UserManager's two phone log-in flows against the server that StubServers runs, with each
 * step using the result of the one before it. Every ResponseWrapper call goes through answer,
 * which blocks the test thread on a latch until a status other than LOADING arrives. The SMS flow
 * requests a code, sees a wrong code refused, fetches contracts with the right code and applies
 * the second one. The call flow starts a request, polls it until it is no longer pending, and
 * applies the first contract offered. The last assertions rely on the SMS log-in having run first.
 */
package ru.sybetra.authmodule

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.Models.auth.AuthContracts
import ru.sybetra.authmodule.Models.auth.CallRequest
import ru.sybetra.smarthome.network.ServerSetting
import stubserver.StubServers

/**
 * Log-in by phone in the accounts module on the stand-in: an SMS code (a wrong one refused with the server's
 * text, the right one offering the phone's two contracts) and a call confirmation (pending until
 * the call is in), each logging in with the contract chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneAuthTest {

    /**
     * Holds the four arguments of one ResponseWrapper report so the test thread can read them
     * after the latch opens.
     */
    private class Answer(val status: Status, val result: Any?, val error: String?, val code: Int)

    /** Runs a call and returns its first answer after LOADING. */
    private fun answer(call: (ResponseWrapper) -> Unit): Answer {
        /**
         * A count of 1 releases await at the first report that is not LOADING; a later report
         * would still overwrite answer, but await has already returned.
         */
        val done = CountDownLatch(1)
        var answer: Answer? = null
        call(ResponseWrapper { status, result, error, code ->
            if (status != Status.LOADING) { answer = Answer(status, result, error, code); done.countDown() }
        })
        /**
         * The timed await turns a missing report into an assertion failure rather than a null
         * dereference on the next line.
         */
        assertTrue(done.await(20, TimeUnit.SECONDS))
        /**
         * This cannot be null here, because the latch is counted down only after answer has been
         * set.
         */
        return answer!!
    }

    @Test
    fun smsCodeAndCallChooseContract() {
        StubServers.start().reset()
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))!!
        UserManager.get()
        val phone = "+79001234567"

        assertEquals(Status.SUCCESS, answer { manager.authSMSRequest(phone, "ru.sybetra.smarthome", 1, it) }.status)
        // "0000" is not the accepted code, so the ERROR status carries the server's own message in
        // error.
        val wrong = answer { manager.authGetContracts(phone, "0000", it) }
        assertEquals(Status.ERROR, wrong.status)
        assertEquals("Неверный код", wrong.error)
        val contracts = answer { manager.authGetContracts(phone, "1234", it) }.result as AuthContracts
        assertEquals(listOf("100200", "100201"), contracts.contracts.map { it.title })
        // contracts[1] is the contract titled "100201", which is why the active login checked next
        // is "100201".
        assertEquals(Status.SUCCESS, answer { manager.authSmsApply(phone, "1234", contracts.contracts[1].id, it) }.status)
        assertEquals("100201", manager.activeUser.login)

        val request = answer { manager.authByPhoneV4(phone, "ru.sybetra.smarthome", 1, it) }.result as CallRequest
        // The first check of a fresh request comes back with code 306, meaning pending. The second
        // check, two lines down, returns the contracts.
        val pending = answer { manager.authByPhoneV4Check(request.requestId, it) }
        assertEquals(306, pending.code)
        val offered = answer { manager.authByPhoneV4Check(request.requestId, it) }.result as AuthContracts
        val done = CountDownLatch(1)
        var login: String? = null
        // Both callbacks open the latch. On OnFail, login stays null and the assertion below
        // fails.
        manager.authByPhoneV4Apply(request.requestId, offered.contracts[0].id, object : Callback.CallbackAuth {
            override fun OnSuccess(l: String) { login = l; done.countDown() }
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertEquals("100200", login)
        assertEquals("100200", manager.activeUser.login)
        // After the call log-in, 100200 is active and only 100201 remains in storedUsers, so the
        // active account is not listed among the stored ones.
        assertEquals(listOf("100201"), manager.storedUsers.map { it.login })
    }
}
