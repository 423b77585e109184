/*
 * Copies each received stories result into the view model's storiesState and keeps the other state
 * fields as they are.
 */
package ru.sybetra.smarthome.main.presentation

import kotlin.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.main.presentation.mvi.StoriesState

internal class ObserveStoriesCollector<T>(
    private val viewModel: MainViewModel,
) : FlowCollector<Result<List<T>>> {

    override suspend fun emit(value: Result<List<T>>) {
        // A failure sets the list to empty rather than keeping the previous stories.
        viewModel.storiesState.update { state ->
            state.copy(
                stories = value.getOrNull() ?: emptyList(),
            )
        }
    }
}
