/*
 * Renders rounded device cards that show a camera preview image behind the device title and
 * subtitle, with either a single image or a swipeable pager of several camera previews. The image
 * layer is recorded into a shared graphics-layer recording state, and the caption row replays it
 * through a progressive blur render effect once an image has loaded. The load result from
 * PreviewImageFromDevice flows back through a callback into Compose state. That state switches the
 * caption between themed text on a plain background and white text on a blurred gray gradient. An
 * optional chip in the top-end corner and a page indicator are layered over the same Box.
 */
package ru.sybetra.smarthome.compose.components.device

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.abs
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.blendMode.BlendSpec
import ru.sybetra.smarthome.compose.blendMode.blendMode
import ru.sybetra.smarthome.compose.components.device.barrier.Previews
import ru.sybetra.smarthome.compose.renderEffect.recordLayer
import ru.sybetra.smarthome.compose.renderEffect.rememberGraphicsLayerRecordingState
import ru.sybetra.smarthome.compose.renderEffect.renderLayerWithEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect

@Composable
fun DeviceWithImageCard(
    title: String,
    subtitle: String,
    imageUrl: String,
    @DrawableRes placeHolderDrawableRes: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    trailingContentVisibility: Boolean = false,
    backgroundColor: Color = RainbowTheme.colors.surface,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // Holds the last success flag reported by the preview loader, and starts false so the caption
    // uses normal theme colors until an image has actually arrived.
    val isPreviewLoaded = remember { mutableStateOf(false) }
    // Shared between the image, which records into it, and the caption, which replays it with a
    // blur; both must receive the same instance for the blur to show the picture behind the text.
    val graphicsLayerRecordingState = rememberGraphicsLayerRecordingState()
    val progressiveBlurRenderEffect = LocalProgressiveBlurRenderEffect.current
    // Clicks are enabled only when at least one callback is given, so a card with neither callback
    // ignores touches.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .combinedClickable(
                enabled = onClick != null || onLongClick != null,
                onLongClick = { onLongClick?.invoke() },
                onClick = { onClick?.invoke() },
            )
            .background(backgroundColor),
    ) {
        // Fills the whole card beneath the caption, and its drawing is captured so the caption can
        // later replay this exact content blurred.
        PreviewImageFromDevice(
            imageUrl = imageUrl,
            iconRes = placeHolderDrawableRes,
            modifier = Modifier
                .matchParentSize()
                .recordLayer(graphicsLayerRecordingState),
            onImageLoaded = {
                if (isPreviewLoaded.value != it) {
                    // Writing only on change avoids recomposing the card when the loader repeats
                    // the same result.
                    isPreviewLoaded.value = it
                }
            },
        )

        // Aligned to the bottom and drawn after the image, so it overlaps the lower part of the
        // preview.
        DeviceInfo(
            title = title,
            subtitle = subtitle,
            isWhite = isPreviewLoaded.value,
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isPreviewLoaded.value) {
                        // The blur and gray gradient are applied only over a loaded image; with a
                        // placeholder the caption stays transparent and uses theme text colors.
                        Modifier
                            .renderLayerWithEffect(
                                state = graphicsLayerRecordingState,
                                customRenderEffect = progressiveBlurRenderEffect,
                            )
                            .backgroundGrayGradient()
                    } else {
                        Modifier
                    },
                ).align(Alignment.BottomCenter),
            trailingContent = trailingContent,
        )

        AnimatedVisibility(
            visible = trailingContentVisibility,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 14.dp, end = 14.dp),
        ) {
            // The chip always shows the offline string, whatever trailingContent holds; only its
            // visibility is controlled by trailingContentVisibility.
            DeviceCardChip(
                text = stringResource(R.string.barriers_card_offline),
            )
        }
    }
}

/**
 * Multi-camera variant of the card, in which each pager page shows one camera preview and the
 * blur, white text and click target all follow the currently selected page.
 */
