/*
 * Shows the app's round launcher mipmap in a 72 dp circle by hosting a platform ImageView through
 * AndroidView, with the caller's modifier applied before the size and clip.
 */
@file:JvmName("AppIconKt")

package ru.sybetra.smarthome.compose.components

import android.widget.ImageView
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ru.sybetra.smarthome.R

@Composable
fun AppIcon(modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier
            .size(72.dp)
            .clip(CircleShape),
        factory = { context ->
            ImageView(context).apply {
                setImageResource(R.mipmap.ic_launcher_sybetra_round)
                // FIT_CENTER keeps the icon's aspect ratio while fitting it inside the clipped 72
                // dp box.
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        },
    )
}
