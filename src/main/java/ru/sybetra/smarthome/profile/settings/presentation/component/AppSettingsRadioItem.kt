/*
 * Draws a settings row ending in a radio button, for choosing one option such as a language. The
 * row keeps no selection state of its own: isSelected comes from the caller. A tap on the row or
 * on the button calls onSelectedChange. The button changes only after the caller updates the state
 * it passes back in.
 */
package ru.sybetra.smarthome.profile.settings.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * onSelectedChange takes no argument, so the caller alone decides what a tap does to its selection
 * state.
 */
@Composable
fun AppSettingsRadioItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String = ""
) {
    // The same callback goes to the row's onClick and to the RadioButton, so the whole row is a
    // touch target.
    RainbowListItem(
        title = text,
        subtitle = subtitle,
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        trailing = {
            RadioButton(
                selected = selected,
                onClick = onClick,
                modifier = Modifier.size(24.dp),
                colors = RadioButtonDefaults.colors(RainbowTheme.colors.productAccent)
            )
        }
    )
}

@Preview
@Composable
private fun AppSettingsRadioItemPreview() {
    // The preview keeps its own state and flips it on each tap. Tapping it toggles the button on
    // and off, which a single-choice list would not do.
    var selected by remember { mutableStateOf(true) }

    SmarthomeTheme {
        AppSettingsRadioItem(
            text = "Русский",
            subtitle = "Russian",
            selected = selected,
            onClick = { selected = !selected }
        )
    }
}
