/*
 * Checks the stories repository object, used directly, against the stub server's stories. The
 * tests cover fetch order, the viewed flag and what observers of the repository receive. Each test
 * signs in through StandInLogin first. observeStories is expected to reflect both marking a story
 * viewed and each later fetch.
 */
package ru.sybetra.smarthome.stories

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.StandInLogin
import ru.sybetra.smarthome.stories.data.StoriesRepositoryImpl

/**
 * Stories strip data from the stand-in: a story marked viewed is reported viewed and goes to
 * the end of the list on the next fetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesRepositoryTest {

    @Test
    fun viewedStoriesGoLast() = runBlocking {
        StandInLogin.start()
        val repo = StoriesRepositoryImpl

        // The first fetch returns the two stub stories in their stored order, none viewed.
        val first = repo.fetchStories(0, 1).getOrThrow()
        assertEquals(listOf("Новый сервис", "Акции партнёров"), first.map { it.name })
        assertTrue(first.none { it.isViewed })

        repo.markStoryViewed(listOf("Новый сервис"))
        // Marking a story viewed must already show in observeStories' current value, without
        // another fetch.
        assertEquals(listOf(true, false), repo.observeStories().first().getOrThrow().map { it.isViewed })

        // On the next fetch, the viewed story moves after the unviewed one.
        val again = repo.fetchStories(0, 1).getOrThrow()
        assertEquals(listOf("Акции партнёров", "Новый сервис"), again.map { it.name })
    }

    @Test
    fun anEarlyObserverGetsTheFetchedStories() = runBlocking {
        val stub = StandInLogin.start()
        val repo = StoriesRepositoryImpl
        val seen = MutableStateFlow<List<String>?>(null)
        // The observer runs on Dispatchers.Default and writes the story names into seen. Waiting
        // for the first non-null value makes sure it is subscribed before the stub changes.
        val watch = launch(Dispatchers.Default) { repo.observeStories().collect { seen.value = it.getOrThrow().map { s -> s.name } } }
        seen.first { it != null }

        // Removing index 1 leaves one story in the stub. The observer must receive that refreshed
        // list within five seconds of the fetch.
        stub.list("stories").remove(1)
        repo.fetchStories(0, 1).getOrThrow()
        withTimeout(5_000) { seen.first { it == listOf("Новый сервис") } }
        watch.cancel()
    }
}