@Composable
fun DeviceWithImagesCard(
    title: String,
    subtitle: String,
    previews: Previews,
    @DrawableRes placeHolderDrawableRes: Int,
    modifier: Modifier = Modifier,
    onPreviewClick: ((cameraNumber: String) -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    trailingContentVisibility: Boolean = false,
    backgroundColor: Color = RainbowTheme.colors.surface,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    val visiblePreviews = previews.cameraPreviews.filter { it.previewUrl.isNotEmpty() }
    // Counts only cameras with a non-empty preview URL, with a floor of 1 so the pager always has
    // a page; for example, three cameras with URLs "a", "" and "b" give 2, and an empty list gives
    // 1.
    val safeCount = visiblePreviews.size.coerceAtLeast(1)

    // The page count lambda re-reads safeCount, so the pager follows changes in the number of
    // previews.
    val pagerState = rememberPagerState(pageCount = { safeCount })
    // Keyed by preview URL and recreated whenever the preview list changes, so load results from
    // an old list never colour the caption of a new one.
    val imagesMap = remember(previews.cameraPreviews) { mutableStateMapOf<String, Boolean>() }
    // The page index is used directly as a position in visiblePreviews; getOrNull turns an
    // out-of-range page into null instead of throwing.
    val currentPreviewUrl = visiblePreviews.getOrNull(pagerState.currentPage)?.previewUrl
    // A null URL or a URL with no recorded result looks up null, which compares unequal to true,
    // so the caption stays in themed colors until that exact page reports success.
    val currentImageLoaded = imagesMap[currentPreviewUrl] == true
    val graphicsLayerRecordingState = rememberGraphicsLayerRecordingState()
    val progressiveBlurRenderEffect = LocalProgressiveBlurRenderEffect.current

    // A tap reports the camera number of the page on screen at click time, or an empty string when
    // no camera sits at that index.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .combinedClickable(
                enabled = onPreviewClick != null || onLongClick != null,
                onLongClick = { onLongClick?.invoke() },
                onClick = { onPreviewClick?.invoke(visiblePreviews.getOrNull(pagerState.currentPage)?.cameraNumber ?: "") },
            )
            .background(backgroundColor),
    ) {
        // Pages get inset while a swipe is in progress
        val verticalPadding = lerp(
            0.dp,
            16.dp,
            abs(pagerState.currentPageOffsetFraction).coerceIn(0f, 1f),
        )
        // Swiping is turned off when only one page exists, so a single preview cannot be dragged.
        HorizontalPager(
            state = pagerState,
            pageSpacing = 8.dp,
            userScrollEnabled = safeCount > 1,
            modifier = Modifier
                .matchParentSize()
                .recordLayer(graphicsLayerRecordingState),
        ) { page ->
            val previewUrl = visiblePreviews.getOrNull(page)?.previewUrl
            // The padding grows with the swipe offset, so an offset fraction of 0.25 insets every
            // page by 4dp on all sides, and a settled pager shows full-bleed images.
            PreviewImageFromDevice(
                imageUrl = previewUrl ?: "",
                iconRes = placeHolderDrawableRes,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(verticalPadding)
                    .clip(RoundedCornerShape(32.dp)),
                onImageLoaded = {
                    if (previewUrl != null && imagesMap[previewUrl] != it) {
                        // Results are stored per URL, so pages already loaded keep their flag
                        // while the user swipes back and forth.
                        imagesMap[previewUrl] = it
                    }
                },
            )
        }

        // currentImageLoaded drives both text color and blur, so moving to a page whose image has
        // not loaded drops the blurred backdrop at once.
        DeviceInfo(
            title = title,
            subtitle = subtitle,
            isWhite = currentImageLoaded,
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (currentImageLoaded) {
                        Modifier
                            .renderLayerWithEffect(
                                state = graphicsLayerRecordingState,
                                customRenderEffect = progressiveBlurRenderEffect,
                            )
                            .backgroundGrayGradient()
                    } else {
                        Modifier
                    },
                ).align(Alignment.BottomCenter),
            trailingContent = trailingContent,
        )

        // The indicator is omitted for a single page, matching the disabled swipe.
        if (safeCount > 1) {
            CarouselIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp),
            )
        }

        AnimatedVisibility(
            visible = trailingContentVisibility,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 14.dp, end = 14.dp),
        ) {
            DeviceCardChip(
                text = stringResource(R.string.barriers_card_offline),
            )
        }
    }
}

/**
 * Draws one pill per pager page and stretches the selected one wide, animating both width and
 * darkness as the current page changes.
 */
@Composable
private fun CarouselIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(CAROUSEL_INDICATOR_SIZE.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.wrapContentSize(),
    ) {
        // One indicator per page; pagerState.pageCount reflects the safeCount passed to the pager.
        repeat(pagerState.pageCount) { index ->
            val isSelected = pagerState.currentPage == index
            // The selected pill widens from 7dp to 16dp while the other pills stay 7dp circles.
            val width by animateDpAsState(
                targetValue = if (isSelected) 16.dp else CAROUSEL_INDICATOR_SIZE.dp,
            )
            // Used as the alpha of a Darken blend of black over the content, so the indicator
            // darkens the image beneath it and does not paint a solid color; the selected pill is
            // stronger at 0.20.
            val alpha by animateFloatAsState(
                targetValue = if (isSelected) 0.20f else 0.08f,
            )

            Box(
                modifier = Modifier
                    .blendMode(
                        blend = BlendSpec.Native(BlendMode.Darken),
                        alpha = alpha,
                    )
                    .width(width)
                    .height(CAROUSEL_INDICATOR_SIZE.dp)
                    .clip(CircleShape)
                    .background(RainbowTheme.colors.black),
            )
        }
    }
}

