/*
 * Loads an event thumbnail from a URL with Coil and always decodes it as a video frame. Its cache
 * keys equal the URL. A loading drawable shows while it loads and a camera-unavailable drawable
 * shows if it fails.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import ru.sybetra.smarthome.R

@Composable
fun PreviewImage(previewURL: String, modifier: Modifier = Modifier, scale: ContentScale = ContentScale.Fit) {
    val context = LocalContext.current

    // The request is remembered per URL, so recompositions reuse it until the URL changes.
    val request = remember(previewURL) {
        // Both cache keys are the URL itself, so the same URL reuses the cached frame. The decoder
        // factory always returns VideoFrameDecoder, whatever the source.
        ImageRequest.Builder(context)
            .data(previewURL)
            .memoryCacheKey(previewURL)
            .diskCacheKey(previewURL)
            .decoderFactory { result, options, _ -> VideoFrameDecoder(result.source, options) }
            .build()
    }

    // fillMaxSize makes the image take whatever size the caller's modifier sets.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        placeholder = painterResource(R.drawable.ic_loading_status),
        error = painterResource(R.drawable.ph_camera_na),
        contentScale = scale,
    )
}
