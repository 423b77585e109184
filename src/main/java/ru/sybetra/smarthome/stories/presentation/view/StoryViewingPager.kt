/*
 * Renders one story as a pager of page images, overlaid by a row of segmented progress bars and a
 * close button. StoryViewingPager collects the viewing state and keeps a pager state sized by
 * pageCount. It jumps that pager to focusPage whenever focusPage changes, and the image layer
 * reads pages through it. HorizontalPagerIndicator turns the current page, the active flag and the
 * progress flow into one target fraction per segment. LinearIndicator then animates each fraction
 * with the spring chosen for that segment.
 */
package ru.sybetra.smarthome.stories.presentation.view

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.stories.domain.model.Story
import ru.sybetra.smarthome.stories.domain.model.StoryPage
import ru.sybetra.smarthome.stories.presentation.model.ImageLoadingState
import ru.sybetra.smarthome.stories.presentation.model.StoriesViewingState

/**
 * Passed in dp as the gapSize of every progress segment.
 */
private const val INDENT_VALUE = -2

@Composable
fun StoryViewingPager(
    pageCount: Int,
    progress: StateFlow<Float>,
    listStory: Story,
    modifier: Modifier,
    focusPage: Int,
    isActive: Boolean,
    loadingFocusImage: (ImageLoadingState) -> Unit,
    storiesViewingState: StateFlow<StoriesViewingState>,
    closeStories: () -> Unit,
    btnAction: (StoryPage) -> Unit
) {
    // Collected here so the whole overlay recomposes and disappears as soon as the state turns
    // PAUSED.
    val viewingState by storiesViewingState.collectAsState()
    val pagerState = rememberPagerState { pageCount }

    // Keyed on focusPage, so the effect runs on first composition and again only when focusPage
    // changes; scrollToPage jumps without animation.
    LaunchedEffect(key1 = focusPage) {
        pagerState.scrollToPage(focusPage)
    }

    Box(
        modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Pages are fetched by pager index from listStory.pages, so every index the pager shows
        // must lie within that list.
        StoryImage(
            pagerState = pagerState,
            loadingFocusImage = { loadingFocusImage(it) },
            page = { listStory.pages[it] },
            isFocusStory = isActive,
            focusPage = focusPage,
            btnAction = { btnAction(it) },
            modifier = Modifier
        )


        // Only PAUSED hides the indicator and close button; every other state shows them.
        if (viewingState != StoriesViewingState.PAUSED) {
            HorizontalPagerIndicator(
                pageCount = pageCount,
                currentPage = focusPage,
                isActive = isActive,
                progress = progress,
                storiesViewingState = storiesViewingState
            )

            // Declared after the indicator, so it is drawn over the right end of that row.
            IconButton(
                modifier = Modifier.padding(top = 12.dp)
                    .align(alignment = Alignment.TopEnd),
                onClick = { closeStories() },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = stringResource(R.string.close_story)
                    )
                }
            )
        }
    }
}

@Composable
private fun HorizontalPagerIndicator(
    pageCount: Int,
    currentPage: Int,
    isActive: Boolean,
    progress: StateFlow<Float>,
    storiesViewingState: StateFlow<StoriesViewingState>,
    spacing: Dp = 2.dp
) {
    // This value is used only for the current segment; other segments ignore it.
    val progressValue by progress.collectAsState()
    val viewingState by storiesViewingState.collectAsState()
    val trackColor = Color.White.copy(alpha = 0.62f)
    val indicatorColor = Color.White

    // A 71 dp strip whose gradient fades from 24% onPrimary at the top to transparent, sitting
    // behind the segments.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(71.dp)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(id = R.color.onPrimary).copy(alpha = 0.24f),
                        colorResource(id = R.color.onPrimary).copy(alpha = 0.0f)
                    ),
                )
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Each segment has weight 1f, so all pages share the width equally; for example, pageCount
        // 3, currentPage 1, active, progress 0.4 gives targets 1, 0.4 and 0.
        repeat(pageCount) { index ->
            LinearIndicator(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = spacing),
                color = indicatorColor,
                trackColor = trackColor,
                // Pages before the current one are full, later ones are empty
                progress = if (currentPage == index) {
                    // An inactive story shows its current segment empty rather than partly filled.
                    if (isActive) progressValue else 0f
                } else if (index <= currentPage) {
                    1f
                } else {
                    0f
                },
                spec = if (currentPage == index && viewingState == StoriesViewingState.IN_PROGRESS)
                    SpringSpec(
                        dampingRatio = 1f,
                        stiffness = 50f,
                        visibilityThreshold = 0.0002f
                    )
                else spring(dampingRatio = 1f, stiffness = 10000f)
            )
        }
    }
}

@Composable
private fun LinearIndicator(
    modifier: Modifier,
    trackColor: Color,
    color: Color,
    progress: Float,
    spec: AnimationSpec<Float>
) {
    // Each new target restarts the animation from the current animated value toward it.
    val animatedProgress by animateFloatAsState(targetValue = progress, animationSpec = spec, label = "")
    // Reading animatedProgress inside the lambda lets the bar follow every animation frame; the
    // empty drawStopIndicator draws no end marker.
    LinearProgressIndicator(
        progress = {
            animatedProgress
        },
        modifier
            .padding(bottom = 12.dp)
            .clip(RoundedCornerShape(12.dp)),
        color = color,
        trackColor = trackColor,
        gapSize = INDENT_VALUE.dp,
        drawStopIndicator = { }
    )

}
