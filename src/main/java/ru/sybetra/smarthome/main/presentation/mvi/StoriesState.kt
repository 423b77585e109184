/*
 * Immutable snapshot of loaded stories, a loading flag and an Int scroll position starting at
 * zero.
 */
package ru.sybetra.smarthome.main.presentation.mvi

import ru.sybetra.smarthome.stories.domain.model.Story

data class StoriesState(
    val isLoading: Boolean = false,
    val stories: List<Story> = emptyList(),
    val storiesScrollPosition: Int = 0,
)
