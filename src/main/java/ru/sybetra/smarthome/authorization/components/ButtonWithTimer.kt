/*
 * Draws the button that starts a call, showing either a spinner or the call label next to a
 * seconds count. The caller owns all state: it passes the seconds left and the loading flag and
 * recomposes the button as they change, since nothing here counts down. Only isLoading disables
 * the button, so any remainingTime, including zero, leaves it clickable.
 */
package ru.sybetra.smarthome.authorization.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun ButtonWithTimer(
    remainingTime: Int,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // The disabled colours match the enabled ones, so a loading button keeps its accent look and
    // only the spinner shows that it is busy.
    Button(
        onClick = onClick,
        enabled = !isLoading,
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = RainbowTheme.colors.productAccent,
            contentColor = RainbowTheme.colors.white,
            disabledContainerColor = RainbowTheme.colors.productAccent,
            disabledContentColor = RainbowTheme.colors.white,
        ),
    ) {
        if (isLoading) {
            // The 20 dp spinner takes the place of both texts while loading.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = RainbowTheme.colors.white,
                strokeWidth = 2.dp,
            )
        } else {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.prof_call),
                    color = RainbowTheme.colors.white,
                    style = RainbowTheme.typography.titleSmall,
                )
                // remainingTime is inserted into the time_with_second string; at 60% white it
                // reads as secondary, and maxLines keeps it on one line.
                Text(
                    text = stringResource(
                        id = R.string.time_with_second,
                        remainingTime,
                    ),
                    color = RainbowTheme.colors.white.copy(alpha = 0.6f),
                    maxLines = 1,
                    style = RainbowTheme.typography.titleSmall,
                )
            }
        }
    }
}

@Preview
@Composable
private fun ButtonWithTimerPreview() {
    SmarthomeTheme {
        ButtonWithTimer(10, false, {})
    }
}