/**
 * Lays out the caption text on the left and optional trailing content on the right; isWhite
 * selects the high-contrast palette meant for display over an image.
 */
@Composable
private fun DeviceInfo(
    title: String,
    subtitle: String,
    isWhite: Boolean,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    val titleColor = if (isWhite) {
        RainbowTheme.colors.white
    } else {
        RainbowTheme.colors.textPrimary
    }
    // Over an image the subtitle is white at one-third opacity and also blended with PlusLighter;
    // otherwise it is the theme's secondary text color at 70% opacity.
    val subtitleColor = if (isWhite) {
        RainbowTheme.colors.white.copy(alpha = 0.33f)
    } else {
        RainbowTheme.colors.textSecondary.copy(alpha = 0.7f)
    }
    // clipToBounds keeps the blurred layer replayed through the caller's modifier inside the
    // caption area.
    Box(modifier = modifier.wrapContentHeight().clipToBounds()) {
        Row(
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier
                .padding(14.dp),
        ) {
            // weight(1f) lets the text take the remaining width, so trailing content keeps its
            // natural size and long text ellipsizes after two lines.
            Column(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Empty strings are skipped entirely, so they leave no blank line and no extra 2dp
                // spacing.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        color = titleColor,
                        style = RainbowTheme.typography.labelLarge,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .then(
                                if (isWhite) {
                                    // PlusLighter brightens the subtitle against the image it sits
                                    // on, and it is applied only in the white mode.
                                    Modifier.blendMode(
                                        blend = BlendSpec.Figma.PlusLighter,
                                    )
                                } else {
                                    Modifier
                                },
                            ),
                        color = subtitleColor,
                        style = RainbowTheme.typography.labelSmall,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            // The 4dp spacer is added only alongside trailing content, so without it the text
            // reaches the row's end padding.
            if (trailingContent != null) {
                Spacer(modifier = Modifier.width(4.dp))
                trailingContent()
            }
        }
    }
}

/**
 * Fills the element with a gray that fades from transparent at the top to opaque at the bottom,
 * drawn beneath the element's content. drawWithCache rebuilds the brush only when the size or read
 * state changes, not on every frame.
 */
private fun Modifier.backgroundGrayGradient(): Modifier = this.drawWithCache {
    val baseColor = Color(142, 142, 147)
    val isAtLeastS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    // Two stops from API 31 on, a smoother stepped fade below
    val fadeColors = if (isAtLeastS) {
        arrayOf(
            0.0f to baseColor.copy(alpha = 0.0f),
            1.0f to baseColor.copy(alpha = 1.0f),
        )
    } else {
        // Colors between stops are interpolated linearly, so at half height the alpha lies midway
        // between 0.35 and 0.60, at about 0.475.
        arrayOf(
            0.0f to baseColor.copy(alpha = 0.0f),
            0.05f to baseColor.copy(alpha = 0.02f),
            0.10f to baseColor.copy(alpha = 0.05f),
            0.20f to baseColor.copy(alpha = 0.15f),
            0.30f to baseColor.copy(alpha = 0.25f),
            0.40f to baseColor.copy(alpha = 0.35f),
            0.60f to baseColor.copy(alpha = 0.60f),
            0.80f to baseColor.copy(alpha = 0.85f),
            1.0f to baseColor.copy(alpha = 1.0f),
        )
    }

    // endY is the element's own height, so the full fade spans exactly the caption area, whatever
    // its size.
    val gradientBrush = Brush.verticalGradient(
        colorStops = *fadeColors,
        startY = 0f,
        endY = this.size.height,
    )

    // The gradient is drawn first and the content afterwards, so the caption text stays on top of
    // the gray.
    onDrawWithContent {
        drawRect(brush = gradientBrush)
        drawContent()
    }
}

/**
 * Shows the single-image card with an empty image URL and the chip made visible, so it renders the
 * loader's placeholder path together with the offline chip.
 */
@Preview
@Composable
private fun DeviceWithImageCardPreview() {
    SmarthomeTheme {
        Box(modifier = Modifier.background(RainbowTheme.colors.surface)) {
            DeviceWithImageCard(
                title = "Wicket",
                subtitle = "закрыто",
                imageUrl = "",
                placeHolderDrawableRes = R.drawable.barriers_event_placeholder,
                modifier = Modifier.size(300.dp, 350.dp),
                trailingContentVisibility = true,
            )
        }
    }
}

/**
 * Used in dp as the dot height, the unselected dot width and the gap between dots, so changing it
 * resizes the whole indicator.
 */
private const val CAROUSEL_INDICATOR_SIZE = 7
