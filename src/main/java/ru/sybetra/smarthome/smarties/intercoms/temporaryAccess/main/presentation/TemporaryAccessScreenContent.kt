/*
 * The state alone chooses what follows the create row, checking loading first, so a reload hides
 * even a non-empty list, then the empty picture and hint, then one item per link in list order. No
 * clicks are handled here: the create row passes its click to the caller as is, and each item
 * passes its own TemporaryAccess.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

/**
 * The body of the temporary access screen under its description: the "create" row, then the
 * user's links, or a picture with a hint when there are none. While the list loads a progress
 * indicator stands in for it and the "create" row is disabled.
 */
@Composable
fun TemporaryAccessScreenContent(
    state: TemporaryAccessScreenState,
    onCreateTemporaryAccessClick: () -> Unit,
    onTemporaryAccessClick: (TemporaryAccess) -> Unit,
) {
    // A plain Column composes every link at once; spacedBy puts 8 dp between the create row and
    // each child after it, the progress indicator, picture and hint included.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Disabled while isLoading, so a new link can't be started until the current list has
        // arrived.
        CreateTemporaryAccessItem(
            enabled = !state.isLoading,
            onClick = onCreateTemporaryAccessClick,
        )
        when {
            // Loading takes priority over the list: with isLoading true and three links in the
            // state, only this indicator shows.
            state.isLoading -> CircularProgressIndicator(
                modifier = Modifier.padding(top = 24.dp),
                color = RainbowTheme.colors.productAccent,
            )

            // Reached only when loading has finished and the list is empty; the default state, not
            // loading and with no links, lands here.
            state.temporaryAccesses.isEmpty() -> {
                // size is applied before padding, so the 24 dp top padding comes out of the 140 dp
                // box and the picture draws within 140 by 116 dp.
                Image(
                    painter = painterResource(R.drawable.pic_intercoms_temp_access),
                    contentDescription = null,
                    modifier = Modifier
                        .size(140.dp)
                        .padding(top = 24.dp),
                )
                Text(
                    text = stringResource(R.string.temporary_access_hint),
                    modifier = Modifier.padding(top = 24.dp),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
            }

            else -> state.temporaryAccesses.forEach { temporaryAccess ->
                TemporaryAccessItem(
                    temporaryAccess = temporaryAccess,
                    onClick = { onTemporaryAccessClick(temporaryAccess) },
                )
            }
        }
    }
}
