/*
 * Builds a StoryViewModel from the story name, index and screen position passed in, and leaves the
 * repository at its default.
 */
package ru.sybetra.smarthome.stories.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoryViewModelFactory(
    private val storyName: String,
    private val storyIndex: Int,
    private val positionLeft: Int,
    private val positionTop: Int
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns a StoryViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StoryViewModel(
            storyName = storyName,
            storyIndex = storyIndex,
            positionLeft = positionLeft,
            positionTop = positionTop
        ) as T
    }

}
