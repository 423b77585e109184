package ru.sybetra.rainbowcompose.components.datePiker

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton

/**
 * Date picker dialog in the design system's colours. [onDateSelected] receives the selected date
 * (UTC millis), or null when the user confirmed without a selection.
 */
@Composable
fun RainbowDatePiker(
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
    state: DatePickerState,
    okButtonName: String,
    cancelButtonName: String,
    showModeToggle: Boolean = true,
) {
    val colors = datePickerColors()
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            RainbowTextButton(
                text = okButtonName,
                onClick = { onDateSelected(state.selectedDateMillis) },
            )
        },
        dismissButton = {
            RainbowTextButton(text = cancelButtonName, onClick = onDismiss)
        },
        colors = colors,
    ) {
        DatePicker(state = state, colors = colors, showModeToggle = showModeToggle)
    }
}
