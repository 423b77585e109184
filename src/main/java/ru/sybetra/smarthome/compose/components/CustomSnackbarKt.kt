/*
 * Renders a snackbar as its message text in the theme's whiteInverse color on the inverse surface,
 * inside a full-width card with 4 dp rounded corners. Only visuals.message is read, so any action
 * label in the SnackbarData is not shown.
 */
@file:JvmName("CustomSnackbarKt")

package ru.sybetra.smarthome.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

@Composable
fun CustomSnackbar(snackbarData: SnackbarData) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
    ) {
        // The Box's background covers the Card's own container color, and the clip on the Card
        // rounds this background too.
        Box(
            modifier = Modifier
                .background(RainbowTheme.colors.surfaceInverse)
                .fillMaxWidth()
        ) {
            Text(
                modifier = Modifier.padding(16.dp),
                text = snackbarData.visuals.message,
                style = RainbowTheme.typography.bodyMedium,
                color = RainbowTheme.colors.whiteInverse
            )
        }
    }

}
