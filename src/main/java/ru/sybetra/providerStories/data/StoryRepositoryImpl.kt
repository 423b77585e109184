/*
 * Loads stories for a token as a cold Flow that emits loading first, then a single success or
 * error event.
 */
package ru.sybetra.providerStories.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.sybetra.providerStories.api.StoryApi
import ru.sybetra.providerStories.domain.StoryRepository
import ru.sybetra.providerStories.helpers.Event
import ru.sybetra.providerStories.model.StoryModel
import ru.sybetra.providerStories.network.Network

class StoryRepositoryImpl(
    private val network: Network = Network(),
    private val storyApi: StoryApi = network.retrofit().create(StoryApi::class.java),
) : StoryRepository {

    /**
     * An unsuccessful or bodiless response is turned into an exception and caught below, so every
     * failure ends as Event.error with the exception's text; a null story list becomes empty.
     */
    override fun loadStories(token: String): Flow<Event<List<StoryModel>>> = flow {

        emit(Event.loading())

        try {
            val response = storyApi.getStories(token)

            if (response.isSuccessful && response.body() != null) {
                emit(Event.success(response.body()?.stories ?: emptyList()))
            } else {
                throw Exception(response.errorBody()?.string())
            }

        } catch (e: Exception) {
            emit(Event.error(e.toString()))
        }
    }
}
