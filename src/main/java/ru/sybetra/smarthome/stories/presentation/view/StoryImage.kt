/*
 * Shows a story as a horizontal pager of full-size images loaded with Coil, each clipped to a
 * rounded box. StoryImage builds one image request per page and maps the painter's state to
 * ImageLoadingState. It reports that state to the caller only for the focused page of the focused
 * story, then draws success, error or loading content. On success, ImageState draws the image with
 * a bottom gradient holding the title, the description and an optional button from ButtonAction,
 * whose click passes the page to btnAction.
 */
package ru.sybetra.smarthome.stories.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.Parameters
import coil.size.Size

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.stories.domain.model.StoryPage
import ru.sybetra.smarthome.stories.presentation.component.ErrorPlaceholder
import ru.sybetra.smarthome.stories.presentation.component.LoadingPlaceholder
import ru.sybetra.smarthome.stories.presentation.model.ImageLoadingState

/**
 * Inset in dp for the texts and the button, also reused as the button's top padding and as the
 * height of the bottom spacer.
 */
const val HORIZONTAL_PADDING = 24

/**
 * Pages are built lazily through page(index). When this is the focused story,
 * beyondViewportPageCount of 1 keeps one neighbour page on each side composed, so their images
 * start loading before they are swiped in. Other stories compose only the visible page.
 */
@Composable
fun StoryImage(
    pagerState: PagerState,
    loadingFocusImage: (ImageLoadingState) -> Unit,
    page: (Int) -> StoryPage,
    isFocusStory: Boolean,
    focusPage: Int,
    btnAction: (StoryPage) -> Unit,
    modifier: Modifier = Modifier
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        beyondViewportPageCount = if (isFocusStory) 1 else 0
    ) { pageIndex ->
        val storyPage = remember { page(pageIndex) }
        val context = LocalContext.current
        // Held per page and written only by the effect below, so the mapped value can be passed to
        // loadingFocusImage.
        val pageStateLoading = remember { mutableStateOf(ImageLoadingState.LOADING) }
        // Size.ORIGINAL requests the image at full resolution. The memory cache key is the image
        // value itself, so the same image shown again can be served from the memory cache.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(storyPage.image)
                .parameters(Parameters())
                .size(Size.ORIGINAL)
                .memoryCacheKey(storyPage.image)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build()
        )
        val painterState = painter.state
        val isFocusPage = isFocusStory && pageIndex == focusPage

        // Keyed on both focus and painter state, so the effect reruns when either changes. For
        // example, a page that finished loading while unfocused still reports SUCCESS, because
        // focus turning true relaunches the effect.
        LaunchedEffect(isFocusPage, painterState) {
            pageStateLoading.value = when (painterState) {
                is AsyncImagePainter.State.Success -> ImageLoadingState.SUCCESS
                is AsyncImagePainter.State.Error -> ImageLoadingState.ERROR
                else -> ImageLoadingState.LOADING
            }
            // Unfocused pages, and pages of an unfocused story, update their own state but never
            // report it upward.
            if (isFocusStory && pageIndex == focusPage) {
                loadingFocusImage(pageStateLoading.value)
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
        ) {
            // Branches on painterState directly rather than on pageStateLoading, so the shown
            // content does not wait for the effect to run.
            when (painterState) {
                is AsyncImagePainter.State.Success -> {
                    ImageState(painter, storyPage, btnAction)
                }
                is AsyncImagePainter.State.Error -> {
                    ErrorPlaceholder(
                        textTitle = stringResource(R.string.error_loading_data)
                    )
                }
                else -> {
                    LoadingPlaceholder()
                }
            }
        }
    }
}

@Composable
private fun ImageState(
    painter: AsyncImagePainter,
    page: StoryPage,
    btnAction: (StoryPage) -> Unit,
) {
    // Computed once with no keys. If the image or the title is empty, the gradient's lower colour
    // gets alpha 0, so no darkening scrim is drawn.
    val hasContent = remember {
        page.image.isNotEmpty() && page.title.isNotEmpty()
    }
    // Crop fills the whole box. TopCenter keeps the top of the image in view, so any overflow is
    // trimmed from the sides and the bottom.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop
    )
    // Bottom arrangement together with the weighted spacer pushes the text block to the bottom
    // edge of the box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight(.5f),
        verticalArrangement = Arrangement.Bottom
    ) {
        // Weight 1 takes all leftover height, so the gradient column is only as tall as its texts
        // and button.
        Spacer(
            modifier = Modifier
                .weight(1F),
        )
        val primary = colorResource(id = R.color.onPrimary)
        // The vertical gradient runs from fully transparent at the top to 60% onPrimary at the
        // bottom, darkening the area behind the white text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            primary.copy(alpha = 0f),
                            primary.copy(alpha = if (hasContent) 0.6f else 0.0f),
                        ),
                    ),
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            // The title is capped at three lines and the description at five, which bounds how
            // tall the gradient block can grow.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HORIZONTAL_PADDING.dp),
                text = page.title,
                style = RainbowTheme.typography.displaySmall,
                color = colorResource(id = R.color.white),
                fontWeight = FontWeight.Bold,
                maxLines = 3,
                textAlign = TextAlign.Left,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HORIZONTAL_PADDING.dp),
                text = page.description,
                style = RainbowTheme.typography.bodyLarge,
                color = colorResource(id = R.color.white),
                maxLines = 5,
                textAlign = TextAlign.Left,
            )
            // Adds nothing when the page has no button. The spacer below gives a bottom margin
            // equal to the horizontal inset.
            ButtonAction(page, btnAction)
            Spacer(modifier = Modifier.height(HORIZONTAL_PADDING.dp))
        }
    }
}

@Composable
private fun ButtonAction(story: StoryPage, btnAction: (StoryPage) -> Unit) {
    // Whether the button appears depends only on button being non-empty. Its label comes
    // separately from buttonText.
    if (story.button.isNotEmpty()) {
        Button(
            onClick = { btnAction(story) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = HORIZONTAL_PADDING.dp,
                    top = HORIZONTAL_PADDING.dp,
                    end = HORIZONTAL_PADDING.dp,
                ),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = RainbowTheme.colors.productAccent,
                contentColor = RainbowTheme.colors.white,
            ),
        ) {
            Text(
                modifier = Modifier.padding(vertical = 10.dp),
                text = story.buttonText,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = RainbowTheme.typography.bodyLarge,
            )
        }
    }
}
