/*
 * Shows a full-screen loading state: a box filled with the sandToGrey140 colour that is also
 * passed through shimmerLoadingAnimation with a grey30ToGrey120 colour. When a click handler is
 * given, a single icon button sits in the top-right corner. When the handler is null, the box
 * holds nothing but the shimmer.
 */
package ru.sybetra.smarthome.stories.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.sybetra.smarthome.R

@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // Modifier order matters here: the caller's modifier, then full size, then the solid
    // background, then the shimmer, so the shimmer modifier wraps a box that already has its size
    // and background.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.sandToGrey140)
            )
            .shimmerLoadingAnimation(
                false,
                backgroundColor = colorResource(id = R.color.grey30ToGrey120)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A null onClick, which is the default, skips the row entirely, so no button is laid out
        // or made clickable.
        if (onClick != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes all the free width and pushes the button to the row's
                // end, which with TopStart alignment puts it in the top-right corner, 24dp down
                // and 12dp in.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(
                    modifier = Modifier
                        .padding(
                            top = 24.dp,
                            end = 12.dp
                        ),
                    onClick = { onClick() }
                ) {

                }
            }
        }
    }
}
