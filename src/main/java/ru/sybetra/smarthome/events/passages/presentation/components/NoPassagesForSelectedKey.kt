/*
 * Shows a centred empty state made of a title and a description, for when the chosen key filter
 * leaves no passages to list.
 */
package ru.sybetra.smarthome.events.passages.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * The default arguments call stringResource during composition, so they follow the current locale.
 * Passing title or description skips that lookup.
 */
@Composable
fun NoPassagesForSelectedKey(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.key_filter_empty_title),
    description: String = stringResource(R.string.key_filter_empty_description)
) {
    // fillMaxHeight gives the column the parent's full height, so Arrangement.Center can place
    // both texts in its vertical middle.
    Column(
        modifier = modifier
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Full width together with TextAlign.Center keeps every wrapped line centred, not only the
        // text block as a whole.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge,
        )
    }
}

@Preview
@Composable
fun NoPassagesForSelectedKeyPreview() {
    // Renders with the default resource strings.
    SmarthomeTheme {
        NoPassagesForSelectedKey()
    }
}
