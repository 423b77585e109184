/*
 * Runs the agreements view model on the stub server. It signs in with a login and password, loads
 * the unaccepted agreements, tries to go on without the required one, checks it, and reloads. Each
 * step is asserted on the next event the view model emits, read through the next helper. That
 * helper waits for the event on a separate thread while the test thread keeps running the main
 * looper. State is checked after loading: first agreements 1 and 2 are offered, then only 2.
 */
package ru.sybetra.smarthome.userAgreements

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import ru.sybetra.smarthome.userAgreements.presentation.UserAgreementsViewModel
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent
import stubserver.StubServers

/**
 * User agreements through their view model on the stand-in: unaccepted agreements are offered, the
 * required one can't be skipped, accepting it goes on and the server then asks only for the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserAgreementsTest {

    /** The next event, running the main looper (the view model's scope) while it is awaited. */
    private fun next(events: Flow<UserAgreementEvent>): UserAgreementEvent = runBlocking {
        var event: UserAgreementEvent? = null
        // The event is awaited on another thread because the test thread must keep running the
        // main looper for the event to be emitted. The loop idles the looper 50 ms at a time until
        // the waiter thread ends.
        val waiter = Thread { event = runBlocking { withTimeout(20_000) { events.first() } } }
        waiter.start()
        while (waiter.isAlive) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // If the waiter times out, its exception stays on that thread and event remains null. The
        // !! then throws NullPointerException here.
        event!!
    }

    @Test
    fun acceptRequiredAgreement() {
        StubServers.start().reset()
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        // The latch is counted down on success and on failure alike, so a failed login shows only
        // in the steps that follow.
        manager.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(user: UserModel) = done.countDown()
            override fun OnFail(code: Int, cause: String) = done.countDown()
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))

        val viewModel = UserAgreementsViewModel()
        viewModel.loadUserAgreements()
        assertEquals(UserAgreementEvent.HasUnsignedAgreements, next(viewModel.events))
        // Both agreements, ids 1 and 2, are unaccepted at first.
        assertEquals(listOf(1, 2), viewModel.state.value.agreements.map { it.id })

        viewModel.onNextClicked()
        // Next with nothing checked gives MissingRequiredDocuments.
        assertEquals(UserAgreementEvent.MissingRequiredDocuments, next(viewModel.events))

        // Checking agreement 1 alone is enough for signing to succeed.
        viewModel.setChecked(1, true)
        viewModel.onNextClicked()
        assertEquals(UserAgreementEvent.AgreementsSignedSuccessfully, next(viewModel.events))

        viewModel.loadUserAgreements()
        assertEquals(UserAgreementEvent.HasUnsignedAgreements, next(viewModel.events))
        // After reloading, the server offers only agreement 2.
        assertEquals(listOf(2), viewModel.state.value.agreements.map { it.id })
    }
}
