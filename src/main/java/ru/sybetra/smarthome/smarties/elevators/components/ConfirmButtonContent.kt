/*
 * Renders the confirm button label, greyed out while the shared input text is empty or whitespace
 * only.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/** Текст кнопки подтверждения — акцентный цвет, когда введённый текст не пуст. */
internal class ConfirmButtonContent(private val inputText: MutableState<String>) {
    @Composable
    operator fun RowScope.invoke() {
        // Reading the MutableState during composition makes the colour update as the user types; "
        // " still counts as blank.
        val isValid = inputText.value.isNotBlank()
        Text(
            text = stringResource(R.string.ok),
            color = if (isValid) {
                RainbowTheme.colors.productAccent
            } else {
                RainbowTheme.colors.textSecondary
            },
        )
    }
}
