/*
 * Immutable state for the key details screen: editable name text, screen variant and dialog.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation

import androidx.compose.ui.text.input.TextFieldValue

/**
 * The dialog defaults to NONE unless a caller passes one.
 */
data class KeyDetailsScreenState(
    val keyNameInput: TextFieldValue,
    val screenVariant: ScreenVariant,
    val dialogState: DialogState = DialogState.NONE,
)
