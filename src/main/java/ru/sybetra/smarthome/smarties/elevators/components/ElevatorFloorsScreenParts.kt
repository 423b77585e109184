/*
 * The parts ElevatorFloorsScreen lays out: the top bar's title, back and settings buttons, and the
 * floors panel (ElevatorFloorsBoxContent), whose pressed floor and lock stay in the screen's state
 * and are written back through the screen's setters.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import android.view.View
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.smarties.elevators.data.MockElevators

@Composable
internal fun PreviewElevatorFloorsScreen() {
    ElevatorFloorsScreen(elevator = MockElevators.elevatorsList().first())
}

@Composable
internal fun ElevatorFloorsScreenTopBarTitle(elevator: Elevator, isBleInSight: Boolean, isBleOpened: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ElevatorTitle(elevator, isBleInSight, isBleOpened)
    }
}

@Composable
internal fun ElevatorFloorsScreenNavigationIcon(onBackClick: () -> Unit) {
    ElevatorBackButton(onBackClick)
}

@Composable
internal fun RowScope.ElevatorFloorsScreenActions(onSettingsClick: () -> Unit) {
    ElevatorSettingsButton(onSettingsClick)
}

@Composable
internal fun BoxWithConstraintsScope.ElevatorFloorsScreenContent(
    isBleInSight: Boolean,
    isBleOpened: Boolean,
    displayedFloors: List<Elevator.Floor>,
    view: View,
    onFloorClick: (Elevator.Floor) -> Unit,
    activeFloorId: Int?,
    isInteractionLocked: Boolean,
    onActiveFloorIdChange: (Int?) -> Unit,
    onInteractionLockedChange: (Boolean) -> Unit,
) {
    val floors = rememberUpdatedState(displayedFloors)
    ElevatorFloorsBoxContent(
        isBleInSight = isBleInSight,
        isBleOpened = isBleOpened,
        displayedFloors = floors,
        view = view,
        onFloorClick = onFloorClick,
        pressedFloorId = StateWithSetter(activeFloorId, onActiveFloorIdChange),
        isLocked = StateWithSetter(isInteractionLocked, onInteractionLockedChange),
    )(this)
}

/** A value held by the caller's state: reads give it, writes go to the caller's setter. */
private class StateWithSetter<T>(private val current: T, private val set: (T) -> Unit) : MutableState<T> {
    override var value: T
        get() = current
        set(newValue) = set(newValue)

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = set
}
