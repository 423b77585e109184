/*
 * Shows a centred error block with a headline, a retry hint and a refresh button. It keeps no
 * state: a tap on the button goes straight to the caller's onClickRefresh, so the reload logic and
 * the decision to show this block stay with the caller.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
fun BarriersAppendError(
    onClickRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended rather than replaced, so the 42 dp vertical padding is
    // added on top of any size or placement the caller passes; horizontal padding is zero so the
    // texts can span the full width.
    Column(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 42.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The column centres each child but not the lines inside a wrapped text, so fillMaxWidth
        // plus TextAlign.Center is needed to keep long messages centred.
        Text(
            text = stringResource(R.string.error),
            modifier = Modifier.fillMaxWidth(),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.labelLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.try_again_later),
            modifier = Modifier.fillMaxWidth(),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Every tap calls onClickRefresh directly, so repeated taps cause repeated calls.
        RainbowTextButton(
            text = stringResource(R.string.update),
            onClick = onClickRefresh
        )
    }
}
