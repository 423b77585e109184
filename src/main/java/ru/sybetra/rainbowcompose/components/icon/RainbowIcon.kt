package ru.sybetra.rainbowcompose.components.icon

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/** Icon of the design system, [RainbowTheme.size.s24] by default, tinted with [tint]. */
@Composable
fun RainbowIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

/** The same icon from a drawable resource, given as iconId (or id). */
@Composable
fun RainbowIcon(
    @DrawableRes iconId: Int = 0,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
    @DrawableRes id: Int = iconId,
) = RainbowIcon(painterResource(id), modifier, contentDescription, tint)
