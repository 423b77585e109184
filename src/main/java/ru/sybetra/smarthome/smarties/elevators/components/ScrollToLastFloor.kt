/*
 * Jumps the list to the last floor's position without animation, and does nothing for an empty
 * list.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.lazy.LazyListState
import ru.sybetra.skudmodule.Models.Elevators.Elevator

suspend fun scrollToLastFloor(sortedFloors: List<Elevator.Floor>, listState: LazyListState) {
    if (sortedFloors.isNotEmpty()) {
        listState.scrollToItem(sortedFloors.lastIndex)
    }
}
