/*
 * Holds the state of a story viewer. It collects stories from the repository, sorts each story's
 * pages by page number, publishes them and picks which story is current. The shared state
 * (_listStory, _currentStories, _positionPageInStories, offsetYY, positionLeftVH) lives in
 * StoryBaseViewModel and is filled here. Viewed stories are first gathered in a local list by
 * updateIsViewedStory and are only sent to the repository when updateStory is called. Scroll
 * requests go out through onScrollPositionChanged as the current story index.
 */
package ru.sybetra.smarthome.stories.presentation.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.stories.data.StoriesRepositoryImpl
import ru.sybetra.smarthome.stories.domain.StoriesRepository
import ru.sybetra.smarthome.stories.presentation.model.StoriesLoadingState

class StoryViewModel(
    private val storyName: String,
    private val storyIndex: Int,
    private val positionLeft: Int,
    private val positionTop: Int,
    private val storiesRepository: StoriesRepository = StoriesRepositoryImpl
) : StoryBaseViewModel() {

    /**
     * Names of stories seen in this session that were not yet viewed; updateStory passes the whole
     * list to markStoryViewed.
     */
    private val stories: MutableList<String> = mutableListOf()

    override val leftPosition: Int get() = positionLeftVH.value

    override val topPosition: Int get() = positionTop

    override fun updateIsViewedStory() {
        // Indexes the loaded list by the current story index, so stories must be loaded and the
        // index must be in range.
        val currentStory = _listStory.value[_currentStories.value]
        if (!currentStory.isViewed) {
            stories.add(currentStory.name)
        }
    }

    /**
     * Stays active for 5 seconds after the last collector leaves. It starts as an empty success,
     * so the first collect publishes an empty list before the repository's data arrives.
     */
    private val storiesFlow = storiesRepository.observeStories()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Result.success(emptyList())
        )

    private val _onScrollPositionChanged = MutableSharedFlow<Int>()
    val onScrollPositionChanged: SharedFlow<Int> = _onScrollPositionChanged.asSharedFlow()

    /**
     * Runs after storiesFlow is set, because that property is declared above this block;
     * initStories collects it.
     */
    init {
        positionLeftVH.value = positionLeft
        initStories()
    }

    override fun viwHolderScrollToPosition() {
        viewModelScope.launch {
            // The flow has no replay or buffer, so emit suspends until subscribers take the index,
            // and the value is dropped if there are none.
            _onScrollPositionChanged.emit(_currentStories.value)
        }
    }

    override fun resetStories() {
        _currentStories.value = StoryViewModel.DEFAULT_STORY_INDEX
        // Gives one zero page position per loaded story, so three stories give [0, 0, 0].
        _positionPageInStories.value = MutableList(_listStory.value.size) { StoryViewModel.DEFAULT_PAGE_POSITION }
        offsetYY.floatValue = StoryViewModel.DEFAULT_OFFSET
    }

    override fun initStories() {
        viewModelScope.launch {
            storiesFlow.collect { result ->
                when {
                    result.isSuccess -> {
                        _stateLoading.value = StoriesLoadingState.SUCCESS
                        val stories = result.getOrNull()
                            ?.map { story ->
                                story.copy(pages = story.pages.sortedBy { it.pageNumber })
                            } ?: emptyList()

                        _listStory.emit(stories)

                        // Positions are only rebuilt when the list is empty, so later emissions
                        // keep the page each story was on.
                        if (_positionPageInStories.value.isEmpty()) {
                            _positionPageInStories.value = MutableList(stories.size) { StoryViewModel.DEFAULT_PAGE_POSITION }
                        }

                        initCurrentStories()
                    }
                    result.isFailure -> {
                        _stateLoading.value = StoriesLoadingState.ERROR
                        _listStory.emit(emptyList())
                        _positionPageInStories.value = emptyList()
                    }
                    else -> _stateLoading.value = StoriesLoadingState.LOADING
                }
            }
        }
    }

    fun updateStory() {
        viewModelScope.launch {
            // Sends every name collected so far; the list is not cleared here, so repeated calls
            // send earlier names again.
            storiesRepository.markStoryViewed(stories)
        }
    }

    fun setPositionLeft(xPosition: Int) {
        positionLeftVH.value = xPosition
    }

    private fun initCurrentStories() {
        // Without an explicit index, the story is looked up by name
        val index = if (storyIndex != StoryViewModel.NO_SELECTION) storyIndex
                    else _listStory.value.indexOfFirst { it.name == storyName }.takeIf { it >= 0 }
                    ?: StoryViewModel.DEFAULT_STORY_INDEX

        _currentStories.value = index
    }

    companion object {
        private const val DEFAULT_OFFSET = 0f
        private const val DEFAULT_PAGE_POSITION = 0
        private const val DEFAULT_STORY_INDEX = 0
        private const val NO_SELECTION = -1
    }
}
