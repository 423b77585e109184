/*
 * Wraps StoriesDao so the suspend calls return a Result instead of throwing. It gets the database
 * anew on each call through the provider. A missing database raises a NullPointerException, which
 * the suspend methods return as a failure. The flow getter and deleteAllStories throw it directly
 * to the caller.
 */
package ru.sybetra.authmodule.Database.wrapper

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow

import ru.sybetra.authmodule.Database.AppDatabase
import ru.sybetra.authmodule.Database.dao.StoriesDao
import ru.sybetra.authmodule.Models.story.StoryEntity

class StoriesClass(
    private val databaseProvider: () -> AppDatabase?
) {

    /**
     * Calls the provider every time, so a database that becomes available later is picked up.
     */
    private fun dao(): StoriesDao =
        databaseProvider()?.storiesDao() ?: throw NullPointerException("DB NULL")

    fun getAllViewedStoriesFlow(): Flow<List<StoryEntity>> =
        dao().getAllViewedStoriesFlow()

    suspend fun getAllViewedStories(): Result<List<StoryEntity>> = suspendRunCatching {
        dao().getAllViewedStories()
    }

    suspend fun upsertStory(story: List<StoryEntity>): Result<Unit> = suspendRunCatching {
        dao().upsertStory(story)
    }

    suspend fun deleteStoriesByNames(names: List<String>): Result<Unit> = suspendRunCatching {
        dao().deleteStoriesByNames(names)
    }

    fun deleteAllStories() {
        dao().deleteAllStories()
    }

    // Like runCatching, but lets coroutine cancellation propagate
    private suspend inline fun <R> suspendRunCatching(block: suspend () -> R): Result<R> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
