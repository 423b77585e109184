/*
 * Draws a square, clickable card with a fixed city-camera picture and a caption along its bottom
 * edge. The picture is recorded into a graphics layer through a shared recording state. The
 * caption strip renders that recorded layer again through the progressive blur effect taken from a
 * composition local, then tints it with a grey vertical gradient. The gradient stops depend on the
 * Android API level.
 */
package ru.sybetra.smarthome.compose.components.device.allcitycams

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.recordLayer
import ru.sybetra.smarthome.compose.renderEffect.renderLayerWithEffect
import ru.sybetra.smarthome.compose.renderEffect.rememberGraphicsLayerRecordingState
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect

@Composable
fun AllCityCamsCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit = {},
) {
    // This one remembered instance links the Image, which records into it, to the Text, which
    // renders from it, so both must receive the same object.
    val recordingState = rememberGraphicsLayerRecordingState()

    val blurEffect = LocalProgressiveBlurRenderEffect.current

    val color = Color(142, 142, 147)
    // On S (API 31) and newer the grey fades from transparent at the top to opaque at the bottom.
    // Below S, `takeIf` gives null, so the elvis picks three stops that already reach alpha 0.65
    // at 30% of the strip's height.
    val gradients = arrayOf(
        0.0f to color.copy(alpha = 0.0f),
        1.0f to color.copy(alpha = 1.0f)
    ).takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S }
        ?: arrayOf(
            0.0f to color.copy(alpha = 0.0f),
            0.3f to color.copy(alpha = 0.65f),
            1.0f to color.copy(alpha = 1.0f)
        )

    // `clip` comes before `combinedClickable`, so the click ripple is drawn inside the 32 dp
    // rounded corners.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(32.dp))
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.all_city_cams),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .recordLayer(recordingState)
        )

        // The blurred layer and the gradient are applied before the padding, so they also fill the
        // padded area. Text longer than two lines ends with an ellipsis.
        Text(
            text = stringResource(R.string.cameras_on_map),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .renderLayerWithEffect(recordingState, blurEffect)
                .background(
                    brush = Brush.verticalGradient(colorStops = *gradients)
                )
                .padding(horizontal = 14.dp)
                .padding(
                    top = 8.dp,
                    bottom = 16.dp
                ),
            color = RainbowTheme.colors.white,
            overflow = TextOverflow.Ellipsis,
            style = RainbowTheme.typography.labelLarge,
            maxLines = 2,
        )
    }
}

@PreviewLightDark
@Composable
private fun AllCityCamsCardPreview() {
    SmarthomeTheme {
        // `onLongClick` is left at its empty default here.
        AllCityCamsCard(
            modifier = Modifier.size(180.dp),
            onClick = {}
        )
    }
}
