/*
 * Draws a horizontal row of story preview cards, or a loading placeholder while the stories load.
 * The caller passes a scroll position, and the row scrolls so that index becomes visible. Only the
 * card at that index reports its screen position through getOffsetCurrentStories, on every layout
 * pass. Each card passes its own last known screen offset to the click callback, shrinks slightly
 * while pressed, and is dimmed once its story is viewed.
 */
package ru.sybetra.smarthome.stories.presentation.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.Parameters
import coil.size.Size

import kotlin.math.roundToInt

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.main.presentation.mvi.StoriesState
import ru.sybetra.smarthome.stories.domain.model.Story

/**
 * Opacity for cards whose story is already viewed; unviewed cards draw at full opacity.
 */
private const val ALPHA_VIEWED_STORIES = 0.38f
/**
 * Target scale while a finger is held on a card; it animates back to 1 on release or cancel.
 */
private const val SCALE_PRESS_STATE = 0.95f

@Composable
fun Stories(
    state: StoriesState,
    scrollPosition: Int,
    getOffsetCurrentStories: (offset: IntOffset) -> Unit,
    onClickItem: (index: Int, offset: IntOffset) -> Unit
) {
    // The loading flag wins: while it is true, the story list is not shown even if it is not
    // empty.
    if (state.isLoading) {
        StoriesPreviewLoadingState()
    } else {
        StoriesPreviewList(
            list = state.stories,
            scrollPosition = scrollPosition,
            getOffsetCurrentStories = getOffsetCurrentStories,
            onClickItem = onClickItem,
        )
    }
}

@Composable
private fun StoriesPreviewList(
    list: List<Story>,
    scrollPosition: Int,
    getOffsetCurrentStories: (offset: IntOffset) -> Unit,
    onClickItem: (index: Int, offset: IntOffset) -> Unit
) {
    val listState = rememberLazyListState()

    // Re-runs only when scrollPosition changes, and reads the layout as it stands at that moment,
    // so a target that is already on screen causes no scroll.
    LaunchedEffect(scrollPosition) {
        val layoutInfo = listState.layoutInfo
        val isVisibleItem = layoutInfo.visibleItemsInfo
            .map { it.index }
            .contains(scrollPosition)

        if (!isVisibleItem) {
            // Nothing to scroll against when no item is visible yet
            val firstTabWidth = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: return@LaunchedEffect
            val tabRowWidth = layoutInfo.viewportEndOffset
            // A negative offset shifts the target item toward the end of the viewport, so it lands
            // near the right edge instead of the left. For example, viewportEndOffset 360 and a
            // first visible item of size 96 give -264. This assumes the target item is as wide as
            // the first visible one.
            val scrollOffset = -(tabRowWidth - firstTabWidth)
            listState.scrollToItem(scrollPosition, scrollOffset)
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(
            items = list,
            key = { index, item -> "storiesPreview: $index ${item.hashCode()}" }
        ) { index, item ->

            val onClick: (offset: IntOffset) -> Unit = {
                onClickItem(index, it)
            }

            // The position callback goes only to the item whose index equals scrollPosition, so
            // the caller gets the offset of that one card.
            val onOffset = if (index == scrollPosition) {
                getOffsetCurrentStories
            } else {
                null
            }

            MainBoxStoriesPreview(item, onClick, onOffset)
        }
    }
}

@Composable
fun MainBoxStoriesPreview(
    story: Story,
    onClickItem: (offset: IntOffset) -> Unit,
    onPositioned: ((offset: IntOffset) -> Unit)? = null
) {
    // Last screen position seen in layout. A tap reports this card's position, not the point the
    // finger touched.
    val currentCoordinate = remember { mutableStateOf(IntOffset.Zero) }
    val selected = remember { mutableStateOf(false) }

    val scale = animateFloatAsState(
        targetValue = if (selected.value) SCALE_PRESS_STATE else 1f
    )

    Box(
        modifier = Modifier
            .scale(scale.value)
            .alpha(if (story.isViewed) ALPHA_VIEWED_STORIES else 1f)
            .onGloballyPositioned { coordinates ->
                if (coordinates.isAttached) {
                    // positionOnScreen gives float pixels, which are rounded to whole pixels, so
                    // 12.6 becomes 13.
                    val offsetCoordinates = coordinates.positionOnScreen()
                    val offset = IntOffset(offsetCoordinates.x.roundToInt(), offsetCoordinates.y.roundToInt())
                    currentCoordinate.value = offset
                    onPositioned?.invoke(offset)
                }
            }
            .pointerInput(Unit) {
                // onPress keeps the card scaled down until the finger lifts or the gesture is
                // cancelled. onTap fires only for a completed tap.
                detectTapGestures(
                    onPress = {
                        selected.value = true
                        tryAwaitRelease()
                        selected.value = false
                    },
                    onTap = { onClickItem(currentCoordinate.value) }
                )
                selected.value = false
            }
    ) {
        StoriesPreviewBox(story)
    }
}

@Composable
private fun StoriesPreviewBox(story: Story) {
    val context = LocalContext.current
    // Loads the preview at its original size and uses the image address as the memory cache key,
    // so cards sharing a preview address can reuse one cached image.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(story.previewImage)
            .parameters(Parameters())
            .size(Size.ORIGINAL)
            .memoryCacheKey(story.previewImage)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build(),
    )

    // The card has a fixed 96 by 128 dp size with rounded corners. The surface colour shows
    // through until the image paints.
    Box(
        modifier = Modifier
            .size(
                width = 96.dp,
                height = 128.dp,
            )
            .clip(RoundedCornerShape(24.dp))
            .background(RainbowTheme.colors.surface),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Crop fills the whole card whatever the image's aspect ratio, trimming the overflow.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The caption is drawn only for a non-blank name. A gradient from transparent to 24% black
        // sits behind the white text to keep it readable over bright images. Long names are cut to
        // three lines with an ellipsis.
        if (story.name.isNotBlank()) {
            Text(
                text = story.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                RainbowTheme.colors.black.copy(alpha = 0f),
                                RainbowTheme.colors.black.copy(alpha = 0.24f),
                            )
                        )
                    )
                    .padding(12.dp),
                color = RainbowTheme.colors.white,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = RainbowTheme.typography.labelMedium,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewStories() {
    SmarthomeTheme { }
}
