/*
 * Renders an elevator's floor-selection screen with a top bar, a pulsing BLE status dot and
 * animated floor tiles. ElevatorFloorsScreen owns the screen state: the pressed floor id, an
 * interaction lock, the user's own floor and whether a one-time floor-picker dialog is shown. It
 * passes these values and setter callbacks down to ElevatorFloorsScreenContent, which reports
 * presses back through them. Five seconds after a floor is pressed, an effect clears the pressed
 * floor and releases the lock. If the user's floor is not among the elevator's floors, it is
 * appended as an extra tile labelled with the my-floor string.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.smarthome.R

@Composable
private fun preElevFloors() = RainbowTheme(
    darkTheme = true,
    content = { PreviewElevatorFloorsScreen() },
)

@Composable
fun ElevatorFloorsScreen(
    elevator: Elevator,
    isBleInSight: Boolean = false,
    isBleOpened: Boolean = false,
    onFloorClick: (Elevator.Floor) -> Unit = {},
    onBackClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onUserFloorSelected: (Elevator.Floor) -> Unit = {},
) {
    // Null means no floor is currently pressed; the content sets it through onActiveFloorIdChange.
    var activeFloorId by remember { mutableStateOf<Int?>(null) }
    var isInteractionLocked by remember { mutableStateOf(false) }
    val hapticFeedback = LocalView.current
    // Keyed on elevator.id, so switching to another elevator resets this to that elevator's saved
    // floor, while a local pick survives recomposition for the same elevator.
    var userFloor by remember(elevator.id) { mutableStateOf(elevator.settings?.userFloor) }

    // Overwrites any local pick whenever the saved setting changes for the same elevator.
    LaunchedEffect(elevator.settings?.userFloor) {
        userFloor = elevator.settings?.userFloor
    }
    // Keyed on elevator.id, so the picker can appear again for each new elevator.
    var userFloorDialogDismissed by remember(elevator.id) { mutableStateOf(false) }
    // The dialog opens on first composition only when there is no saved user floor and the
    // elevator has at least one floor to choose among.
    var showUserFloorDialog by remember(elevator.id) {
        mutableStateOf(
            elevator.settings?.userFloor == null &&
                elevator.floors.isNotEmpty() &&
                !userFloorDialogDismissed,
        )
    }

    val myFloorLabel = stringResource(id = R.string.my_floor)
    // Membership is tested by floor number, not by id. Example: floors 1 to 9 with a user floor of
    // 12 give ten tiles, the last titled with the my-floor label; a user floor of 5 leaves the
    // list unchanged. The label is read outside derivedStateOf and passed as a key because
    // stringResource must be called during composition.
    val displayedFloors by remember(elevator.floors, userFloor, myFloorLabel) {
        derivedStateOf {
            val selectedFloor = userFloor ?: return@derivedStateOf elevator.floors
            if (elevator.floors.any { it.floor == selectedFloor.floor }) {
                elevator.floors
            } else {
                elevator.floors + Elevator.Floor(
                    id = selectedFloor.id,
                    title = myFloorLabel,
                    floor = selectedFloor.floor,
                )
            }
        }
    }

    // Releases the pressed floor and the interaction lock five seconds after a press
    LaunchedEffect(activeFloorId) {
        // Because the effect is keyed on activeFloorId, pressing a different floor cancels the
        // running delay and starts a fresh five seconds; resetting to null ends it without further
        // work.
        if (activeFloorId != null) {
            delay(5000)
            activeFloorId = null
            isInteractionLocked = false
        }
    }

    // Both choosing and dismissing close the dialog and set the dismissed flag; only choosing
    // updates the local user floor and notifies the caller.
    if (showUserFloorDialog) {
        UserFloorSelectionDialog(
            minFloor = elevator.minFloor,
            maxFloor = elevator.maxFloor,
            onFloorSelected = { selectedFloor ->
                userFloor = selectedFloor
                onUserFloorSelected(selectedFloor)
                showUserFloorDialog = false
                userFloorDialogDismissed = true
            },
            onDismiss = {
                showUserFloorDialog = false
                userFloorDialogDismissed = true
            },
        )
    }

    Scaffold(
        containerColor = RainbowTheme.colors.bgSecondary,
        topBar = {
            TopAppBar(
                title = {
                    ElevatorFloorsScreenTopBarTitle(elevator, isBleInSight, isBleOpened)
                },
                navigationIcon = {
                    ElevatorFloorsScreenNavigationIcon(onBackClick)
                },
                actions = {
                    ElevatorFloorsScreenActions(onSettingsClick)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
            )
        },
    ) { innerPadding ->
        BoxWithConstraints(
            Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // The trailing lambda is the lock setter, so the content can lock interaction while a
            // press is being handled.
            ElevatorFloorsScreenContent(
                isBleInSight,
                isBleOpened,
                displayedFloors,
                hapticFeedback,
                onFloorClick,
                activeFloorId,
                isInteractionLocked,
                onActiveFloorIdChange = { newActiveFloorId ->
                    activeFloorId = newActiveFloorId
                },
            ) { newIsLocked ->
                isInteractionLocked = newIsLocked
            }
        }
    }
}

@Composable
fun BleStatusIndicator(
    isBleOpened: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The dot uses the accent colour once the BLE door is reported open and green otherwise.
    val primaryColor = when {
        isBleOpened -> RainbowTheme.colors.productAccent
        else -> RainbowTheme.colors.green
    }

    val infiniteTransition = rememberInfiniteTransition(label = "ble_pulse")
    // Alpha fades from 1 to 0.4 over 1000 ms and then back, so one full pulse lasts two seconds
    // and repeats for as long as the dot is composed.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.4f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "ble_alpha",
    )

    Box(
        modifier = modifier
            .size(10.dp)
            .clip(CircleShape)
            .background(primaryColor.copy(alpha = alpha)),
    )
}

@Composable
internal fun FloorItem(
    floor: Elevator.Floor,
    isSelected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Both colours animate over 300 ms, so selecting or releasing a tile cross-fades instead of
    // switching at once.
    val backgroundColor by animateColorAsState(
        targetValue = if (isSelected) RainbowTheme.colors.productAccent else Color.Transparent,
        animationSpec = tween(300),
    )

    val textColor by animateColorAsState(
        targetValue = if (isSelected) {
            RainbowTheme.colors.surface
        } else {
            RainbowTheme.colors.textPrimary
        },
        animationSpec = tween(300),
    )

    // With enabled false the tile ignores taps but keeps its current colours.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(backgroundColor)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = floor.floor.toString(),
                style = RainbowTheme.typography.headlineMedium,
                color = textColor,
                textAlign = TextAlign.Center,
            )
            // Shows the generic floor label when the floor has no title or an empty one; the
            // appended user-floor tile always carries the my-floor label instead.
            Text(
                text = if (floor.title.isNullOrEmpty()) {
                    stringResource(R.string.floor_upcase)
                } else {
                    floor.title.orEmpty()
                },
                style = RainbowTheme.typography.bodySmall,
                color = textColor.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
            )
        }
    }
}
