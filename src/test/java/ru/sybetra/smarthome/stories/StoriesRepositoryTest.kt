package ru.sybetra.smarthome.stories

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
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
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.smarthome.stories.data.StoriesRepositoryImpl
import stubserver.StubServers

/**
 * Stories strip (J14) data from the stand-in: a story marked viewed is reported viewed and goes to
 * the end of the list on the next fetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesRepositoryTest {

    @Test
    fun viewedStoriesGoLast() = runBlocking {
        StubServers.start().also { it.reset() }
        val manager = UserManager.create(ApplicationProvider.getApplicationContext(), ServerSetting.rebase("https://smarthome.example"))
        UserManager.get()
        val done = CountDownLatch(1)
        manager.authorizeByLoginPassword("100200", "secret", object : Callback.UserAuthResult {
            override fun OnSuccess(u: UserModel) { done.countDown() }
            override fun OnFail(code: Int, c: String) { done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        val repo = StoriesRepositoryImpl

        val first = repo.fetchStories(0, 1).getOrThrow()
        assertEquals(listOf("Новый сервис", "Акции партнёров"), first.map { it.name })
        assertTrue(first.none { it.isViewed })

        repo.markStoryViewed(listOf("Новый сервис"))
        assertEquals(listOf(true, false), repo.observeStories().first().getOrThrow().map { it.isViewed })

        val again = repo.fetchStories(0, 1).getOrThrow()
        assertEquals(listOf("Акции партнёров", "Новый сервис"), again.map { it.name })
    }
}
