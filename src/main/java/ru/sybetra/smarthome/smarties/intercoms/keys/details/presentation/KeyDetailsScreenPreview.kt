/*
 * Renders KeyDetailsScreen in the Compose preview with a fixed existing-key edit state and empty
 * callbacks, so no action does anything.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.details.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun KeyDetailsScreenPreview() {
    // TextRange(16) puts a collapsed cursor at the end of the 16-character key name, since
    // "Пожилая" (7), the space (1) and "рептилия" (8) add up to 16.
    KeyDetailsScreen(
        state = KeyDetailsScreenState(
            keyNameInput = TextFieldValue(text = "Пожилая рептилия", selection = TextRange(16)),
            screenVariant = ScreenVariant.EXISTING_KEY_EDIT
        ),
        onKeyNameInputChange = {},
        onDialogStateChanged = {},
        onGoBack = {},
        onDoneClick = {},
        onDelete = {}
    )
}
