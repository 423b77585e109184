/*
 * Shows an error string in the Material error colour with the theme's small body style; the text
 * is fixed when the instance is created.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/** Текст ошибки. */
internal class ErrorMessageText(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.error,
            style = RainbowTheme.typography.bodySmall,
        )
    }
}
