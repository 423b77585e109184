/*
 * Shows one horizontal pager page per story and keeps the pager's page and the externally held
 * current-story index in sync in both directions. A change to currentStories animates the pager to
 * that page. A user swipe reports the new page back through setCurrentStories, but only while the
 * viewing state is SCROLLABLE. Each page gets a transition modifier based on its distance from the
 * scroll position, then renders its story through StoryViewingPager with its saved inner page
 * position.
 */
package ru.sybetra.smarthome.stories.presentation.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.stories.domain.model.Story
import ru.sybetra.smarthome.stories.domain.model.StoryPage
import ru.sybetra.smarthome.stories.presentation.component.pagerTransition
import ru.sybetra.smarthome.stories.presentation.model.ImageLoadingState
import ru.sybetra.smarthome.stories.presentation.model.StoriesViewingState

@Composable
fun StoryListPager(
    allStory: State<List<Story>>,
    progress: StateFlow<Float>,
    currentStories: State<Int>,
    positionPageInStories: State<List<Int>>,
    isScroll: (Boolean) -> Unit,
    storiesViewingState: StateFlow<StoriesViewingState>,
    setCurrentStories: (Int) -> Unit,
    stateCurrentStories: (ImageLoadingState) -> Unit,
    closeStories: () -> Unit,
    btnAction: (StoryPage) -> Unit,
    userScrollEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The initial page comes from currentStories only on first composition, while the page count
    // is read from allStory whenever the pager asks.
    val pagerState = rememberPagerState(currentStories.value) { allStory.value.size }
    val pageOffset =
        remember { mutableFloatStateOf(pagerState.currentPage + pagerState.currentPageOffsetFraction) }

    // The key is a Boolean, so the effect reruns only when movement between pages starts or stops,
    // not on every offset change.
    LaunchedEffect(key1 = pagerState.currentPageOffsetFraction != 0f) {
        isScroll(pagerState.currentPageOffsetFraction != 0f)
    }

    LaunchedEffect(key1 = currentStories.value) {
        // Skips the animation when the pager already shows the index, as happens when the change
        // came from a swipe reported below.
        if (pagerState.currentPage != currentStories.value) {
            launch {
                pagerState.animateScrollToPage(
                    currentStories.value,
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = FastOutSlowInEasing
                    )
                )
            }
        }
    }

    // Fires when the pager's page first stops matching the external index; after a swipe from 2 to
    // 3 it calls setCurrentStories(3).
    LaunchedEffect(key1 = pagerState.currentPage != currentStories.value) {
        if (pagerState.currentPage != currentStories.value && storiesViewingState.value == StoriesViewingState.SCROLLABLE) {
            setCurrentStories(pagerState.currentPage)
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = 1,
        userScrollEnabled = userScrollEnabled,
        flingBehavior = PagerDefaults.flingBehavior(
            pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost(1)
        )
    ) { page ->
        pageOffset.floatValue =
            pagerState.currentPage + pagerState.currentPageOffsetFraction
        val pagesCount = allStory.value[page].pages.size
        val story = allStory.value[page]
        // This is the signed distance from the scroll position; at position 2.4, page 2 gets 0.4
        // and page 3 gets -0.6.
        val offset = pageOffset.floatValue - page
        val modifierTransition = Modifier.pagerTransition(offset)
        // A story with no saved position starts at inner page 0.
        val pagePositionInStories = if (page in positionPageInStories.value.indices) {
            positionPageInStories.value[page]
        } else {
            0
        }
        // A neighbour dragged into view stays non-current until the external index changes.
        val isCurrentPages = page == currentStories.value
        StoryViewingPager(pagesCount,
            progress,
            story,
            modifierTransition,
            pagePositionInStories,
            isCurrentPages,
            { stateCurrentStories(it) },
            storiesViewingState,
            closeStories = closeStories,
            btnAction = { btnAction(it) })
    }
}
