/*
 * Draws a smart-home device card: a rounded Box that handles taps and long presses and holds two
 * layers. DeviceInfo fills the card with a padded column. That column puts the caller's content at
 * the top and pushes the title to the bottom. An animated star icon sits over the top-right
 * corner. The preview shows a 160 by 192 dp card with a bulb icon and the star visible.
 */
package ru.sybetra.smarthome.compose.components.device

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Карточка устройства умного дома.
 * @param title Название устройства, не более двух строк.
 * @param modifier Internal modifier.
 * @param visible [Boolean] видимость иконки звёздочки в правом верхнем углу.
 * @param onLongClick Долгое нажатие.
 */
@Composable
fun DeviceCard(
    title: String,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    backgroundColor: Color = RainbowTheme.colors.surface,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {

    // Clipping comes before combinedClickable and background, so both the press ripple and the
    // fill follow the 32 dp rounded shape. Clicks are enabled only when at least one callback is
    // given, so a card with neither ignores touches. The long-click lambda is never null, so with
    // only onClick set a long press runs nothing instead of acting as a tap.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(32.dp))
            .combinedClickable(
                enabled = onLongClick != null || onClick != null,
                onClick = { onClick?.invoke() },
                onLongClick = { onLongClick?.invoke() },
            )
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {

        // DeviceInfo is declared before the star, so the star is drawn above it. DeviceInfo fills
        // the whole card, so its BottomCenter alignment has no visible effect.
        DeviceInfo(
            title = title,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            content = content
        )

        // Changes to visible fade and expand the star in or out with the default transitions
        // instead of switching it at once.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 14.dp, end = 14.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}

@Composable
private fun DeviceInfo(
    title: String,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content?.invoke()
        // The weighted spacer takes all height left over after the content. This keeps the title
        // at the bottom edge, even when content is null.
        Spacer(modifier = Modifier.weight(1f))
        // Long titles stop at two lines and end with an ellipsis, so the text cannot overflow the
        // card.
        Text(
            text = title,
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.labelLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DeviceCardPreview() {
    SmarthomeTheme {
        DeviceCard(
            modifier = Modifier.size(width = 160.dp, height = 192.dp),
            title = "Управляемое устройство",
            visible = true,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.ic_bulb),
                    contentDescription = null,
                    alignment = Alignment.CenterStart,
                )
            }
        )
    }
}
