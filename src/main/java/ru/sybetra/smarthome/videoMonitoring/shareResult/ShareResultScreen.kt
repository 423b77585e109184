/*
 * Draws the sheet content as a column with a drag-handle strip, a one-line result title and a
 * full-width close button that invokes onBack. The caller decides what closing does; the screen
 * keeps no state of its own. The title depends only on the isSuccess flag.
 */
package ru.sybetra.smarthome.videoMonitoring.shareResult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun ShareResultScreen(isSuccess: Boolean, onBack: () -> Unit) {
    // Only the string resource id is chosen here: true selects the granted text and false the
    // error text, resolved later by stringResource.
    val title = if (isSuccess) R.string.access_camera_granted else R.string.access_camera_error

    // Modifier order matters: the clip comes before the background, so the fill takes the 16dp top
    // corners. The padding comes after, so it stays inside the coloured area. The 52dp bottom
    // padding and the navigation-bar inset add up, keeping the button clear of the system bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(color = RainbowTheme.colors.bgSecondary)
            .padding(horizontal = 16.dp)
            .padding(bottom = 52.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 24dp-high full-width box centres the 32x4dp handle both ways.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Divider(
                modifier = Modifier
                    .width(32.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp)),
            )
        }

        Text(
            text = stringResource(title),
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.bodyLarge,
        )

        // Fixed 24dp gap between the title and the button.
        Spacer(modifier = Modifier.height(24.dp))

        RainbowFilledButton(
            text = stringResource(R.string.button_close),
            onClick = onBack,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The preview renders only the failure title, with a no-op close action.
 */
@Preview(showBackground = true)
@Composable
private fun ShareResultScreenPreview() {
    SmarthomeTheme {
        ShareResultScreen(isSuccess = false, onBack = {})
    }
}
