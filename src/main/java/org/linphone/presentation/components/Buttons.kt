/*
 * Compose call-control buttons built on FilledIconButton, each with a 32 dp icon: speaker, answer,
 * open-lock and decline. Speaker and open take an active flag that swaps white-on-fill colors for
 * black-on-white, while answer and decline use fixed colors. The open button also animates its
 * corner radius, shows a progress indicator while loading, and disables itself when active or
 * loading. Callers own all state and receive clicks through onClick.
 */
package org.linphone.presentation.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.R

@Composable
fun SpeakerButton(
    active: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val containerColor: Color
    val contentColor: Color
    // Active inverts the palette to a white container with a black icon; inactive uses the theme
    // fill with a white icon.
    if (active) {
        containerColor = RainbowTheme.colors.white
        contentColor = RainbowTheme.colors.black
    } else {
        containerColor = RainbowTheme.colors.fillPrimary
        contentColor = RainbowTheme.colors.white
    }

    // Always enabled, so clicks arrive in both states and the caller decides what a toggle means.
    FilledIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = containerColor,
            contentColor = contentColor
        )
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_m_filled_speaker_up_fill),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
        )
    }
}

@Composable
fun AnswerButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    FilledIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = Color(0xff30d158),
            contentColor = Color.White
        )
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_m_filed_handset_raised),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
        )
    }
}

@Composable
fun OpenButton(
    active: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val drawableRes: Int
    val containerColor: Color
    val contentColor: Color
    // When active, the icon switches to the open-lock variant, with the same color inversion as
    // the speaker button.
    if (active) {
        drawableRes = R.drawable.ic_m_filled_lock_open
        containerColor = RainbowTheme.colors.white
        contentColor = RainbowTheme.colors.black
    } else {
        drawableRes = R.drawable.ic_m_filled_lock
        containerColor = RainbowTheme.colors.fillPrimary
        contentColor = RainbowTheme.colors.white
    }

    // The corner radius springs between 48 dp when inactive and 28 dp when active. Stiffness 10000
    // makes the change nearly instant, and a damping ratio of 0.75, below 1, allows a small
    // overshoot.
    val shapePercent: Dp by animateDpAsState(
        targetValue = if (active) 28.dp else 48.dp,
        animationSpec = spring(
            stiffness = 10000f,
            dampingRatio = 0.75f
        )
    )

    // The button is disabled whenever it is active or loading, so clicks are ignored in those
    // states. The disabled colors equal the enabled ones, so disabling never greys the button out.
    FilledIconButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(shapePercent),
        enabled = !active && !isLoading,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContentColor = contentColor,
            disabledContainerColor = containerColor
        )
    ) {
        // While loading, a white spinner replaces the icon whether or not the button is active.
        if (isLoading) {
            RainbowCircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = RainbowTheme.colors.white
            )
        } else {
            Icon(
                painter = painterResource(drawableRes),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
            )
        }
    }
}

@Composable
fun DeclineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Like the answer button, it is always enabled, uses fixed colors and has no active state.
    FilledIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = Color(0xffff453a),
            contentColor = Color.White
        )
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_decline_call),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
        )
    }
}
