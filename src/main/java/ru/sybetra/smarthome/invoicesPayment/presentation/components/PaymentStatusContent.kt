/*
 * Draws a full-height payment status screen in one of two states, processing or error, chosen by
 * `isProcessing`. That flag picks the icon, colours, header, button label and whether the
 * description appears. The close action and the main button report back through separate
 * callbacks.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/**
 * With every argument left at its default, the screen shows the processing state with an empty
 * description, and both callbacks do nothing.
 */
@Composable
fun PaymentStatusContent(
    modifier: Modifier = Modifier,
    isProcessing: Boolean = true,
    description: String = "",
    onClose: () -> Unit = {},
    onButtonClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // `Alignment.End` overrides the column's centring for this child only, pinning the close
        // control to the trailing edge.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.End)
                .padding(horizontal = 8.dp, vertical = 4.dp),
        ) {
        }

        // These are declared without values so each branch of the exhaustive `when` must assign
        // all three exactly once; the compiler rejects a branch that skips one.
        val icon: Painter
        val iconColor: Color
        val iconBackgroundColor: Color

        when (isProcessing) {
            true -> {
                icon = painterResource(id = R.drawable.ic_clock_time_outlined)
                iconColor = RainbowTheme.colors.grey
                iconBackgroundColor = RainbowTheme.colors.grey5
            }

            false -> {
                icon = painterResource(id = R.drawable.ic_close)
                iconColor = RainbowTheme.colors.red
                // The error background reuses the red tint at 12% alpha, giving a pale red tile
                // instead of the grey tile used while processing.
                iconBackgroundColor = iconColor.copy(alpha = 0.12f)
            }
        }

        // This spacer and the one after the button take equal weight, so leftover height is split
        // evenly and the icon-to-button block sits centred below the close control.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(color = iconBackgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // A null `contentDescription` keeps accessibility services from announcing the icon,
            // since the header text already states the status.
            Icon(
                painter = icon,
                contentDescription = null,
                tint = iconColor,
                modifier = Modifier
                    .size(40.dp)
                    .padding(4.dp),
            )
        }

        val header = when (isProcessing) {
            true -> stringResource(id = R.string.payment_is_being_processed)
            false -> stringResource(id = R.string.payment_error)
        }

        Text(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
            text = header,
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.headlineSmall,
        )

        // The description is shown only while processing; in the error state the `description`
        // argument is ignored.
        if (isProcessing) {
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = description,
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.bodyLarge,
            )
        }

        val buttonText = when (isProcessing) {
            true -> stringResource(id = R.string.button_close)
            false -> stringResource(id = R.string.try_later)
        }

        // Both states call the same `onButtonClick`, so the caller decides what "close" or "try
        // later" does.
        RainbowFilledButton(
            modifier = Modifier.padding(top = 40.dp),
            text = buttonText,
            onClick = onButtonClick
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Preview
@Composable
private fun PaymentStatusLayoutPreview() {
    RainbowTheme {
    }
}
