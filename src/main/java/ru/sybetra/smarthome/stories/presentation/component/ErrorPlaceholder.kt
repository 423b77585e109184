/*
 * Shows a full-screen error state: a column that fills the available space over a sandToGrey140
 * background, with the given title centred both ways and styled as a large title from the Rainbow
 * theme.
 */
package ru.sybetra.smarthome.stories.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

@Composable
fun ErrorPlaceholder(
    modifier: Modifier = Modifier,
    textTitle: String,
) {
    // The caller's modifier comes first in the chain, so its own size limits or padding apply
    // before fillMaxSize and the background fill.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.sandToGrey140)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(
            modifier = Modifier
        )
        // The 24dp horizontal padding keeps long titles off the screen edges, and Text wraps them
        // onto further lines by default.
        Text(
            text = textTitle,
            modifier = Modifier
                .padding(horizontal = 24.dp),
            color = colorResource(id = R.color.primaryToWhite),
            style = RainbowTheme.typography.titleLarge,
        )
    }
}
