/*
 * Pulsing dot badge that marks a tenant plea banner with news: the theme's badge dot fading in and
 * out for as long as it is shown.
 */
package ru.sybetra.smarthome.main.presentation.components.banners

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import ru.sybetra.smarthome.compose.badge.Badge

private const val PULSE_DURATION_MS = 800

@Composable
internal fun AnimatedBadge(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "badge")
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(tween(PULSE_DURATION_MS), RepeatMode.Reverse),
        label = "badgeAlpha",
    )
    Badge(count = 0, modifier = modifier.alpha(alpha))
}
