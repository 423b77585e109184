/*
 * Provides a modifier that either only makes a composable clickable or overlays it with an
 * animated shimmer placeholder. In shimmer mode, an infinite transition drives one float that both
 * ends of a linear gradient follow, so a band of fixed width sweeps sideways across a rounded
 * rectangle drawn over the content. The gradient stops come from ShimmerAnimationData built from
 * blinkColor.
 */
package ru.sybetra.smarthome.stories.presentation.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.sybetra.smarthome.R

/**
 * Shimmering progress modifier.
 *
 * @param enabled true if don't need to show loading, false otherwise.
 * @param widthOfShadowBrush width of shadow brush.
 * @param angleOfAxisY angle of axis.
 * @param durationMillis duration in ms.
 * @param backgroundColor background color.
 * @param blinkColor blink color.
 * @param rounded rounded corner size.
 * @param onClick action on click.
 */
@Composable
fun Modifier.shimmerLoadingAnimation(
    enabled: Boolean = true,
    widthOfShadowBrush: Int = 500,
    angleOfAxisY: Float = 270f,
    durationMillis: Int = 1000,
    backgroundColor: Color = colorResource(R.color.sandToGrey140),
    blinkColor: Color = colorResource(R.color.grey30ToGrey120),
    rounded: Dp = 0.dp,
    onClick: () -> Unit = {},
): Modifier {
    // The flag reads inverted: enabled = true skips the shimmer and only attaches the click
    // handler, while the shimmer is built only when enabled is false.
    return if (enabled) {
        clickable {
            onClick()
        }
    } else {
        // composed lets the infinite transition be remembered separately for each element the
        // modifier is applied to.
        composed {
            val shimmerColors = ShimmerAnimationData(blinkColor).colors

            val transition = rememberInfiniteTransition("")

            // Each cycle runs linearly from 0 to widthOfShadowBrush + durationMillis and then
            // restarts at 0; with the defaults it goes from 0 to 1500 in 1000 ms.
            val translateAnimation = transition.animateFloat(
                initialValue = 0f,
                targetValue = (widthOfShadowBrush + durationMillis).toFloat(),
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = durationMillis,
                        easing = LinearEasing,
                    ),
                    repeatMode = RepeatMode.Restart,
                ),
                label = "Shimmer loading animation",
            )

            clickable(false) {
                onClick()
            }
            // The content is drawn first, so both rectangles below are painted over it.
            drawWithContent {
                drawContent()
                drawRoundRect(
                    backgroundColor,
                    cornerRadius = CornerRadius(
                        rounded.toPx(),
                        rounded.toPx(),
                    ),
                )
                // The start sits widthOfShadowBrush pixels behind the animated x, so the band
                // keeps a constant width; with the defaults the start x moves from -500 to 1000.
                // Ending at y = angleOfAxisY pixels slants the band instead of keeping it
                // vertical.
                drawRoundRect(
                    brush = Brush.linearGradient(
                        colors = shimmerColors,
                        start = Offset(
                            translateAnimation.value - widthOfShadowBrush,
                            0f,
                        ),
                        end = Offset(
                            translateAnimation.value,
                            angleOfAxisY,
                        ),
                    ),
                    cornerRadius = CornerRadius(
                        rounded.toPx(),
                        rounded.toPx(),
                    ),
                )
            }
        }
    }
}
