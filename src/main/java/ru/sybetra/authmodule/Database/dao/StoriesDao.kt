/*
 * Gives Room access to the stories table. It reads viewed stories, newest first, as either a live
 * Flow or a one-time list, and it upserts or prunes rows.
 */
package ru.sybetra.authmodule.Database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import kotlinx.coroutines.flow.Flow

import ru.sybetra.authmodule.Models.story.StoryEntity

@Dao
interface StoriesDao {

    @Query("SELECT * FROM stories WHERE viewed = 1 ORDER BY createdAt DESC")
    fun getAllViewedStoriesFlow(): Flow<List<StoryEntity>>

    @Query("SELECT * FROM stories WHERE viewed = 1 ORDER BY createdAt DESC")
    suspend fun getAllViewedStories(): List<StoryEntity>

    @Upsert
    suspend fun upsertStory(story: List<StoryEntity>)

    /**
     * Deletes every row whose name is absent from names, keeping only the listed stories.
     */
    @Query("DELETE FROM stories WHERE name NOT IN (:names)")
    suspend fun deleteStoriesByNames(names: List<String>)

    @Query("DELETE FROM stories")
    fun deleteAllStories()
}
