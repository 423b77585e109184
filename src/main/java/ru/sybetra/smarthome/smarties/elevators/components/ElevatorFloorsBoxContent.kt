/*
 * Lays out the floors as a lazy column that shares the box height among its items, with thin
 * dividers between them. A tap records the floor in pressedFloorId, sets isLocked to disable every
 * item, and then passes the floor to onFloorClick. Nothing here clears isLocked, so the holder of
 * that state must reset it before another tap is accepted.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator

class ElevatorFloorsBoxContent(
    private val sortedFloors: List<Elevator.Floor>,
    private val listState: LazyListState,
    private val view: View,
    private val onFloorClick: (Elevator.Floor) -> Unit,
    private val pressedFloorId: MutableState<Int?>,
    private val isLocked: MutableState<Boolean>,
) {
    /**
     * Takes the BoxWithConstraints scope to read its maxHeight. With 300.dp and 4 floors, each
     * item is at least 75.dp tall, and taller content still grows.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Each floor gets an equal share of the available height as its minimum
        val itemHeight = scope.maxHeight / sortedFloors.size

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keys are floor ids, so ids must be unique in the list, because LazyColumn rejects
            // duplicate keys.
            itemsIndexed(sortedFloors, key = { _, floor -> floor.id }) { index, floor ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = itemHeight),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Only the floor matching pressedFloorId is shown as selected, and all floors
                    // are disabled while isLocked is true.
                    FloorItem(
                        floor = floor,
                        isSelected = pressedFloorId.value == floor.id,
                        enabled = isLocked.value.not(),
                        onClick = {
                            if (isLocked.value.not()) {
                                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

                                // Selection and lock are set before onFloorClick runs. Any later
                                // tap reads isLocked as true in the check above, even before
                                // recomposition disables the items.
                                pressedFloorId.value = floor.id
                                isLocked.value = true
                                onFloorClick(floor)
                            }
                        }
                    )
                }

                // Dividers go only between items: with three floors, indexes 0 and 1 get one and
                // the last does not.
                if (index < sortedFloors.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(horizontal = 35.dp),
                        color = RainbowTheme.colors.textSecondary.copy(alpha = 0.3f),
                        thickness = 0.5.dp,
                    )
                }
            }
        }
    }
}
