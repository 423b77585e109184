/*
 * A rounded, filled card area pages through content horizontally and scales and shifts each page
 * as it moves between positions. The pager state's current page and offset fraction drive a
 * per-page graphics layer: every page shrinks a little while any scroll is in progress, and
 * further toward the halfway point between two pages. A row of animated dots below shows which
 * page is current and whether a scroll is under way. Swiping is enabled and the dots are drawn
 * only when there is more than one page.
 */
package ru.sybetra.smarthome.compose.components.device

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

private const val MAX_SCALE = 1.0f

/**
 * Target scale for every page while a scroll is in progress; it eases back to MAX_SCALE once
 * scrolling stops.
 */
private const val MOVING_SCALE = 0.93f

/**
 * Scale a page reaches exactly halfway between two pages.
 */
private const val MID_SCALE = 0.82f

private const val SCALE_ANIMATION_DURATION_MS = 100

@Composable
fun CardCarousel(
  pageCount: Int,
  modifier: Modifier = Modifier,
  userScrollEnabled: Boolean = true,
  pageContent: @Composable BoxScope.(page: Int) -> Unit,
) {
  val pagerState = rememberPagerState(pageCount = { pageCount })

  Box(
    modifier = modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(32.dp))
      .background(RainbowTheme.colors.fillPrimary),
  ) {
    // A single page can never be swiped, even when userScrollEnabled is true.
    HorizontalPager(
      state = pagerState,
      modifier = Modifier.fillMaxWidth(),
      pageSpacing = 8.dp,
      userScrollEnabled = userScrollEnabled && pageCount > 1,
    ) { page ->
      val baseScale by animateFloatAsState(
        targetValue = if (pagerState.isScrollInProgress) MOVING_SCALE else MAX_SCALE,
        animationSpec = tween(SCALE_ANIMATION_DURATION_MS),
        label = "baseScale",
      )
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .graphicsLayer {
            val pageOffset = pageOffset(pagerState, page)
            // For example, an offset of 1.3 rounds to 1, leaving 0.3, which divided by 0.5 gives
            // 0.6. An offset of 1.5 rounds to 2 and gives the full 1.
            val distanceMid = midProgress(pagerState, page)
            // For example, with baseScale 0.93 and distanceMid 0.5, this gives 0.93 + (0.82 −
            // 0.93) × 0.5 = 0.875.
            val scaleProgress = lerp(
              start = baseScale,
              stop = MID_SCALE,
              fraction = distanceMid,
            )
            scaleX = scaleProgress
            scaleY = scaleProgress
            val horizontalShift = (size.width * (1f - scaleProgress))
            // The clamp keeps pages farther than one position away from moving by more than one
            // full shift. For example, a width of 300 at scale 0.875 gives a shift of 37.5, so an
            // offset of 0.5 translates the page by 18.75.
            translationX = pageOffset.coerceIn(-1f, 1f) * horizontalShift
          },
      ) {
        pageContent(page)
      }
    }
    if (pageCount > 1) {
      CarouselDots(
        pageCount = pageCount,
        currentPage = pagerState.currentPage,
        isScrolling = pagerState.isScrollInProgress,
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .padding(bottom = 8.dp),
      )
    }
  }
}

/**
 * For example, with currentPage 2, page 1 and a fraction of 0.3, the offset is 1.3. It is 0 only
 * for the settled current page.
 */
private fun pageOffset(pagerState: PagerState, page: Int) =
  (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction

// 0 while a page is settled, rising to 1 halfway between two pages
private fun midProgress(pagerState: PagerState, page: Int) =
  abs(pageOffset(pagerState, page).let { it - it.roundToInt() }).div(0.5f).coerceIn(0f, 1f)

@Composable
fun CarouselDots(
  pageCount: Int,
  currentPage: Int,
  isScrolling: Boolean,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(7.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    repeat(pageCount) { i ->
      val isSelected = i == currentPage
      // The selected dot is 0.5 while scrolling. Any dot that is scrolling or selected, but not
      // both, is 0.2, and otherwise a dot is 0.08.
      val alpha by animateFloatAsState(
        targetValue = if (isScrolling && isSelected) .5f else if (isScrolling || isSelected) .2f else .08f,
        label = "dotAlpha",
      )
      // With a 7dp height and CircleShape, the selected dot is drawn as a 16dp pill and the others
      // as circles.
      val width by animateDpAsState(
        targetValue = if (isSelected) 16.dp else 7.dp,
        label = "dotWidth",
      )
      Box(
        modifier = Modifier
          .height(7.dp)
          .width(width)
          .clip(CircleShape)
          .background(RainbowTheme.colors.black.copy(alpha = alpha)),
      )
    }
  }
}
