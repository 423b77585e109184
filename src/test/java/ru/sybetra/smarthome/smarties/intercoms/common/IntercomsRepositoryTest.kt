/*
 * Two Robolectric tests run the intercoms repository object against the stub servers. The first
 * signs in through UserManager and creates SkudManager before any repository call. It then reads
 * the hub's features and intercom list, creates, lists and deletes a temporary key, and refreshes
 * the keys. The second signs in through StandInLogin, loads the keys, then cancels a second
 * refresh partway through. IntercomsRepositoryImpl is used without a constructor, so its state,
 * keysFlow included, carries over from one test to the next.
 */
package ru.sybetra.smarthome.smarties.intercoms.common

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.main.domain.IntercomFeature
import stubserver.StubServers

/**
 * The intercoms hub's repository against the stand-in, logged in as a stand-in user: the features
 * and the intercom list of the hub, a temporary link created, listed and deleted, the
 * user's keys.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntercomsRepositoryTest {

    @Test
    fun hubListsAndTemporaryLinkLivesAndKeysLoad() = runBlocking {
        // The exact counts asserted below, such as a single temporary key after one create, depend
        // on the data the servers start from here.
        StubServers.start().reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val users = UserManager.create(context, ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        // The latch is counted down on success and on failure alike, so the await proves only that
        // the login call answered, not that it succeeded.
        val done = CountDownLatch(1)
        users.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) = done.countDown()
            override fun OnFail(code: Int, c: String) = done.countDown()
        })
        // The 20 s bound makes a silent login fail the test instead of hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        SkudManager.create(context, "https://smarthome.example/")
        SkudManager.get()
        val repository = IntercomsRepositoryImpl

        assertEquals(
            setOf(IntercomFeature.SHARE_ACCESS, IntercomFeature.TEMPORARY_ACCESS, IntercomFeature.KEYS, IntercomFeature.ENTRY_BY_FACE, IntercomFeature.FREE_HANDS),
            repository.getAvailableFeatures().getOrThrow()
        )
        // The ids are compared as a list, so the order matters as well as the members: 101 must
        // come before 102 on page 1 of size 10.
        assertEquals(listOf(101, 102), repository.getIntercoms(1, 10).getOrThrow().result.intercoms.map { it.id })

        repository.createTemporaryKey(101, 2.hours).getOrThrow()
        val access = repository.getTemporaryAccesses().getOrThrow().single()
        assertEquals(101, access.intercomId)
        // The key was asked for with 2 hours, so its end time must still lie after now.
        assertTrue(access.timeEnd.isAfterNow)
        // Deleting needs the token, which only the listing gives, so the list call must come
        // first.
        repository.deleteTemporaryKey(access.intercomId, access.token).getOrThrow()
        assertEquals(0, repository.getTemporaryAccesses().getOrThrow().size)

        repository.refreshKeys()
        // refreshKeys returns nothing checked here; its outcome is read from keysFlow as a Result.
        assertEquals(listOf(201), repository.keysFlow.value.getOrThrow().map { it.id })
    }

    /** A key refresh cancelled mid-request, as when its screen closes: the keys loaded before stay. */
    @Test
    fun cancelledKeyRefreshKeepsTheKeys() = runBlocking {
        StandInLogin.start()
        SkudManager.create(ApplicationProvider.getApplicationContext(), "https://smarthome.example/")
        IntercomsRepositoryImpl.refreshKeys()
        // UNDISPATCHED runs the refresh on this thread up to its first suspension, so the cancel
        // lands mid-request rather than before it starts.
        val refresh = launch(start = CoroutineStart.UNDISPATCHED) { IntercomsRepositoryImpl.refreshKeys() }
        refresh.cancel()
        // join waits until the cancelled refresh has fully finished before keysFlow is read.
        refresh.join()
        assertEquals(listOf(201), IntercomsRepositoryImpl.keysFlow.value.getOrThrow().map { it.id })
    }
}
