/*
 * Draws a clickable intercom card that stacks a camera preview image above an address strip, plus
 * a plain placeholder card of matching size. Both use the same three proportion constants, so the
 * card and its placeholder keep equal height at any width. The image loads asynchronously from a
 * URL with a crossfade and shows a no-picture drawable if loading fails. The caller supplies the
 * address, the image URL, the click handler and an optional outer modifier.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Width and height units: the image is 16 by 9 and the address strip 16 by 4.5, so at 320dp width
 * that gives 180dp of image and 90dp of strip.
 */
private const val IMAGE_HEIGHT_PROPORTION = 9f
private const val IMAGE_WIDTH_PROPORTION = 16f
private const val TEXT_HEIGHT_PROPORTION = 4.5f

@Composable
fun BleIntercomCard(modifier: Modifier = Modifier, address: String, previewURL: String, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Full width plus a fixed ratio fixes the image's space before loading finishes, so the
        // card does not change height when the picture arrives or fails.
        AsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = IMAGE_WIDTH_PROPORTION / IMAGE_HEIGHT_PROPORTION),
            model = ImageRequest.Builder(LocalContext.current)
                .data(previewURL)
                .crossfade(true)
                .build(),
            error = painterResource(R.drawable.ph_camera_no_pic),
            contentDescription = null
        )

        // Padding is applied after aspectRatio, so the 10dp inset sits inside the strip and does
        // not change its height.
        Box(
            modifier = Modifier
                .background(RainbowTheme.colors.productAccent)
                .aspectRatio(ratio = IMAGE_WIDTH_PROPORTION / TEXT_HEIGHT_PROPORTION)
                .padding(10.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Overflowing address text ends with an ellipsis while the strip's height stays set by
            // its ratio.
            Text(
                text = address,
                color = RainbowTheme.colors.white,
                overflow = TextOverflow.Ellipsis,
                style = RainbowTheme.typography.labelSmall
            )
        }
    }
}

/**
 * The ratio 16 / (9 + 4.5) means that at 320dp width this card is 270dp tall, the same as 180dp of
 * image plus 90dp of strip.
 */
@Composable
fun BleIntercomCardShimmer(modifier: Modifier = Modifier) {
    // Same overall proportions as the image plus the address strip of BleIntercomCard
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = RainbowTheme.colors.grey4),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        modifier = modifier.aspectRatio(IMAGE_WIDTH_PROPORTION / (IMAGE_HEIGHT_PROPORTION + TEXT_HEIGHT_PROPORTION))
    ) { }
}

/**
 * Renders the card with a sample address and a no-op click handler inside the app theme.
 */
@Preview(showBackground = true)
@Composable
private fun BleIntercomCardPreview() {
    SmarthomeTheme {
        BleIntercomCard(
            address = "ул. Примерная, д. 1, кв. 1",
            previewURL = "",
            onClick = {}
        )
    }
}
