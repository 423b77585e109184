/*
 * Loads an image from a URL with Coil and lays a shimmering device icon over it while a load is
 * slow or after it fails. Each change of the painter's state runs an effect that sets a remembered
 * flag and reports the result to the caller.
 */
package ru.sybetra.smarthome.compose.components.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.delay
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerIcon

/**
 * Превью с фолбэком на иконку устройства.
 * Иконка с шиммером показывается, если загрузка длится дольше SHIMMER_DELAY_MS, и при ошибке загрузки.
 */
@Composable
fun PreviewImageFromDevice(
    imageUrl: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
    onImageLoaded: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    // Keyed on imageUrl, so the request is rebuilt only when the URL changes.
    val request = remember(imageUrl) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(false)
            .build()
    }
    val painter = rememberAsyncImagePainter(model = request)
    val state = painter.state

    // Keyed on imageUrl, so a shimmer left over from the previous URL starts cleared.
    val showShimmer = remember(imageUrl) { mutableStateOf(false) }

    // Restarts on every state change and cancels a pending delay: if Success comes 50 ms into
    // Loading, the 120 ms wait is cancelled and no shimmer shows.
    LaunchedEffect(state) {
        when (state) {
            is AsyncImagePainter.State.Loading -> {
                delay(SHIMMER_DELAY_MS)
                // Re-reads painter.state, because the captured state is the one the effect started
                // with.
                if (painter.state is AsyncImagePainter.State.Loading) {
                    showShimmer.value = true
                }
            }
            is AsyncImagePainter.State.Success -> {
                showShimmer.value = false
                onImageLoaded(true)
            }
            is AsyncImagePainter.State.Error -> {
                showShimmer.value = false
                onImageLoaded(false)
            }
            else -> Unit
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )

        when {
            // Checking Error here shows the icon in the same frame, without waiting for the
            // effect.
            showShimmer.value || state is AsyncImagePainter.State.Error -> {
                ShimmerIcon(
                    iconRes,
                    null,
                    Modifier.fillMaxSize(ICON_SCALE)
                )
            }
            else -> Unit
        }
    }
}

/**
 * Fraction of the Box's width and height that the icon fills.
 */
private const val ICON_SCALE = 0.57f
private const val SHIMMER_DELAY_MS = 120L
