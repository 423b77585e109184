/*
 * Domain contract for stories: observe them as a stream, fetch them once by user type and city,
 * and mark them viewed by name.
 */
package ru.sybetra.smarthome.stories.domain

import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.stories.domain.model.Story

interface StoriesRepository {

    fun observeStories(): Flow<Result<List<Story>>>

    suspend fun fetchStories(typeUser: Int, cityId: Int): Result<List<Story>>

    suspend fun markStoryViewed(storyNames: List<String>)
}
