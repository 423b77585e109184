/*
 * Pairs a text field's string value with its error flag.
 */
package ru.sybetra.rainbowcompose.components.textField

import androidx.compose.runtime.Stable

@Stable
internal data class RainbowTextFieldData(
    val value: String,
    val isError: Boolean,
)
