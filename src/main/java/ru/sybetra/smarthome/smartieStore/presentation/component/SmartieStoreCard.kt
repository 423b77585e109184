/*
 * Renders a tappable, rounded store card with an image loaded asynchronously from a URL, placed
 * above a title area of fixed height. The Coil painter's state decides what the image area shows:
 * the image unless loading failed, and a shimmering bolt icon while loading or after an error. The
 * title box height is measured from a two-line template, so one-line titles take the same space as
 * two-line ones. The caller's onClick covers the whole card.
 */
package ru.sybetra.smarthome.smartieStore.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerIcon

/**
 * A single newline lays out as two lines, so measuring it gives the height of a two-line title
 * whatever the title says.
 */
private const val TEMPLATE_TWO_LINES = "\n"
/**
 * Fraction of the image area's smaller side used for the placeholder icon; for example, a 100dp by
 * 120dp area gives a 48dp icon.
 */
private const val ICON_SCALE = 0.48f

@Composable
fun SmartieStoreCard(
    title: String,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val painter = rememberAsyncImagePainter(imageUrl)
    // Both branches below read this one value, so they always agree on the state for a given
    // composition.
    val painterState = painter.state

    // Clip comes before background and clickable, so the fill and the touch feedback both keep the
    // 24dp rounded corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(RainbowTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(bottom = 16.dp)
    ) {
        BoxWithConstraints(
            modifier = Modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Sized from the incoming constraints rather than the loaded image, so the placeholder
            // scales with the card width even before any image arrives.
            val iconSize = minOf(maxWidth, maxHeight) * ICON_SCALE

            // On Error only the placeholder is shown. During Loading both are drawn, and the
            // placeholder sits on top because it is declared later in the box.
            if (painterState !is AsyncImagePainter.State.Error) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.aspectRatio(1f),
                    contentScale = ContentScale.Fit
                )
            }

            // Empty and Success states fall through here and show only the image.
            if (
                painterState is AsyncImagePainter.State.Loading ||
                painterState is AsyncImagePainter.State.Error
            ) {
                Box(
                    modifier = Modifier.aspectRatio(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The wrapping box uses the same aspectRatio(1f) as the image, so the icon is
                    // centred in the same square the image fills.
                    ShimmerIcon(
                        R.drawable.ic_m_filled_bolt,
                        null,
                        modifier = Modifier
                            .size(iconSize)
                            .align(Alignment.Center)
                    )
                }
            }
        }

        val typography = RainbowTheme.typography.labelMedium
        val measurer = rememberTextMeasurer()
        val density = LocalDensity.current

        // Height of two text lines, so the title area keeps its size for short titles
        val textHeight = remember(typography, density) {
            // The measured height is in pixels and is turned into dp with the current density for
            // the height modifier.
            with(density) {
                measurer
                    .measure(
                        text = TEMPLATE_TWO_LINES,
                        style = typography,
                        maxLines = 2
                    )
                    .size
                    .height
                    .toDp()
            }
        }

        // Bottom alignment places a one-line title at the lower edge of the two-line box, so short
        // titles line up across cards.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(textHeight),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Titles longer than two lines are cut with an ellipsis, and the 8dp side padding
            // narrows the text inside the full-width box.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography
            )
        }
    }
}

/**
 * Shows the card with a short one-line title placed at the bottom of the fixed two-line area.
 */
@Preview()
@Composable
private fun SmartieStoreCardPreview() {
    SmarthomeTheme {
        SmartieStoreCard(
            title = "Test",
            imageUrl = "",
            onClick = {},
            modifier = Modifier
        )
    }
}
