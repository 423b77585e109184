/*
 * A list row that shows a title beside a progress indicator and cycles through a list of subtitle
 * strings by cross-fading them on a timer. One coroutine, started once, drives the saved index,
 * current text, next text and an isAnimating flag. Two alpha animations derived from that flag
 * fade the current text out and the next text in over the same duration, after which the next text
 * becomes current and the flag resets. Optional click handling and a bottom divider wrap the
 * content.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemColors
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Карточка сервиса с заменяемой строкой subtitle, которая плавно сменяется
 */
@Composable
fun AnimatedSubtitleListItem(
    modifier: Modifier = Modifier,
    subtitles: List<String>,
    minHeight: Dp = 88.dp,
    interval: Long = 3000L,
    animationDuration: Int = 1000,
    title: String,
    onClick: (() -> Unit)? = null,
    showDivider: Boolean = false,
    colors: RainbowListItemColors = RainbowListItemDefaults.colors(),
) {
    var currentIndex by rememberSaveable { mutableIntStateOf(0) }
    // Requires a non-empty subtitles list: on an empty list, subtitles[0] throws
    // IndexOutOfBoundsException on first composition.
    var currentSubtitle by rememberSaveable { mutableStateOf(subtitles[0]) }
    // An empty string means no fade has started yet, so the overlay Text below is skipped until
    // the first cycle fills it in.
    var nextSubtitle by rememberSaveable { mutableStateOf("") }
    var isAnimating by rememberSaveable { mutableStateOf(false) }

    // Runs opposite to nextAlpha with the same tween, so while isAnimating is true one text fades
    // out as the other fades in.
    val currentAlpha by animateFloatAsState(
        targetValue = if (isAnimating) 0f else 1f,
        animationSpec = tween(animationDuration),
        label = "current_subtitle_alpha",
    )

    val nextAlpha by animateFloatAsState(
        targetValue = if (isAnimating) 1f else 0f,
        animationSpec = tween(animationDuration),
        label = "next_subtitle_alpha",
    )

    // Keyed on Unit, so the loop starts once per entry into composition and is cancelled when the
    // row leaves it. It keeps the subtitles, interval and animationDuration values from the
    // composition that launched it.
    LaunchedEffect(Unit) {
        delay(interval)

        while (true) {
            // Wraps around the list: with 3 subtitles and currentIndex 2, nextIndex is (2 + 1) % 3
            // = 0. With one subtitle, the same text fades into itself.
            val nextIndex = (currentIndex + 1) % subtitles.size
            nextSubtitle = subtitles[nextIndex]

            isAnimating = true

            // Waits for the fade to finish before swapping. Without this wait, the swap would cut
            // the fade short.
            delay(animationDuration.toLong())

            // Both layers now hold the same string while the alphas animate back to 1 and 0, so
            // the reset fades between two copies of one text and does not bring back the old one.
            currentSubtitle = nextSubtitle
            currentIndex = nextIndex
            isAnimating = false

            delay(interval)
        }
    }

    Box(
        modifier = modifier
            .heightIn(min = minHeight)
            .then(
                if (onClick != null) {
                    // remember keyed on onClick keeps the wrapping lambda the same object across
                    // recompositions while the caller passes the same handler.
                    Modifier.clickable(onClick = remember(onClick) { { onClick() } })
                } else {
                    Modifier
                },
            )
            .background(colors.containerColor),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Fixed 40 dp leading slot that centres the progress indicator.
            Box(
                modifier = Modifier.size(40.dp),
                contentAlignment = Alignment.Center,
            ) {
                RainbowCircularProgressIndicator()
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = title,
                    style = RainbowTheme.typography.bodyLarge,
                    color = colors.headlineColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                // Both subtitle Texts sit at TopStart in this Box, so they overlap and the
                // cross-fade happens in place. The 40 dp minimum height keeps the row height
                // steady.
                Box(
                    modifier = Modifier
                        .heightIn(min = 40.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = currentSubtitle,
                        style = RainbowTheme.typography.bodyMedium,
                        color = colors.supportingColor,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.alpha(currentAlpha),
                    )

                    if (nextSubtitle.isNotEmpty()) {
                        Text(
                            text = nextSubtitle,
                            style = RainbowTheme.typography.bodyMedium,
                            color = colors.supportingColor,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.alpha(nextAlpha),
                        )
                    }
                }
            }
        }

        // The divider is aligned to the bottom of the outer Box and inset from the start by the
        // theme's s16 size, so it draws over the row's lower edge.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = RainbowTheme.size.s16)
                    .align(Alignment.BottomStart),
                thickness = 0.33.dp,
                color = colors.dividerColor,
            )
        }
    }
}

@Composable
@Preview
fun AnimatedSubtitleListItemPreview() {
    // The preview content is empty, so it renders only the theme wrapper and not this row.
    RainbowTheme {

    }
}
