/*
 * Renders an elevator floor picker inside a BoxWithConstraints. It shows a rounded panel whose
 * height is bounded by the parent, containing either an empty-state message or the floors ordered
 * from the highest number down, followed by an optional BLE status row and a tap-to-call hint. The
 * class keeps its state holders and click callback from construction and passes them to FloorList
 * unchanged. invoke needs the caller's BoxWithConstraintsScope so that maxHeight can be read.
 * Scrolling is handed to scrollToLastFloor each time the sorted list changes.
 *
 * Lays out the floors as a lazy column that shares the box height among its items, with thin
 * dividers between them. A tap records the floor in pressedFloorId, sets isLocked to disable every
 * item, and then passes the floor to onFloorClick. Nothing here clears isLocked, so the holder of
 * that state must reset it before another tap is accepted.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R

/**
 * pressedFloorId and isLocked are MutableState objects owned by the caller and shared with
 * FloorList, so any writes made there are visible to whoever built this instance.
 */
internal class ElevatorFloorsBoxContent(
    private val isBleInSight: Boolean,
    private val isBleOpened: Boolean,
    private val displayedFloors: State<List<Elevator.Floor>>,
    private val view: View,
    private val onFloorClick: (Elevator.Floor) -> Unit,
    private val pressedFloorId: MutableState<Int?>,
    private val isLocked: MutableState<Boolean>,
) {
    /**
     * Because this is operator invoke, a caller can write content(this) inside a
     * BoxWithConstraints block, and with(scope) brings maxHeight into reach.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope): Unit = with(scope) {
        // This is the max height of the enclosing BoxWithConstraints. For example, 800.dp bounds
        // the panel between 240.dp and 480.dp.
        val maxHeight = maxHeight
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The panel clips before it paints its background, so the translucent fill follows the
            // 48.dp rounded corners instead of the full rectangle.
            Box(
                Modifier
                    .width(192.dp)
                    .heightIn(min = maxHeight * 0.3f, max = maxHeight * 0.6f)
                    .clip(RoundedCornerShape(48.dp))
                    .background(Color(0x5C787880)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Reading value during composition subscribes this block to changes, so replacing
                // the floor list recomposes the panel.
                val floorsList = displayedFloors.value
                when {
                    floorsList.isEmpty() -> {
                        Box(
                            Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("Нет доступных этажей", color = RainbowTheme.colors.textSecondary, style = RainbowTheme.typography.bodyLarge)
                        }
                    }

                    else -> {
                        // Floors are sorted highest first, so numbers 1, 5, 3 appear as 5, 3, 1. A
                        // new list is built on every recomposition.
                        val sortedList = floorsList
                            .sortedByDescending { it.floor }
                        // The scroll state lives only inside this branch, so it starts fresh if
                        // the list becomes empty and later fills again.
                        val listState = rememberLazyListState()
                        // The effect is keyed by list equality. It restarts, cancelling any
                        // running scroll, only when sortedList is unequal to the previous one.
                        LaunchedEffect(sortedList) {
                            scrollToLastFloor(sortedList, listState)
                        }

                        // The padding shrinks the constraints FloorList measures against. With
                        // propagateMinConstraints set to false, the list may be smaller than the
                        // padded box.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp, vertical = 24.dp),
                            propagateMinConstraints = false
                        ) {
                            FloorList(
                                floors = sortedList,
                                listState = listState,
                                view = view,
                                onFloorClick = onFloorClick,
                                pressedFloorId = pressedFloorId,
                                isLocked = isLocked,
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(24.dp))
            // Индикатор BLE над подсказкой вызова
            if (isBleInSight || isBleOpened) {
                Row(
                    modifier = Modifier.padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BleStatusIndicator(isBleOpened)
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = if (isBleOpened) stringResource(R.string.elevator_called) else stringResource(R.string.connected),
                        color = if (isBleOpened) RainbowTheme.colors.productAccent else RainbowTheme.colors.green,
                        style = RainbowTheme.typography.bodySmall,
                    )
                }
            }

            // The touch icon and call hint are always shown, whatever the floor list or BLE state.
            Icon(
                painter = painterResource(id = R.drawable.ic_touch),
                contentDescription = "prs",
                modifier = Modifier.size(24.dp),
                tint = RainbowTheme.colors.textSecondary
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.elevator_press_for_call),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The floors of [ElevatorFloorsBoxContent] as a lazy column (the list part of the older
 * ElevatorFloorsBoxContent, merged from ElevatorFloorsBoxContent.2.kt).
 */
@Composable
private fun BoxWithConstraintsScope.FloorList(
    floors: List<Elevator.Floor>,
    listState: LazyListState,
    view: View,
    onFloorClick: (Elevator.Floor) -> Unit,
    pressedFloorId: MutableState<Int?>,
    isLocked: MutableState<Boolean>,
) {
    /*
     * Takes the BoxWithConstraints scope to read its maxHeight. With 300.dp and 4 floors, each
     * item is at least 75.dp tall, and taller content still grows.
     */
    val scope = this
    val sortedFloors = floors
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
