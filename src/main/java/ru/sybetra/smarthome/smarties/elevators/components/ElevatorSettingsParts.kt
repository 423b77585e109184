/*
 * The rows of the elevator settings that show the state the settings screen holds: the editable
 * title, the calling floor and the user's floor (their title, else their number).
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator

/**
 * Reads and writes the caller's MutableState directly, so each keystroke updates the title the
 * settings screen holds, and a save uses whatever the field holds at that moment.
 */
@Composable
internal fun ElevatorSettingsTitleCard(editableTitle: MutableState<String>) {
    // The focused and unfocused container colours are the same surface, so focusing the field does
    // not change its background.
    TextField(
        value = editableTitle.value,
        onValueChange = { editableTitle.value = it },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        textStyle = RainbowTheme.typography.bodyLarge,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = RainbowTheme.colors.surface,
            unfocusedContainerColor = RainbowTheme.colors.surface,
            focusedTextColor = RainbowTheme.colors.textPrimary,
            unfocusedTextColor = RainbowTheme.colors.textPrimary,
        ),
    )
}

/**
 * Only reads the state, and never writes it; the calling floor is changed by whoever holds it.
 */
@Composable
internal fun TargetFloorContent(selectedTargetFloor: MutableState<Elevator.Floor?>) {
    FloorValueText(selectedTargetFloor.value)
}

/**
 * Reads the user's floor in the same way and leaves changing it to the holder of the state.
 */
@Composable
internal fun UserFloorContent(selectedUserFloor: MutableState<Elevator.Floor?>) {
    FloorValueText(selectedUserFloor.value)
}

/**
 * Shared by both floor rows, so they show a floor the same way.
 */
@Composable
private fun FloorValueText(floor: Elevator.Floor?) {
    // Shows the floor's title when it has one, else its number as text, and a dash when no floor
    // is set; for example, a floor with a null title and number 5 shows "5".
    Text(
        text = floor?.let { it.title ?: it.floor.toString() } ?: "—",
        modifier = Modifier.padding(start = 8.dp),
        color = RainbowTheme.colors.textSecondary,
        style = RainbowTheme.typography.bodyLarge,
    )
}
