/*
 * Renders a Material 3 snackbar as a full-width card, with the message on the left and a close
 * button on the right that dismisses it. It takes the SnackbarData that a snackbar host passes to
 * its snackbar slot.
 */
package ru.sybetra.smarthome.userAgreements.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
fun CustomSnackbarForAgrements(
    snackbarData: SnackbarData,
) {
    // The card is clipped to 4 dp rounded corners, so the inverse-surface background drawn by the
    // inner row follows the same corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
    ) {
        // SpaceBetween pushes the text to the start and the close button to the end, and both are
        // centered vertically.
        Row(
            modifier = Modifier
                .background(RainbowTheme.colors.surfaceInverse)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The message uses whiteInverse so that it contrasts with the inverse surface behind
            // it.
            Text(
                modifier = Modifier
                    .padding(16.dp),
                text = snackbarData.visuals.message,
                color = RainbowTheme.colors.whiteInverse,
                style = RainbowTheme.typography.bodyMedium,
            )
            // The click handler is remembered with snackbarData as its key. The same dismiss
            // lambda is reused while one snackbar stays shown, and a new lambda is built for each
            // new snackbar.
            IconButton(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 4.dp),
                onClick = remember(snackbarData) { { snackbarData.dismiss() } },
            ) {
                // The content description comes from a string resource and gives accessibility
                // services a label for the close icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.sc_close),
                    tint = RainbowTheme.colors.whiteInverse,
                )
            }
        }
    }
}
